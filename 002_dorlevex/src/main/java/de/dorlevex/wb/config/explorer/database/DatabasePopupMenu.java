/*
 * Pop-up menu for a database node with a single item. That item opens an SQL query frame on the
 * node's database, passing null for the SQL text and the explorer tab as the third argument. No
 * query text is built here, unlike the table menu's SELECT.
 */
package de.dorlevex.wb.config.explorer.database;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.DatabaseWrapper;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.sqlquery.SQLQueryFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DatabasePopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  public DatabasePopupMenu(final DatabaseWrapper database, final DatasourceTree tree, final ExplorerTabPanel explorerTab) {
    super();
    
    JMenuItem dataItem = new JMenuItem(I18N.get("configeditor.explorer.menu.query"), IOlapGUI.loadIcon("icon_start.gif"));
    add(dataItem);
    dataItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SQLQueryFrame.query(database.getDatabase(), null, explorerTab);
      }
    });
  }

}
