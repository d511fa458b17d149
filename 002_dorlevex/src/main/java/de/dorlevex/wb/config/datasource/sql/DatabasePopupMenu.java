/*
 * Builds the context menu for one database node, with a connection test, an SQL query window, and
 * rename and delete entries. The test and query items act directly on the DatabaseType. Rename and
 * delete are shared actions bound to the datasource panel, so their behaviour lives in those
 * action classes. A failure in validation or in the test goes to a localized error dialog; success
 * only shows a status message.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.actions.DatabaseRenameAction;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.sqlquery.SQLQueryFrame;
import de.dorlevex.wb.util.DatabaseHelper;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DatabasePopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;
	
	public DatabasePopupMenu(final ModelInformation validator, final DatasourcePanel editor, final DatabaseType database)
	{
		final JMenuItem testItem = new JMenuItem(I18N.get("configeditor.datasource.menu.testdatabase"),IOlapGUI.loadIcon("icon_start.gif"));
		add(testItem);
		
		testItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					// Validation runs before the connection test, so an incomplete definition
					// fails with its own exception and no test is attempted; a throw from either
					// call skips the status message.
					database.validate();
					DatabaseHelper.test(database);
					IOlapGUI.getInstance().showStatus(I18N.get("configeditor.datasource.message.testdatabase",database.getName()));
				}
				catch(Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.testdatabase"),e);
				}
			}
		});
		
		final JMenuItem dataItem = new JMenuItem(I18N.get("configeditor.datasource.menu.query"),IOlapGUI.loadIcon("icon_start.gif"));
		add(dataItem);
		
		dataItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The query window is linked to the explorer tab of the config editor, which is
				// reached through the datasource panel.
				SQLQueryFrame.query(database,null,editor.getConfigEditor().getExplorerTab());
			}
		});

		addSeparator();

		final JMenuItem renameItem = new JMenuItem(new DatabaseRenameAction(editor));
		add(renameItem);
		
		final JMenuItem deleteItem = new JMenuItem(new DatabaseDeleteAction(editor));
		add(deleteItem);
	}
}
