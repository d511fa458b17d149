/*
 * Tree view of the datasource configuration that drives the rest of the editor. When a node is
 * selected, it builds a property source for that node's object. As a side effect, it tells the
 * DatasourcePanel to show table or link details, or to clear them. A context menu is chosen by
 * node type or by group label. The tree accepts a dragged table only onto its own database, and
 * only when no table of that name exists there; the table's columns are copied into a new
 * TableType. refresh rebuilds the model from the configuration and re-expands nodes by user
 * object. Most per-node operations find the owning database from the second element of the
 * selection path.
 */
package de.dorlevex.wb.config.datasource;

import de.dorlevex.gui.dnd.DnDTreeWithPropertyChange;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.datasource.sql.AliasPopupMenu;
import de.dorlevex.wb.config.datasource.sql.AliasesPopupMenu;
import de.dorlevex.wb.config.datasource.sql.DatabasePopupMenu;
import de.dorlevex.wb.config.datasource.sql.ExpressionPopupMenu;
import de.dorlevex.wb.config.datasource.sql.ExpressionsPopupMenu;
import de.dorlevex.wb.config.datasource.sql.LinkPopupMenu;
import de.dorlevex.wb.config.datasource.sql.LinksPopupMenu;
import de.dorlevex.wb.config.datasource.sql.TablePopupMenu;
import de.dorlevex.wb.config.datasource.sql.TablesPopupMenu;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.ColumnType;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.TableType;
import de.dorlevex.xml.data.config.TableexpressionType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.AliasPropertySource;
import de.dorlevex.xml.property.config.ColumnPropertySource;
import de.dorlevex.xml.property.config.DatabasePropertySource;
import de.dorlevex.xml.property.config.LinkPropertySource;
import de.dorlevex.xml.property.config.TablePropertySource;
import de.dorlevex.xml.property.config.TableexpressionPropertySource;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class DatasourceTree extends DnDTreeWithPropertyChange {
	public static final long serialVersionUID = 22L;

	private ConfigEditorPanel _editor;

	public DatasourceTree(ConfigEditorPanel editor, TreeModel model) {
		super(model);
		_editor = editor;
		// The root (the configuration) is hidden and root handles are shown, so databases appear
		// as expandable top-level rows.
		setRootVisible(false);
		setShowsRootHandles(true);
		setCellRenderer(new DatasourceCellRenderer());
	}

	@Override
	public PropertySource createProperties(Object data) {
		if (data instanceof TableType) {
			TableType table = (TableType) data;
			_editor.getDatasourcePanel().showTable(getSelectedDatabase(), table);
		} else if (data instanceof LinkType) {
			LinkType link = (LinkType) data;
			_editor.getDatasourcePanel().showLink(getSelectedDatabase(), link);
		} else {
			_editor.getDatasourcePanel().clearDetails();
		}
		if (data instanceof DatabaseType) {
			DatabaseType database = (DatabaseType) data;
			return new DatabasePropertySource(_editor.getConfiguration(), database);
		} else if (data instanceof TableType) {
			TableType table = (TableType) data;
			DatabaseType database = getSelectedDatabase();
			return new TablePropertySource(database, table);
		} else if (data instanceof ColumnType) {
			ColumnType column = (ColumnType) data;
			DatabaseType database = getSelectedDatabase();
			return new ColumnPropertySource(database, column);
		} else if (data instanceof AliasType) {
			AliasType alias = (AliasType) data;
			DatabaseType database = getSelectedDatabase();
			return new AliasPropertySource(database, alias);
		} else if (data instanceof LinkType) {
			LinkType link = (LinkType) data;
			DatabaseType database = getSelectedDatabase();
			return new LinkPropertySource(link, database);
		} else if (data instanceof TableexpressionType) {
			TableexpressionType tableExpression = (TableexpressionType) data;
			DatabaseType database = getSelectedDatabase();
			return new TableexpressionPropertySource(tableExpression, database);
		} else {
			return null;
		}
	}

	@Override
	protected JPopupMenu createPopUpMenu(Object data) {
		try {
			if (data instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) data;
				return new DatabasePopupMenu(_editor.getModelInformation(), _editor.getDatasourcePanel(), database);
			} else if (data.equals(I18N.get("configeditor.datasource.element.tables"))) {
				DatabaseType database = getSelectedDatabase();
				return new TablesPopupMenu(this, database);
			} else if (data.equals(I18N.get("configeditor.datasource.element.aliases"))) {
				DatabaseType database = getSelectedDatabase();
				return new AliasesPopupMenu(_editor.getModelInformation(), this, database);
			} else if (data.equals(I18N.get("configeditor.datasource.element.links"))) {
				DatabaseType database = getSelectedDatabase();
				return new LinksPopupMenu(_editor.getDatasourcePanel(), _editor.getModelInformation(), this, database);
			} else if (data.equals(I18N.get("configeditor.datasource.element.expressions"))) {
				DatabaseType database = getSelectedDatabase();
				return new ExpressionsPopupMenu(_editor.getDatasourcePanel(), this, database);
			} else if (data instanceof TableType) {
				TableType table = (TableType) data;
				DatabaseType database = getSelectedDatabase();
				return new TablePopupMenu(this, database, table);
			} else if (data instanceof AliasType) {
				AliasType alias = (AliasType) data;
				DatabaseType database = getSelectedDatabase();
				return new AliasPopupMenu(this, database, alias);
			} else if (data instanceof LinkType) {
				LinkType link = (LinkType) data;
				DatabaseType database = getSelectedDatabase();
				return new LinkPopupMenu(_editor.getDatasourcePanel(), this, database, link);
			} else if (data instanceof TableexpressionType) {
				TableexpressionType expression = (TableexpressionType) data;
				DatabaseType database = getSelectedDatabase();
				return new ExpressionPopupMenu(_editor.getDatasourcePanel(), this, database, expression);
			} else {
				return null;
			}
		} catch (Exception e) {
			Workbench.getInstance().showError("Unable to create popup-menu", e);
			return null;
		}
	}

	@Override
	public boolean canImport(Object data) {
		if (data instanceof TableWrapper) {
			TableWrapper table = (TableWrapper) data;
			Object target = getData();
			if (target instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) target;
				// This is an identity comparison, so an equal but separate DatabaseType object
				// does not count as the same database.
				if (database == table.getDatabase().getDatabase()) {
					Iterator<?> i = database.getTables().iterator();
					while (i.hasNext()) {
						Object element = i.next();
						TableType existingTable = (TableType) element;
						if (table.getName().equals(existingTable.getName())) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void importData(Object data) {
		if (data instanceof TableWrapper) {
			TableWrapper tableWrapper = (TableWrapper) data;

			TableType table = new TableType();
			tableWrapper.getDatabase().getDatabase().getTables().add(table);

			table.setName(tableWrapper.getName());
			Iterator<?> i = tableWrapper.getColumns().iterator();
			while (i.hasNext()) {
				Object element = i.next();
				ColumnWrapper columnWrapper = (ColumnWrapper) element;
				ColumnType column = new ColumnType();
				table.getColumns().add(column);

				column.setName(columnWrapper.getName());
				// Type names are stored in lower case; for example, VARCHAR becomes varchar.
				column.setType(columnWrapper.getType().toLowerCase());
			}
		}
	}

	@Override
	public void refresh() {
		ConfigurationType config = _editor.getConfiguration();
		DatasourceModel model = new DatasourceModel(config);
		List<Object> paths = new ArrayList<Object>();
		TreePath treePath = new TreePath(getModel().getRoot());
		// getExpandedDescendants returns null when the root path is not expanded. In that case the
		// list stays empty and nothing is re-expanded.
		if (getExpandedDescendants(treePath) != null) {
			Enumeration<TreePath> e = getExpandedDescendants(treePath);
			while (e.hasMoreElements()) {
				treePath = e.nextElement();
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
				paths.add(node.getUserObject());
			}
		}
		// The expanded state must be collected before this call, because setModel discards the old
		// tree's expansion state.
		setModel(model);
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
		expand(rootNode, new TreePath(rootNode), paths);
	}

	/**
	 * Walks the whole new tree depth-first. Every matching node is expanded, not just the first,
	 * and the recursion continues into the children of nodes that don't match.
	 */
	private void expand(DefaultMutableTreeNode node, TreePath path, List<Object> objects) {
		for (int n = 0; n < node.getChildCount(); ++n) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(n);
			TreePath subPath = path.pathByAddingChild(child);
			if (objects.contains(child.getUserObject())) {
				expandPath(subPath);
			}
			expand(child, subPath, objects);
		}
	}

	/**
	 * Expands and selects the first node, in depth-first order, that holds exactly o. Does nothing
	 * when no node holds it.
	 */
	public void show(Object o) {
		TreePath path = findObject((DefaultMutableTreeNode) getModel().getRoot(), new TreePath(getModel().getRoot()), o);
		if (path != null) {
			expandPath(path);
			setSelectionPath(path);
		}
	}

	private TreePath findObject(DefaultMutableTreeNode node, TreePath path, Object o) {
		for (int n = 0; n < node.getChildCount(); ++n) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(n);
			// This is an identity comparison: only the exact instance matches, not an equal copy.
			if (child.getUserObject() == o) {
				return path.pathByAddingChild(child);
			}
			TreePath resultPath = findObject(child, path.pathByAddingChild(child), o);
			if (resultPath != null) {
				return resultPath;
			}
		}
		return null;
	}

	public DatasourcePanel getDatabasePanel() {
		return _editor.getDatasourcePanel();
	}

	public List<Object> getSelectedElements() {
		// Returns the user objects of the selected nodes in the order of the selection paths. When
		// nothing is selected, it returns an empty list rather than null.
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return new ArrayList<Object>();
		}
		List<Object> result = new ArrayList<Object>();
		for (int n = 0; n < paths.length; ++n) {
			Object element = paths[n].getLastPathComponent();
			if (element instanceof DefaultMutableTreeNode) {
				element = ((DefaultMutableTreeNode) element).getUserObject();
			}
			result.add(element);
		}
		return result;
	}

	public DatabaseType getSelectedDatabase() {
		TreePath treePath = getSelectionPath();
		if (treePath == null) {
			return null;
		}
		// Index 1 is the top-level node under the hidden root, which is the database that contains
		// the selection at any depth. For example, the path [config, db, Tables, table] yields db.
		// The method returns null when nothing is selected or when that node is not a database.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getPath()[1];
		Object element = node.getUserObject();
		if (!(element instanceof DatabaseType)) {
			return null;
		}
		return (DatabaseType) element;
	}

	public void addUndoPoint() {
		_editor.addUndoPoint();
	}
}
