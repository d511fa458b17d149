/*
 * Draws one link between two tables as Piccolo path children: a line from each linked column of
 * one table to a shared centre point, a line from there to each linked column of the other table,
 * arrowheads set by the link direction, and a white circle at the centre. The constructor
 * registers the node as an edge of both tables and calls refresh, which rebuilds all children from
 * the tables' current offsets and so can run again after they move. A mouse press selects the
 * matching link in the datasource tree, and a right click also opens LinkPopupMenu.
 */
package de.dorlevex.wb.config.datasource.erm.link;

import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.wb.config.datasource.erm.table.TableNode;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolox.util.PBoundsLocator;
import edu.umd.cs.piccolox.util.PLocator;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Iterator;

import javax.swing.JPopupMenu;

public class LinkNode extends PNode {

  public static final long serialVersionUID = 22L;

  private static final float POINT_WIDTH = 20;

  private static final float POINT_HEIGHT = 20;

  private ERM _erm;

  private DatabaseType _database;

  private LinkInfo _link;

  private TableNode _source;

  private TableNode _target;

  /**
   * Makes sure repeated refresh calls add the mouse listener only once.
   */
  private boolean _listening;

  public LinkNode(ERM erm, DatabaseType database, LinkInfo link, TableNode source, TableNode target) {
    super();
    _erm = erm;
    _database = database;
    _link = link;
    _source = source;
    _source.addEdge(this);
    _target = target;
    _target.addEdge(this);
    refresh();
  }

