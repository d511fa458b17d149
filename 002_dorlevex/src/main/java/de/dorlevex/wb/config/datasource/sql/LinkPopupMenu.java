/*
 * Builds the context menu for one link between tables, with a direction submenu followed by rename
 * and delete entries. Each of the three direction items records an undo point on the tree, stores
 * a fixed string on the link and refreshes the tree. This menu therefore only ever sets the
 * direction to right, left or both. Rename and delete reuse the shared database actions bound to
 * the datasource panel.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.actions.DatabaseRenameAction;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class LinkPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public LinkPopupMenu(final DatasourcePanel panel, final DatasourceTree tree, final DatabaseType database, final LinkType link)
	{
		final JMenu directionMenu = new JMenu(I18N.get("configeditor.erm.menu.direction"));
		add(directionMenu);
		
		final JMenuItem rightItem = new JMenuItem(I18N.get("configeditor.erm.menu.right"),IOlapGUI.loadIcon("icon_right.gif"));
		directionMenu.add(rightItem);
		rightItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// The undo point is taken before the change, so undo goes back to the direction
				// the link had before.
				tree.addUndoPoint();
				link.setDirection("right");
				tree.refresh();
			}
		});

		final JMenuItem leftItem = new JMenuItem(I18N.get("configeditor.erm.menu.left"),IOlapGUI.loadIcon("icon_left.gif"));
		directionMenu.add(leftItem);
		leftItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				tree.addUndoPoint();
				link.setDirection("left");
				tree.refresh();
			}
		});

		final JMenuItem bothItem = new JMenuItem(I18N.get("configeditor.erm.menu.both"),IOlapGUI.loadIcon("icon_both.gif"));
		directionMenu.add(bothItem);
		bothItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				tree.addUndoPoint();
				link.setDirection("both");
				tree.refresh();
			}
		});

		addSeparator();

		// Rename and delete work through the panel, not through the link passed to this menu.
		final JMenuItem renameItem = new JMenuItem(new DatabaseRenameAction(panel));
		add(renameItem);
		
		final JMenuItem deleteItem = new JMenuItem(new DatabaseDeleteAction(panel));
		add(deleteItem);
	}
}
