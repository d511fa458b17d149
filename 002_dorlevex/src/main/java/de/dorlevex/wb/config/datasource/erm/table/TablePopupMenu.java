/*
 * Context menu for a table box, offering three actions. Show data runs "SELECT * FROM" on the
 * table in an SQL query frame. Remove takes an undo point, drops the node from the ERM, redraws
 * the links and refreshes the datasource panel. Add expression takes an undo point and creates a
 * table expression for this table under the first free "Unnamed_n" name. It then adds the
 * expression to the database config and has the tree show it.
 */
package de.dorlevex.wb.config.datasource.erm.table;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.wb.sqlquery.SQLQueryFrame;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TablePopupMenu extends JPopupMenu {
    public static final long serialVersionUID = 22L;

    public TablePopupMenu(final ERM erm, final TableNode node, final ExplorerTabPanel explorerTab) {
        JMenuItem showDataItem = new JMenuItem(I18N.get("configeditor.explorer.menu.showtabledata"), IOlapGUI.loadIcon("icon_start.gif"));
        this.add(showDataItem);
        showDataItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String prefix = "";
                // The prefix comes from the database config's schema, not from the node's own
                // schema field.
                if (node.getDatabase().getSchema() != null) {
                    prefix = node.getDatabase().getSchema()+".";
                }
                String query = "SELECT * FROM " + prefix + node.getName();
                SQLQueryFrame.query(node.getDatabase(), query, explorerTab);
            }
        });

        JMenuItem removeItem = new JMenuItem(I18N.get("configeditor.erm.menu.remove"), IOlapGUI.loadIcon("icon_delete.gif"));
        this.add(removeItem);
        removeItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                // The undo point is taken before any change, so undoing returns to the state
                // before removal.
                erm.getConfigEditor().getDatasourcePanel().addUndoPoint();
                erm.removeTable(node);
                erm.showLinksAsync();
                erm.getConfigEditor().getDatasourcePanel().refresh();
            }
        });

        JMenuItem addExpressionItem = new JMenuItem(I18N.get("configeditor.erm.menu.addexpression"), IOlapGUI.loadIcon("icon_formula.gif"));
        this.add(addExpressionItem);
        addExpressionItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent aEvent) {
                erm.getConfigEditor().getDatasourcePanel().addUndoPoint();
                // Tries Unnamed_1, Unnamed_2, ... until one is unused; if Unnamed_1 and Unnamed_2
                // exist, the result is Unnamed_3.
                int n = 1;
                String name = null;
                while (true) {
                    name = "Unnamed_" + n;
                    if (!nameExists(node.getDatabase(), name)) {
                        break;
                    }
                    n++;
                }
                TableexpressionType expression = new TableexpressionType();
                expression.setName(name);
                expression.setTable(node.getName());
                node.getDatabase().getTableExpressions().add(expression);
                // The panel is refreshed before the tree is asked to show the expression, so the
                // tree already contains the new entry.
                erm.getConfigEditor().getDatasourcePanel().refresh();
                erm.getConfigEditor().getDatasourcePanel().getTree().show(expression);
            }
        });
    }
   
    /**
     * Compares names ignoring case, so an existing "unnamed_1" blocks "Unnamed_1"; an expression
     * with a null name never matches.
     */
    private boolean nameExists(DatabaseType database, String name) {
        Iterator<?> i = database.getTableExpressions().iterator();
        while (i.hasNext()) {
            TableexpressionType expression = (TableexpressionType)i.next();
            if (name.equalsIgnoreCase(expression.getName())) {
                return true;
            }
        }
        return false;
    }
}
