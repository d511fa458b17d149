/*
 * Builds the right-click menu for a fact cell or a single fact mapping row, with edit, add, an
 * aggregation submenu and delete. With a null mapping only the cell-level items appear; with a
 * mapping, the aggregation and delete items act on that SqlfactType. Aggregation items rewrite the
 * SQL expression text by unwrapping any outer SUM, AVG, MIN, MAX or COUNT call and wrapping it in
 * the chosen one.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.StringHelper;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SqlFactsPopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  public SqlFactsPopupMenu(final SqlFactsPanel panel, final SqlfactmapType factMap, final String fact,
    final SqlfactType mapping) {
    if (!panel.isExpanded()) {
      JMenuItem openItem = new JMenuItem(I18N.get("configeditor.cubes.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
      add(openItem);
      openItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          panel.edit();
        }
      });
    }
    // The new mapping has only the fact name set; both the cell and the header panel are refreshed
    // so the row appears and the header follows.
    JMenuItem addItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addmapping"), IOlapGUI.loadIcon("icon_add.gif"));
    add(addItem);
    addItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        try {
          panel.addUndoPoint();
          final SqlfactType mapping = new SqlfactType();
          mapping.setFact(fact);
          factMap.getFacts().add(mapping);
          panel.refresh();
          panel.refreshFactPanel();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.add"), e);
        }
      }
    });
    if (mapping != null) {
      JMenu aggregationMenu = new JMenu(I18N.get("configeditor.cubes.menu.setaggregation"));
      add(aggregationMenu);

      // "None" passes a null aggregation, which only unwraps; "COUNT DISTINCT" reuses COUNT with
      // the distinct flag.
      addAggregationItem(panel, mapping, aggregationMenu, "None", null, false);
      addAggregationItem(panel, mapping, aggregationMenu, "SUM", "SUM", false);
      addAggregationItem(panel, mapping, aggregationMenu, "AVG", "AVG", false);
      addAggregationItem(panel, mapping, aggregationMenu, "MIN", "MIN", false);
      addAggregationItem(panel, mapping, aggregationMenu, "MAX", "MAX", false);
      addAggregationItem(panel, mapping, aggregationMenu, "COUNT", "COUNT", false);
      addAggregationItem(panel, mapping, aggregationMenu, "COUNT DISTINCT", "COUNT", true);

      addSeparator();
      JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletemapping"),
        IOlapGUI.loadIcon("icon_delete.gif"));
      add(deleteItem);
      deleteItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            panel.addUndoPoint();
            // the mapping's own element removes it, and the fact from the stores with its last mapping
            ((SqlFactPanel) getInvoker()).removeElement();
            // The header panel is refreshed here because removeElement refreshes only the cell.
            panel.refreshFactPanel();
          } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
          }
        }
      });
    }
  }

  /**
   * Adds one submenu entry whose action rewrites the mapping's expression; a mapping without an
   * expression is left untouched and no undo point is recorded.
   */
  private void addAggregationItem(final SqlFactsPanel panel, final SqlfactType mapping, final JMenu menu,
    final String text, final String aggregation, final boolean distinct) {
    JMenuItem aggregationItem = new JMenuItem(text);
    menu.add(aggregationItem);
    aggregationItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        try {
          String expression = mapping.getExpression();
          if (expression == null) {
            return;
          }
          // strip an existing aggregation before applying the new one
          if (expression.startsWith("SUM(") || expression.startsWith("AVG(") || expression.startsWith("MIN(")
            || expression.startsWith("MAX(") || expression.startsWith("COUNT(")) {
            // Unwrapping keeps what lies between the first "(" and the last ")". Example: "SUM(
            // amount )" becomes " amount ", trimmed to "amount"; for "COUNT( DISTINCT amount )"
            // the trimmed "DISTINCT amount" loses its 9-character prefix, leaving "amount".
            int index = expression.indexOf("(");
            expression = expression.substring(index + 1);
            index = expression.lastIndexOf(")");
            expression = expression.substring(0, index);
            expression = StringHelper.trim(expression);
            if (expression.startsWith("DISTINCT ")) {
              expression = expression.substring(9);
            }
          }
          if (aggregation != null) {
            String distinctText = "";
            if (distinct) {
              distinctText = "DISTINCT ";
            }
            // Example: "amount" with COUNT and distinct gives "COUNT( DISTINCT amount )"; with
            // None, the unwrapped text is stored as it is.
            expression = aggregation + "( " + distinctText + expression + " )";
          }
          // The undo point is taken only once the new text is known, just before it is written.
          panel.addUndoPoint();
          mapping.setExpression(expression);
          panel.refresh();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
        }
      }
    });
  }

}