  public void refresh() {
    // Children are removed first, so each refresh replaces the previous drawing instead of
    // stacking on it.
    removeAllChildren();

    double x1 = 0, y1 = 0;
    double x2 = 0, y2 = 0;
    double xc = 0, yc = 0;

    TableNode t1 = _source;
    String[] c1 = _link.sourceCols;
    TableNode t2 = _target;
    String[] c2 = _link.targetCols;
    // An arrow is drawn at the source end unless the direction is "right", and at the target end
    // unless it is "left"; "both" gets arrows at both ends.
    boolean left = !_link.direction.equals("right");
    boolean right = !_link.direction.equals("left");
    // t1 is made the leftmost table; when the tables are swapped, the column lists and arrow flags
    // swap with them, so arrows stay at the ends the direction names.
    if (t1.getXOffset() > t2.getXOffset()) {
      t1 = _target;
      c1 = _link.targetCols;
      t2 = _source;
      c2 = _link.sourceCols;
      right = !_link.direction.equals("right");
      left = !_link.direction.equals("left");
    }

    float o1 = 30, o2 = 20; // Offsets
    double tx1 = t1.getXOffset(), tx2 = t2.getXOffset();
    double ty1 = t1.getYOffset(), ty2 = t2.getYOffset();
    // The test point is t1's right edge plus 80 (4 * o2); if it lies past t2's left edge, the
    // tables are close horizontally. nearX2 holds when the point is left of t2's middle, nearX1
    // otherwise. Example: tx1 0, width 100, gives 180; tx2 150, width 100, has its middle at 200,
    // so nearX2.
    boolean nearX2 = (tx1 + t1.getWidth() + 4 * o2) > tx2 && (tx1 + t1.getWidth() + 4 * o2) < (tx2 + t2.getWidth() / 2);
    boolean nearX1 = (tx1 + t1.getWidth() + 4 * o2) > tx2 && (tx1 + t1.getWidth() + 4 * o2) >= (tx2 + t2.getWidth() / 2);

    // When t1 lies lower than t2, the two close cases are exchanged.
    if (ty1 > ty2) {
      boolean swap = nearX2;
      nearX2 = nearX1;
      nearX1 = swap;
    }
    // nearX1 attaches both tables on their west sides and nearX2 on their east sides; otherwise t1
    // uses its east side and t2 its west side, so the line spans the gap. locateX is local, so the
    // table offset is added.
    PLocator l1 = null;
    if (nearX1) {
      l1 = PBoundsLocator.createWestLocator(t1);
    }
    else if (nearX2) {
      l1 = PBoundsLocator.createEastLocator(t1);
    }
    else {
      l1 = PBoundsLocator.createEastLocator(t1);
    }
    x1 = l1.locateX() + t1.getXOffset();
    // y1 is the mean y of the linked columns plus the table's y offset; an empty column list gives
    // 0/0, which is NaN.
    for (int n = 0; n < c1.length; n++) {
      y1 += t1.getColumnY(c1[n]);
    }
    y1 = y1 / c1.length + t1.getYOffset();

    PLocator l2 = null;
    if (nearX1) {
      l2 = PBoundsLocator.createWestLocator(t2);
    }
    else if (nearX2) {
      l2 = PBoundsLocator.createEastLocator(t2);
    }
    else {
      l2 = PBoundsLocator.createWestLocator(t2);
    }

    x2 = l2.locateX() + t2.getXOffset();
    for (int n = 0; n < c2.length; n++) {
      y2 += t2.getColumnY(c2[n]);
    }
    y2 = y2 / c2.length + t2.getYOffset();


    // The centre x lies 30 left of t1's west side for nearX1, 30 right of t2's east side for
    // nearX2, and otherwise halfway: x1 100 and x2 300 give 200.
    if (nearX1) {
      xc = x1 - o1;
    }
    else if (nearX2) {
      xc = x2 + o1;
    }
    else {
      xc = x1 + (x2 - x1) / 2;
    }
    yc = (y1 + y2) / 2; // FIXME Kreuzung mit bestehenden Links berechnen.

    // Each source column gets its own line into the centre: two right-angle segments in the close
    // cases, otherwise a diagonal with 20-unit horizontal stubs.
    for (int n = 0; n < c1.length; n++) {
      double colY = t1.getColumnY(c1[n]) + t1.getYOffset();
      if (nearX1) {
        drawHorizontalThenVertical(x1, colY, xc, yc);
      }
      else if (nearX2) {
        drawHorizontalThenVertical(x1, colY, xc, yc);
      }
      else {
        drawCrossingLine(x1, colY, xc, yc, o2);
      }
      // The arrowhead points into t1 at the column's end of the line, so it flips when the line
      // leaves from t1's west side.
      if (left) {
        if (!nearX1) {
          PPath triangle = createLeftArrow(x1, colY);
          addChild(triangle);
        }
        else {
          PPath triangle = createRightArrow(x1, colY);
          addChild(triangle);
        }
      }
    }
    for (int n = 0; n < c2.length; n++) {
      double colY = t2.getColumnY(c2[n]) + t2.getYOffset();
      if (nearX1) {
        drawVerticalThenHorizontal(xc, yc, x2, colY);
      }
      else if (nearX2) {
        drawVerticalThenHorizontal(xc, yc, x2, colY);
      }
      else {
        drawCrossingLine(xc, yc, x2, colY, o2);
      }
      if (right) {
        // Same rule for t2: when the line reaches t2's east side (nearX2), the arrow points left
        // into the table.
        if (!nearX2) {
          PPath triangle = createRightArrow(x2, colY);
          addChild(triangle);
        }
        else {
          PPath triangle = createLeftArrow(x2, colY);
          addChild(triangle);
        }
      }
    }

    // A 20 by 20 white circle centred on (xc, yc) is added last, so it is painted over the line
    // ends that meet there.
    PPath point = PPath.createEllipse((float) xc - POINT_WIDTH / 2, (float) yc - POINT_HEIGHT / 2, POINT_WIDTH,
        POINT_HEIGHT);
    point.setPaint(Color.WHITE);
    addChild(point);

    if (!_listening) {
    _listening = true;
    addInputEventListener(new PBasicInputEventHandler() {

      @Override
      public void mousePressed(PInputEvent event) {
        super.mousePressed(event);
        // Selects in the tree the first configured link whose name equals this link's name;
        // unnamed links select nothing. This runs for every button, while the popup opens only on
        // a right click.
        Iterator<?> i = _database.getLinks().iterator();
        while (i.hasNext()) {
          LinkType link = (LinkType) i.next();
          if (link.getName() != null && link.getName().equals(_link.name)) {
            _erm.getConfigEditor().getDatasourcePanel().getTree().show(link);
            break;
          }
        }
        if (event.isRightMouseButton()) {
          JPopupMenu menu = new LinkPopupMenu(_erm, _database, LinkNode.this);
          Point2D position = event.getCamera().getViewTransform().transform(event.getPosition(), null);
          menu.show(_erm, (int) position.getX(), (int) position.getY());
        }
      }

    });
    }
  }

