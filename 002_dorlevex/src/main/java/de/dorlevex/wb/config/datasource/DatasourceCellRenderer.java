/*
 * Draws each node of the datasource tree with an icon and a label chosen by the node's user
 * object. Database, alias, table, link and table-expression objects get their type's icon and
 * their own name. The four localized group labels get the matching icon and keep the default text.
 * The superclass call runs first, so its text and selection styling are in place before this code
 * replaces the icon and text, and validate then runs on every non-null user object.
 */
package de.dorlevex.wb.config.datasource;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ValidatingConfigCellRenderer;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.TableType;
import de.dorlevex.xml.data.config.TableexpressionType;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class DatasourceCellRenderer extends ValidatingConfigCellRenderer {
	public static final long serialVersionUID = 22L;

	/**
	 * Each icon is loaded once per renderer instance and reused for every row it paints. A group
	 * node and its member nodes share one icon, so the Tables group and each table use the same
	 * image.
	 */
	private Icon _databaseIcon = IOlapGUI.loadIcon("icon_database.gif");
	private Icon _aliasIcon = IOlapGUI.loadIcon("icon_alias.gif");
	private Icon _tableIcon = IOlapGUI.loadIcon("icon_table.gif");
	private Icon _linkIcon = IOlapGUI.loadIcon("icon_link.gif");
	private Icon _expressionIcon = IOlapGUI.loadIcon("icon_formula.gif");

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		// The superclass call sets the text and colors from value and the selection state. The
		// branches below only replace the icon and text, so a user object that matches no branch
		// keeps these defaults.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object object = node.getUserObject();
		if (object != null) {
			if (object instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) object;
				setIcon(_databaseIcon);
				setText(toString(database.getName()));
			} else if (object.equals(I18N.get("configeditor.datasource.element.aliases"))) {
				setIcon(_aliasIcon);
			} else if (object instanceof AliasType) {
				AliasType alias = (AliasType) object;
				setIcon(_aliasIcon);
				setText(toString(alias.getName()));
			} else if (object.equals(I18N.get("configeditor.datasource.element.tables"))) {
				setIcon(_tableIcon);
			} else if (object instanceof TableType) {
				TableType table = (TableType) object;
				setIcon(_tableIcon);
				setText(toString(table.getName()));
			} else if (object.equals(I18N.get("configeditor.datasource.element.links"))) {
				setIcon(_linkIcon);
			} else if (object instanceof LinkType) {
				LinkType link = (LinkType) object;
				setIcon(_linkIcon);
				// Unlike the other named types, a link without a name shows a localized
				// placeholder instead of going through toString.
				if (link.getName() == null)
					setText(I18N.get("configeditor.datasource.element.unnamed"));
				else
					setText(link.getName());
			} else if (object.equals(I18N.get("configeditor.datasource.element.expressions"))) {
				setIcon(_expressionIcon);
			} else if (object instanceof TableexpressionType) {
				TableexpressionType expression = (TableexpressionType) object;
				setIcon(_expressionIcon);
				setText(toString(expression.getName()));
			}
			// This runs for every non-null user object, including group strings and the root
			// configuration, after the icon and text are final.
			validate(object);
		}
		return this;
	}
}
