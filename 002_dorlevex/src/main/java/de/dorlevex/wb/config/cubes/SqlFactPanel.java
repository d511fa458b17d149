/*
 * Shows one SqlfactType mapping as a row inside an expanded SqlFactsPanel, labelled with its SQL
 * expression or, when validation fails, with the error in red. Drops, refreshes and the popup menu
 * are handed to the parent SqlFactsPanel, while deletion and double-click editing act on the
 * shared SqlfactmapType directly. Removing the last mapping of a fact also strips that fact from
 * every store of the fact map.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.sql.SQLEditor;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StorefactType;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.SqlFactPropertySource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class SqlFactPanel extends MatrixElement {

  private static final long serialVersionUID = 22L;

  private SqlFactsPanel _panel;
  private SqlfactmapType _sqlFactMap;
  private SqlfactType _sqlFact;

  /**
   * The label starts as a placeholder and is replaced by the expression or the validation message;
   * validate() runs before getExpression, so an invalid mapping gets red text and a 2-pixel red
   * border instead of its expression.
   */
  public SqlFactPanel(final CubesEditorPanel editor, final SqlFactsPanel panel, final SqlfactmapType sqlFactMap,
    final SqlfactType sqlFact) {
    super(editor, false, null, Color.WHITE);
    _panel = panel;
    _sqlFactMap = sqlFactMap;
    _sqlFact = sqlFact;
    JLabel label = new JLabel("???");
    add(label, BorderLayout.CENTER);
    try {
      _sqlFact.validate();
      label.setText(_sqlFact.getExpression());
    } catch (XMLValidationException e) {
      label.setText(e.getMessage());
      label.setForeground(Color.RED);
      setBorderColor(Color.RED, 2, false);
    }
    setDefaultSize(new Dimension(244, 18));
  }

  @Override
  public boolean canImport(final Object data) {
    // A row refuses its own mapping, so dragging it onto itself does not add a duplicate through
    // the parent's import.
    if (data == _sqlFact) {
      return false;
    }
    if (!(data instanceof ColumnWrapper) && !(data instanceof SqlfactType)
      && !(data instanceof SqldimensionType)) {
      return false;
    }
    return true;
  }

  @Override
  public void importData(final Object data) {
    // Any accepted drop becomes a new mapping for the parent's fact, not a change to this row.
    _panel.importData(data);
  }

  @Override
  public void refresh() {
    _panel.refresh();
  }

  @Override
  protected PropertySource createPropertySource() {
    return new SqlFactPropertySource(_sqlFactMap, _sqlFact);
  }

  @Override
  public JPopupMenu createPopUpMenu() {
    // Passing this row's fact and mapping enables the mapping-specific items, aggregation and
    // delete, in the menu.
    return new SqlFactsPopupMenu(_panel, _sqlFactMap, _sqlFact.getFact(), _sqlFact);
  }

  @Override
  public Object getData() {
    return _sqlFact;
  }

  @Override
  public void removeData(final Object data) {
    _sqlFactMap.getFacts().remove(data);
  }

  @Override
  protected boolean removeElement() {
    // The mapping is removed and the view refreshed first; the loop then checks whether another
    // mapping with the same fact name is still in the list.
    _sqlFactMap.getFacts().remove(_sqlFact);
    _panel.refresh();
    _panel.requestFocus();
    String fact = _sqlFact.getFact();
    boolean contains = false;
    for (SqlfactType f : _sqlFactMap.getFacts()) {
      if (f.getFact().equals(fact)) {
        contains = true;
        break;
      }
    }
    // once no mapping for the fact is left, drop it from all stores
    if (contains == false) {
      for (StoreType store : _sqlFactMap.getStores()) {
        List<StorefactType> toDelete = new ArrayList<>();
        for (StorefactType storeFact : store.getFacts()) {
          // The null check skips store entries without a fact name, which cannot match.
          if (storeFact.getFact() != null && storeFact.getFact().equals(fact)) {
            toDelete.add(storeFact);
          }
        }
        store.getFacts().removeAll(toDelete);
      }
    }
    return true;
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    super.mouseClicked(e);
    // A double click opens the SQL editor on the expression property, seeded with the current
    // value and this fact map's database.
    if (e.getClickCount() >= 2) {
      final PropertySource propertySource = createPropertySource();
      final PropertySource.Property property = SqlFactPropertySource.PROPERTY_EXPRESSION;
      String oldValue = (String) propertySource.getValue(property);
      SQLEditor sqlEditor = new SQLEditor(getEditor().getConfigEditor(), property.getName(),
        _sqlFactMap.getDatabase(), oldValue);
      sqlEditor.addListener(new BasicEditorDialog.EditorListener() {

        @Override
        public void onChange(final String expression) {
          // The new expression is written through the property source, then the parent is
          // refreshed and the property view is shown again for this row.
          propertySource.setValue(property, expression);
          SqlFactPanel.this.refresh();
          IOlapGUI.getInstance().showProperties(propertySource, SqlFactPanel.this);
        }
      });
      sqlEditor.show();
      // Consuming the double click keeps it from being handled further once the editor has been
      // shown.
      e.consume();
    }
  }

}
