/*
 * Pop-up menu for a column node with one item that adds a table expression to the column's
 * database. After an undo point is taken on the datasource tree, the new expression gets the first
 * free Unnamed_n name, the column's table name and the column's SQL expression. The tree is then
 * refreshed and told to show the new entry.
 */
package de.dorlevex.wb.config.explorer.database;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ColumnPopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  public ColumnPopupMenu(final ColumnWrapper column, final DatasourceTree tree) {
    super();
    
    JMenuItem expressionItem = new JMenuItem(I18N.get("configeditor.explorer.menu.addexpression"), IOlapGUI.loadIcon("icon_formula.gif"));
    add(expressionItem);
    expressionItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tree.addUndoPoint();
        String name = null;
        int n = 1;
        // Counts up from 1 until a name is free. With expressions named "unnamed_1" and
        // "Unnamed_2", the check fails twice and the result is Unnamed_3, because the comparison
        // ignores case.
        while (true) {
          name = "Unnamed_" + n;
          if (nameExists(column.getTable().getDatabase().getDatabase(), name)) {
            n++;
          } else {
            break;
          }
        }
        TableexpressionType expression = new TableexpressionType();
        expression.setName(name);
        expression.setTable(column.getTable().getName());
        expression.setExpression(column.getSQLExpression());
        column.getTable().getDatabase().getDatabase().getTableExpressions().add(expression);
        tree.refresh();
        tree.show(expression);
      }
    });
  }
  
  /**
   * A linear scan of the database's table expressions; an expression with a null name never
   * matches, because equalsIgnoreCase returns false for null.
   */
  private boolean nameExists(DatabaseType database, String name) {
    for (Iterator<?> i = database.getTableExpressions().iterator(); i.hasNext(); ) {
      TableexpressionType expression = (TableexpressionType)i.next();
      if (name.equalsIgnoreCase(expression.getName())) {
        return true;
      }
    }
    return false;
  }

}
