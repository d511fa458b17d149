/*
 * Builds the context menu for a single table expression node, with one delete entry. That entry is
 * the shared database delete action bound to the datasource panel, so what gets deleted is decided
 * by that action and not by this menu.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ExpressionPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public ExpressionPopupMenu(final DatasourcePanel panel, final DatasourceTree tree, final DatabaseType database, final TableexpressionType expression)
	{
		final JMenuItem deleteItem = new JMenuItem(new DatabaseDeleteAction(panel));
		add(deleteItem);
	}
}
