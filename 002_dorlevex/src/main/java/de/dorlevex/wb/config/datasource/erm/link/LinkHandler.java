/*
 * Lets the user create a link between two tables of the ERM canvas by dragging from one column to
 * a column of another table. startDrag fetches the existing links from the query service and marks
 * the picked source column; each drag step re-picks what lies under the pointer, highlights a
 * valid target column and redraws a green rubber-band line; endDrag opens the link wizard when a
 * target was chosen, then resets colours, removes the line and clears every field. The three
 * handlers share this state, so drag and endDrag depend on startDrag having set the source.
 */
package de.dorlevex.wb.config.datasource.erm.link;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.wb.config.datasource.erm.table.ColumnNode;
import de.dorlevex.wb.config.datasource.erm.table.TableNode;
import de.dorlevex.wb.config.wizards.link.CreateLinkWizard;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.event.PDragSequenceEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.util.PPickPath;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.geom.Point2D;

public class LinkHandler extends PDragSequenceEventHandler {

  public static final long serialVersionUID = 22L;

  private ConfigEditorPanel _editor;

  private DatabaseType _database;

  /**
   * Links returned by the query service when the drag starts; isLinked scans them so a table pair
   * that is already joined is never offered as a target.
   */
  private LinkInfo[] _links;

  /**
   * Current rubber-band line; each drag step replaces it, and it is null while no line is on the
   * canvas.
   */
  private PPath _dragLine = null;

  private Point2D _startPosition = null;

  /**
   * Set only when startDrag succeeds; drag and endDrag treat null as "no drag in progress".
   */
  private TableNode _sourceTable = null;

  private TableNode _targetTable = null;

  private ColumnNode _sourceColumn = null;

  private ColumnNode _targetColumn = null;

  public LinkHandler(ConfigEditorPanel editor, DatabaseType database) {
    _editor = editor;
    _database = database;
  }

  @Override
  protected void startDrag(PInputEvent event) {
    try {
      super.startDrag(event);
      _startPosition = event.getPosition();

      // The service takes the database configuration as an XML string, so a copy of it is
      // marshalled and the live _database object is not handed to the marshaller.
      DatabaseType dbCopy = XMLHelper.copyObject(_database);
      String databaseXML = XMLHelper.marshalToString(dbCopy);
      _links = IOlapGUI.getInstance().getQueryService().listLinksWithTables(databaseXML, null);

      // The picked node must be a column whose parent is its table; if the cast fails, the catch
      // leaves _sourceTable null, so drag returns early and endDrag skips the popCursor that pairs
      // with the push below.
      ColumnNode column = (ColumnNode) event.getPickedNode();
      TableNode table = (TableNode) column.getParent();

      _sourceColumn = column;
      _sourceTable = table;
      _sourceColumn.setPaint(Color.YELLOW);

      event.getComponent().pushCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      event.setHandled(true);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void drag(PInputEvent event) {
    super.drag(event);
    if (_sourceTable == null) {
      return;
    }

    // The previous target highlight is cleared on every step, so only the column under the pointer
    // right now stays yellow.
    if (_targetColumn != null) {
      _targetColumn.setPaint(Color.WHITE);
      _targetColumn = null;
      _targetTable = null;
    }
    TableNode table = null;
    ColumnNode column = null;
    ERM erm = (ERM) event.getComponent();
    // The event position is mapped through the camera's view transform before picking, and the
    // pick uses a 5-unit halo around that point.
    Point2D position = event.getCamera().getViewTransform().transform(event.getPosition(), null);
    PPickPath p = erm.getCamera().pick(position.getX(), position.getY(), 5);
    // Walks the whole pick path and keeps the last TableNode and the last ColumnNode it meets.
    while (true) {
      PNode node = p.nextPickedNode();
      if (node == null) {
        break;
      }
      else if (node instanceof TableNode) {
        table = (TableNode) node;
      }
      else if (node instanceof ColumnNode) {
        column = (ColumnNode) node;
      }
    }
    // A target is accepted only in a different table of the same database that is not linked to
    // the source in either direction; otherwise no target is set and endDrag opens no wizard.
    if (table != null && column != null && _sourceTable != table) {
      if (_sourceTable.getDatabase() == table.getDatabase() &&
          !isLinked(_sourceTable, table)) {
        _targetTable = table;
        _targetColumn = column;
        _targetColumn.setPaint(Color.YELLOW);
      }
    }
    drawLine(event);
  }

  @Override
  protected void endDrag(PInputEvent event) {
    super.endDrag(event);
    // Read before the fields are cleared below, so the cursor is popped only when startDrag pushed
    // one.
    boolean started = _sourceTable != null;

    if (_sourceTable != null && _targetTable != null && _sourceTable != _targetTable) {
      try {
        CreateLinkWizard wizard = new CreateLinkWizard(
          IOlapGUI.getInstance().getContentFrame(),
          _database,
          _sourceTable.getName(), _sourceColumn.getName(),
          _targetTable.getName(), _targetColumn.getName()
        );
        wizard.setVisible(true);
        // Only a finished wizard causes the ERM links to be redrawn and the datasource panel to be
        // refreshed; a cancelled one changes nothing.
        if (wizard.isFinished()) {
          ERM erm = (ERM) event.getComponent();
          erm.showLinksAsync();
          _editor.getDatasourcePanel().refresh();
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Paints go back to null and every field is cleared, so the next drag starts from an empty
    // state.
    if (_sourceColumn != null) {
      _sourceColumn.setPaint(null);
    }
    if (_targetColumn != null) {
      _targetColumn.setPaint(null);
    }
    if (_dragLine != null && _sourceTable != null) {
      _sourceTable.getParent().removeChild(_dragLine);
    }
    _dragLine = null;
    _sourceTable = null;
    _sourceColumn = null;
    _targetTable = null;
    _targetColumn = null;

    if (started) {
      event.getComponent().popCursor();
    }
    event.setHandled(true);
  }

  /**
   * Removes the previous line from the source table's parent and adds a new green line from the
   * drag start to the pointer; both ends come from event.getPosition, so they share one coordinate
   * space.
   */
  private void drawLine(PInputEvent event) {
    if (_dragLine != null && _sourceTable != null) {
      _sourceTable.getParent().removeChild(_dragLine);
    }
    _dragLine = PPath.createLine(
      (float) _startPosition.getX(),
      (float) _startPosition.getY(),
      (float) event.getPosition().getX(),
      (float) event.getPosition().getY()
    );
    _dragLine.setStrokePaint(Color.GREEN);
    _sourceTable.getParent().addChild(_dragLine);
  }

  /**
   * A link matches source to target unless its direction is "left", and target to source unless it
   * is "right"; "both" matches either order. Example: link A to B with direction "left" makes
   * isLinked(B, A) true and isLinked(A, B) false.
   */
  private boolean isLinked(TableNode source, TableNode target) {
    for (int n = 0; n < _links.length; n++) {
      if (!"left".equals(_links[n].getDirection()) && _links[n].source.equals(source.getName()) &&
          _links[n].target.equals(target.getName())) {
        return true;
      }
      else if (!"right".equals(_links[n].getDirection()) && _links[n].source.equals(target.getName()) &&
               _links[n].target.equals(source.getName())) {
        return true;
      }
    }
    return false;
  }

}
