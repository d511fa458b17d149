/*
 * Builds the right-click menu for one alias of a database in the datasource tree, with rename and
 * delete entries. Both handlers record an undo point on the tree, change the alias or the
 * database's alias list directly, and then refresh the tree so it shows the change. Rename rejects
 * a name that another alias of the same database already uses.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class AliasPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public AliasPopupMenu(final DatasourceTree tree, final DatabaseType database, final AliasType alias)
	{
		final JMenuItem renameItem = new JMenuItem(I18N.get("configeditor.datasource.menu.renamealias"),IOlapGUI.loadIcon("icon_rename.gif"));
		add(renameItem);
		renameItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					tree.addUndoPoint();
					String newName = JOptionPane.showInputDialog(I18N.get("configeditor.datasource.field.aliasname"),alias.getName());
					// A null result means the dialog was cancelled. An unchanged name is also left
					// alone, which keeps the duplicate check below from matching the alias against
					// itself.
					if (newName == null) return;
					if (newName.equals(alias.getName())) return;
					// Throwing sends the duplicate case to the same error dialog as any other
					// failure, with a localized message that names the clashing alias.
					if (aliasExists(database,newName)) throw new Exception(I18N.get("configeditor.datasource.error.aliasexists",newName));
					alias.setName(newName);
					tree.refresh();
				}
				catch(Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.renamealias"),e);
				}
			}
		});

		final JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.datasource.menu.deletealias"),IOlapGUI.loadIcon("icon_delete.gif"));
		add(deleteItem);
		deleteItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// The alias is removed only on an explicit Yes; choosing No or Cancel, or closing
				// the dialog, leaves the list untouched.
				if (JOptionPane.showConfirmDialog(Workbench.getDesktopPanel(),I18N.get("configeditor.datasource.confirm.deletealias",alias.getName())) == JOptionPane.YES_OPTION)
				{
					tree.addUndoPoint();
					database.getAliases().remove(alias);
					tree.refresh();
				}
			}
		});
	}

	/**
	 * Returns true as soon as any alias of the database has exactly the given name, using
	 * case-sensitive String.equals, so "Sales" and "sales" count as different names; an empty
	 * alias list gives false.
	 */
	private boolean aliasExists(DatabaseType database, String name)
	{
		for (Iterator<?> i = database.getAliases().iterator();i.hasNext();)
		{
			AliasType alias = (AliasType)i.next();
			if (alias.getName().equals(name)) return true;
		}
		return false;
	}
}
