/*
 * Builds the menu on a database's table-expression collection node, with one entry that adds a
 * new, empty expression. The handler records an undo point, picks the first free generated name,
 * adds the expression to the database's list, refreshes the tree, and then asks the tree to show
 * the new expression.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ExpressionsPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public ExpressionsPopupMenu(final DatasourcePanel panel, final DatasourceTree tree, final DatabaseType database)
	{
		final JMenuItem addExpressionItem = new JMenuItem(I18N.get("configeditor.datasource.menu.addexpression"),IOlapGUI.loadIcon("icon_formula.gif"));
		add(addExpressionItem);
		addExpressionItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				tree.addUndoPoint();
				String name = null;
				int n = 1;
				// Tries Unnamed_1, Unnamed_2 and so on until a name is free. If Unnamed_1 and
				// unnamed_2 already exist, the loop stops at n = 3, because the check ignores
				// case.
				while(true)
				{
					name = "Unnamed_" + n;
					if (!nameExists(database,name)) break;
					++n;
				}
				TableexpressionType expression = new TableexpressionType();
				expression.setName(name);
				database.getTableExpressions().add(expression);
				tree.refresh();
				tree.show(expression);
			}
		});
	}

	/**
	 * Matches the name against every expression of the database without regard to case. An
	 * expression with a null name never matches, because equalsIgnoreCase returns false for null.
	 */
	private boolean nameExists(DatabaseType database, String name)
	{
		for (Iterator<?> i = database.getTableExpressions().iterator();i.hasNext();)
		{
			TableexpressionType expression = (TableexpressionType)i.next();
			if (name.equalsIgnoreCase(expression.getName())) return true;
		}
		return false;
	}
}