  /**
   * Horizontal stub of length o rightwards from the start, a diagonal, then a stub of length o
   * into the end: x1 100, x2 300, o 20 give 100 to 120, 120 to 280, and 280 to 300.
   */
  private void drawCrossingLine(double x1, double y1, double x2, double y2, float o) {
    // Erstes Segment vor der Kreuzung
    PPath firstSegment = PPath.createLine((float) x1, (float) y1, (float) x1 + o, (float) y1);
    addChild(firstSegment);
    // Kreuzung
    PPath crossing = PPath.createLine((float) x1 + o, (float) y1, (float) x2 - o, (float) y2);
    addChild(crossing);
    // Letztes Segment nach der Kreuzung
    PPath lastSegment = PPath.createLine((float) x2 - o, (float) y2, (float) x2, (float) y2);
    addChild(lastSegment);
  }

  /**
   * Runs horizontally at y1 to x2, then vertically to y2; drawVerticalThenHorizontal below takes
   * the opposite order.
   */
  private void drawHorizontalThenVertical(double x1, double y1, double x2, double y2) {
    // Erstes Segment vor der Kreuzung
    PPath firstSegment = PPath.createLine((float) x1, (float) y1, (float) x2, (float) y1);
    addChild(firstSegment);
    // Letztes Segment nach der Kreuzung
    PPath lastSegment = PPath.createLine((float) x2, (float) y1, (float) x2, (float) y2);
    addChild(lastSegment);
  }

  private void drawVerticalThenHorizontal(double x1, double y1, double x2, double y2) {
    // Erstes Segment vor der Kreuzung
    PPath firstSegment = PPath.createLine((float) x1, (float) y1, (float) x1, (float) y2);
    addChild(firstSegment);
    // Letztes Segment nach der Kreuzung
    PPath lastSegment = PPath.createLine((float) x1, (float) y2, (float) x2, (float) y2);
    addChild(lastSegment);
  }

  public LinkInfo getLink() {
    return _link;
  }

  /**
   * Closed white triangle, 5 wide and 6 high, with its tip at (x1, colY) pointing left; the
   * polyline repeats its first point to close the outline.
   */
  private PPath createLeftArrow(double x1, double colY) {
    PPath triangle = PPath.createPolyline(
      new float[]{(float) x1 + 5, (float) x1, (float) x1 + 5, (float) x1 + 5},
      new float[]{(float) colY - 3, (float) colY, (float) colY + 3, (float) colY - 3}
    );
    triangle.setPaint(Color.WHITE);
    return triangle;
  }

  /**
   * Mirror of createLeftArrow, with its tip at (x2, colY) pointing right.
   */
  private PPath createRightArrow(double x2, double colY) {
    PPath triangle = PPath.createPolyline(
      new float[]{(float) x2 - 5, (float) x2, (float) x2 - 5, (float) x2 - 5},
      new float[]{(float) colY - 3, (float) colY, (float) colY + 3, (float) colY - 3}
    );
    triangle.setPaint(Color.WHITE);
    return triangle;
  }

}
