/*
 * Pop-up menu for a table node offering to view its data, to add an alias (only for non-virtual
 * tables) and to add a table expression. The view item opens an SQL query frame with a SELECT over
 * all columns. Each add item takes an undo point, then creates an entry in the table's database,
 * named with the first free Unnamed_n and tied to the table by name. It then refreshes the
 * datasource tree and shows the entry. Failures in the add items are reported through an error
 * dialog.
 */
package de.dorlevex.wb.config.explorer.database;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.sqlquery.SQLQueryFrame;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TablePopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  public TablePopupMenu(final TableWrapper table, final DatasourceTree tree, final ExplorerTabPanel explorerTab) {
    super();
    
    JMenuItem dataItem = new JMenuItem(I18N.get("configeditor.explorer.menu.showtabledata"), IOlapGUI.loadIcon("icon_start.gif"));
    add(dataItem);
    dataItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The schema prefix is added only when the database has a schema: with schema "dwh" and
        // table "sales" the SQL is "SELECT * FROM dwh.sales", and without one it is "SELECT * FROM
        // sales".
        String schema = "";
        if (table.getDatabase().getDatabase().getSchema() != null) {
          schema = table.getDatabase().getDatabase().getSchema() + ".";
        }
        String sql = "SELECT * FROM " + schema + table.getName();
        SQLQueryFrame.query(table.getDatabase().getDatabase(), sql, explorerTab);
      }
    });
    
    // Virtual tables get no alias item, so their menu has two entries instead of three.
    if (!table.isVirtual()) {
      JMenuItem aliasItem = new JMenuItem(I18N.get("configeditor.explorer.menu.addalias"), IOlapGUI.loadIcon("icon_alias.gif"));
      add(aliasItem);
      aliasItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try {
            tree.addUndoPoint();
            String name = null;
            int n = 1;
            // Only aliases are checked for a clash, so an alias and an expression can both be
            // named Unnamed_1.
            while (true) {
              name = "Unnamed_" + n;
              if (aliasExists(table.getDatabase().getDatabase(), name)) {
                n++;
              } else {
                break;
              }
            }
            AliasType alias = new AliasType();
            alias.setName(name);
            alias.setTable(table.getName());
            table.getDatabase().getDatabase().getAliases().add(alias);
            tree.refresh();
            tree.show(alias);
          } catch (Exception ex) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.explorer.error.createexpression"), ex);
          }
        }
      });
    }
    
    JMenuItem expressionItem = new JMenuItem(I18N.get("configeditor.explorer.menu.addexpression"), IOlapGUI.loadIcon("icon_formula.gif"));
    add(expressionItem);
    expressionItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          tree.addUndoPoint();
          String name = null;
          int n = 1;
          while (true) {
            name = "Unnamed_" + n;
            if (expressionExists(table.getDatabase().getDatabase(), name)) {
              n++;
            } else {
              break;
            }
          }
          // Unlike the column menu, the expression gets only a name and a table, with no
          // expression text set.
          TableexpressionType expression = new TableexpressionType();
          expression.setName(name);
          expression.setTable(table.getName());
          table.getDatabase().getDatabase().getTableExpressions().add(expression);
          tree.refresh();
          tree.show(expression);
        } catch (Exception ex) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.explorer.error.createexpression"), ex);
        }
      }
    });
  }
  
  /**
   * A case-insensitive linear scan; an existing entry with a null name never matches, since
   * equalsIgnoreCase returns false for null.
   */
  private boolean expressionExists(DatabaseType database, String name) {
    for (Iterator<?> i = database.getTableExpressions().iterator(); i.hasNext(); ) {
      TableexpressionType expression = (TableexpressionType)i.next();
      if (name.equalsIgnoreCase(expression.getName())) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * The same check as expressionExists, but over the aliases list.
   */
  private boolean aliasExists(DatabaseType database, String name) {
    for (Iterator<?> i = database.getAliases().iterator(); i.hasNext(); ) {
      AliasType alias = (AliasType)i.next();
      if (name.equalsIgnoreCase(alias.getName())) {
        return true;
      }
    }
    return false;
  }

}
