/*
 * Builds the tree model for the datasource editor from a configuration. The configuration itself
 * is the root user object, and each database in its content becomes a child. Each database node
 * gets four fixed group children holding localized labels, and its tables, aliases, links and
 * table expressions are added under them in list order. The model is a snapshot: later changes to
 * the configuration appear only when a new model is built, as DatasourceTree.refresh does.
 */
package de.dorlevex.wb.config.datasource;

import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class DatasourceModel extends DefaultTreeModel {
	public static final long serialVersionUID = 22L;

	public DatasourceModel(ConfigurationType config) {
		// The root holds the configuration object. DatasourceTree hides the root, so databases
		// appear as the top-level rows.
		super(new DefaultMutableTreeNode(config));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
		Iterator<?> i = config.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			// Content entries that are not databases get no node at all.
			if (element instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) element;
				DefaultMutableTreeNode databaseNode = new DefaultMutableTreeNode(element);
				root.add(databaseNode);

				// The order of these four adds fixes the display order: tables, aliases, links,
				// expressions. The label strings must equal the ones the renderer and the
				// popup-menu code compare against, because they match groups by equality with the
				// same keys.
				DefaultMutableTreeNode tablesNode = new DefaultMutableTreeNode(
						I18N.get("configeditor.datasource.element.tables"));
				databaseNode.add(tablesNode);
				DefaultMutableTreeNode aliasesNode = new DefaultMutableTreeNode(
						I18N.get("configeditor.datasource.element.aliases"));
				databaseNode.add(aliasesNode);
				DefaultMutableTreeNode linksNode = new DefaultMutableTreeNode(
						I18N.get("configeditor.datasource.element.links"));
				databaseNode.add(linksNode);
				DefaultMutableTreeNode expressionsNode = new DefaultMutableTreeNode(
						I18N.get("configeditor.datasource.element.expressions"));
				databaseNode.add(expressionsNode);

				Iterator<?> ii = database.getTables().iterator();
				while (ii.hasNext()) {
					// element is reused as the loop variable here. The current database is already
					// held in database, so overwriting element does not affect the remaining
					// groups.
					element = ii.next();
					DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(element);
					tablesNode.add(tableNode);
				}

				ii = database.getAliases().iterator();
				while (ii.hasNext()) {
					element = ii.next();
					DefaultMutableTreeNode aliasNode = new DefaultMutableTreeNode(element);
					aliasesNode.add(aliasNode);
				}

				ii = database.getLinks().iterator();
				while (ii.hasNext()) {
					element = ii.next();
					DefaultMutableTreeNode linkNode = new DefaultMutableTreeNode(element);
					linksNode.add(linkNode);
				}

				ii = database.getTableExpressions().iterator();
				while (ii.hasNext()) {
					element = ii.next();
					DefaultMutableTreeNode expressionNode = new DefaultMutableTreeNode(element);
					expressionsNode.add(expressionNode);
				}
			}
		}
	}
}
