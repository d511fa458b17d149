/*
 * Shows a configuration's dimensions, keys and key loaders as a drag-and-drop tree and edits their
 * XML-bound content lists in place. `canImport` decides whether the dragged element may be dropped
 * on the current target from `getData`. `importData` then copies the element, or builds a new
 * loader, into that target's content list. `refresh` rebuilds the model from the editor's current
 * configuration and restores the expanded paths. The selection path drives the popup menus,
 * property sources and `getDimension`. `_newPath` is set by column and time imports and is
 * consumed by the next `refresh`.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.DnDTreeWithPropertyChange;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.ConfigXMLHelper;
import de.dorlevex.wb.config.explorer.time.TimeWrapper;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.DimensionTypeContent;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderTypeContent;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyTypeContent;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderTypeContent;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderTypeContent;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.DimensionPropertySource;
import de.dorlevex.xml.property.config.ExpressionKeyLoaderPropertySource;
import de.dorlevex.xml.property.config.KeyPropertySource;
import de.dorlevex.xml.property.config.NumberKeyLoaderPropertySource;
import de.dorlevex.xml.property.config.SqlKeyLoaderPropertySource;
import de.dorlevex.xml.property.config.TimeKeyLoaderPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class DimensionTree extends DnDTreeWithPropertyChange {
	public static final long serialVersionUID = 22L;
	/**
	 * Supplies the configuration that menus and property sources read, and records undo points.
	 */
	private ConfigEditorPanel _editorPanel = null;
	/**
	 * Receives attribute and detail updates whenever a property source is created for the selected
	 * element.
	 */
	private DimensionPanel _dimensionPanel = null;
	/**
	 * Path to a loader created by the last column or time drop. The next refresh expands it, then
	 * clears it.
	 */
	private TreePath _newPath = null;
	
	public DimensionTree(ConfigEditorPanel editorPanel, DimensionPanel dimensionPanel, TreeModel model) {
		super(model);
		
		_editorPanel = editorPanel;
		_dimensionPanel = dimensionPanel;

		setCellRenderer(new DimensionCellRenderer());
		// The configuration root is hidden, so dimensions appear as top-level nodes that still
		// have expand handles.
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	public ConfigEditorPanel getConfigEditor() {
		return _editorPanel;
	}

	/**
	 * Rejects a drop of an element onto itself, and a drop where `ConfigXMLHelper.isParentOf`
	 * reports the data as a parent of the target. Otherwise each kind of dragged element has a
	 * fixed set of allowed targets. Anything not listed, including a null target, returns false.
	 */
	public boolean canImport(Object data) {
		Object target = getData();
		
		if (data == target) {
			return false;
		}
		if (ConfigXMLHelper.isParentOf(data, target)) {
			return false;
		}
		
		// Explorer columns and SQL loaders may land on a dimension, a key or a SQL loader. For
		// example, a `ColumnWrapper` dropped on a time loader is refused.
		if (data instanceof ColumnWrapper) {
			if ((target instanceof DimensionType) || (target instanceof KeyType) || (target instanceof SqlkeyloaderType)) {
				return true;
			}
			return false;
		}
		if (data instanceof TimeWrapper) {
			if ((target instanceof DimensionType) || (target instanceof KeyType) || (target instanceof TimekeyloaderType)) {
				return true;
			}
			return false;
		}
		// Keys nest only inside other keys.
		if (data instanceof KeyType) {
			return (target instanceof KeyType);
		}
		if (data instanceof SqlkeyloaderType) {
			if ((target instanceof DimensionType) || (target instanceof KeyType) || (target instanceof SqlkeyloaderType)) {
				return true;
			}
			return false;
		}
		// Attributes are accepted only by the loader of their own kind, for example SQL attributes
		// only by SQL loaders.
		if (data instanceof SqlattributeType) {
			return (target instanceof SqlkeyloaderType);
		}
		if (data instanceof TimekeyloaderType) {
			if ((target instanceof DimensionType) || (target instanceof KeyType) || (target instanceof TimekeyloaderType)) {
				return true;
			}
			return false;
		}
		if (data instanceof TimeattributeType) {
			return (target instanceof TimekeyloaderType);
		}
		// Number loaders have no loader target of their own kind, unlike the SQL, time and
		// expression loaders.
		if (data instanceof NumberkeyloaderType) {
			if ((target instanceof DimensionType) || (target instanceof KeyType)) {
				return true;
			}
			return false;
		}
		if (data instanceof ExpressionkeyloaderType) {
			if ((target instanceof DimensionType) || (target instanceof KeyType) || (target instanceof ExpressionkeyloaderType)) {
				return true;
			}
			return false;
		}
		if (data instanceof ExpressionattributeType) {
			return (target instanceof ExpressionkeyloaderType);
		}
		return false;
	}
	
	/**
	 * The undo point is recorded before any mutation, so the drop can be undone as one step.
	 * Existing elements are deep-copied with `XMLHelper.copyObject` and appended to the target's
	 * list, which leaves the dragged source in place. The cast to the target's own content type is
	 * required because each list holds its own content interface. A target that doesn't match adds
	 * nothing.
	 */
	public void importData(Object data) {
		// Add Undo point
		_editorPanel.addUndoPoint();

		try {
			Object target = getData();
			// Explorer wrappers are turned into new loaders rather than copied. They also set
			// `_newPath`, so the next refresh expands the created node.
			if (data instanceof ColumnWrapper) {
				ColumnWrapper columnWrapper = (ColumnWrapper) data;
				importColumnWrapper(target, columnWrapper);
			} else if (data instanceof TimeWrapper) {
				TimeWrapper timeWrapper = (TimeWrapper) data;
				importTimeWrapper(target, timeWrapper);
			} else if (data instanceof KeyType) {
				KeyType key = (KeyType) data;
				if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(key));
				}
			} else if (data instanceof KeyattributeType) {
				KeyattributeType attribute = (KeyattributeType) data;
				if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(attribute));
				}
			} else if (data instanceof SqlkeyloaderType) {
				SqlkeyloaderType loader = (SqlkeyloaderType) data;
				if (target instanceof DimensionType) {
					DimensionType targetDimension = (DimensionType) target;
					targetDimension.getContent().add((DimensionTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof SqlkeyloaderType) {
					SqlkeyloaderType targetLoader = (SqlkeyloaderType) target;
					targetLoader.getContent().add((SqlkeyloaderTypeContent) XMLHelper.copyObject(loader));
				}
			} else if (data instanceof SqlattributeType) {
				SqlattributeType attribute = (SqlattributeType) data;
				if (target instanceof SqlkeyloaderType) {
					SqlkeyloaderType targetLoader = (SqlkeyloaderType) target;
					targetLoader.getContent().add((SqlkeyloaderTypeContent) XMLHelper.copyObject(attribute));
				}
			} else if (data instanceof TimekeyloaderType) {
				TimekeyloaderType loader = (TimekeyloaderType) data;
				if (target instanceof DimensionType) {
					DimensionType targetDimension = (DimensionType) target;
					targetDimension.getContent().add((DimensionTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof TimekeyloaderType) {
					TimekeyloaderType targetLoader = (TimekeyloaderType) target;
					targetLoader.getContent().add((TimekeyloaderTypeContent) XMLHelper.copyObject(loader));
				}
			} else if (data instanceof TimeattributeType) {
				TimeattributeType attribute = (TimeattributeType) data;
				if (target instanceof TimekeyloaderType) {
					TimekeyloaderType targetLoader = (TimekeyloaderType) target;
					targetLoader.getContent().add((TimekeyloaderTypeContent) XMLHelper.copyObject(attribute));
				}
			} else if (data instanceof NumberkeyloaderType) {
				NumberkeyloaderType loader = (NumberkeyloaderType) data;
				if (target instanceof DimensionType) {
					DimensionType targetDimension = (DimensionType) target;
					targetDimension.getContent().add((DimensionTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(loader));
				}
			} else if (data instanceof ExpressionkeyloaderType) {
				ExpressionkeyloaderType loader = (ExpressionkeyloaderType) data;
				if (target instanceof DimensionType) {
					DimensionType targetDimension = (DimensionType) target;
					targetDimension.getContent().add((DimensionTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof KeyType) {
					KeyType targetKey = (KeyType) target;
					targetKey.getContent().add((KeyTypeContent) XMLHelper.copyObject(loader));
				} else if (target instanceof ExpressionkeyloaderType) {
					ExpressionkeyloaderType targetLoader = (ExpressionkeyloaderType) target;
					targetLoader.getContent().add((ExpressionkeyloaderTypeContent) XMLHelper.copyObject(loader));
				}
			} else if (data instanceof ExpressionattributeType) {
				ExpressionattributeType attribute = (ExpressionattributeType) data;
				if (target instanceof ExpressionkeyloaderType) {
					ExpressionkeyloaderType targetLoader = (ExpressionkeyloaderType) target;
					targetLoader.getContent().add((ExpressionkeyloaderTypeContent) XMLHelper.copyObject(attribute));
				}
			}
		} catch (Exception e) {
			// Exceptions from copying or casting are shown with an empty message instead of being
			// passed to the drag-and-drop caller.
			IOlapGUI.getInstance().showError("", e);
		}
	}

	public void refresh() {
		/*
		 * The following code ensures that the tree stays collapsed/expanded the way the user expects. 
		 * We get the old paths first and set them after the update is finished
		 */
		DimensionModel model = (DimensionModel) getModel();
		ConfigurationType oldConfig = (ConfigurationType) model.getRoot();
		List<TreePath> paths = new ArrayList<TreePath>();
		// The expanded paths must be read from the old model's root before `setModel` replaces the
		// model.
		Enumeration<TreePath> e = getExpandedDescendants(new TreePath(oldConfig));
		while (e.hasMoreElements()) {
			paths.add(e.nextElement());
		}

		ConfigurationType config = getConfigEditor().getConfiguration();
		// The new model is built from the editor's current configuration, so edits made to its
		// content lists become visible here.
		setModel(new DimensionModel(config));
		Iterator<TreePath> i = paths.iterator();
		while (i.hasNext()) {
			TreePath treePath = i.next();
			expandPath(treePath);
		}
		// The path is expanded once and then reset, so later refreshes don't expand it again.
		if (_newPath != null) {
			expandPath(_newPath);
			_newPath = null;
		}
	}

	/**
	 * Returns a menu only for dimensions, keys and the four loader kinds. Attributes and other
	 * nodes get null.
	 */
	protected JPopupMenu createPopUpMenu(Object data) {
		if (data instanceof DimensionType) {
			DimensionType dimension = (DimensionType) data;
			return new DimensionPopupMenu(_dimensionPanel, this, _editorPanel.getConfiguration(), dimension);
		}
		if (data instanceof KeyType) {
			KeyType key = (KeyType) data;
			// The parent is passed only when the key is nested inside another key. A key directly
			// under a dimension gets null.
			KeyType parent = null;
			Object parentElement = getParent(data);
			if (parentElement instanceof KeyType) {
				parent = (KeyType) parentElement;
			}
			// The fact flag comes from the dimension of the current selection, as a type string
			// equal to "fact".
			return new KeyPopupMenu(_dimensionPanel, this, parent, key, "fact".equals(getDimension().getType()));
		}
		if (data instanceof SqlkeyloaderType) {
			SqlkeyloaderType loader = (SqlkeyloaderType) data;
			Object parent = getParent(data);
			return new SqlKeyLoaderPopupMenu(_dimensionPanel, this, parent, loader);
		}
		if (data instanceof TimekeyloaderType) {
			TimekeyloaderType loader = (TimekeyloaderType) data;
			Object parent = getParent(data);
			return new TimeKeyLoaderPopupMenu(_dimensionPanel, this, parent, loader);
		}
		if (data instanceof NumberkeyloaderType) {
			NumberkeyloaderType loader = (NumberkeyloaderType) data;
			Object parent = getParent(data);
			return new NumberKeyLoaderPopupMenu(_dimensionPanel, this, parent, loader);
		}
		if (data instanceof ExpressionkeyloaderType) {
			ExpressionkeyloaderType loader = (ExpressionkeyloaderType) data;
			Object parent = getParent(data);
			return new ExpressionKeyLoaderPopupMenu(_dimensionPanel, this, parent, loader);
		}
		return null;
	}

	/**
	 * Removes the element from its parent's content list, found through `getParent`. If the parent
	 * is none of the listed types, nothing is removed.
	 */
	public void removeData(Object data) {
		Object parent = getParent(data);
		if (parent instanceof ConfigurationType) {
			ConfigurationType config = (ConfigurationType) parent;
			config.getContent().remove(data);
		} else if (parent instanceof KeyType) {
			KeyType key = (KeyType) parent;
			key.getContent().remove(data);
		} else if (parent instanceof DimensionType) {
			DimensionType dimension = (DimensionType) parent;
			dimension.getContent().remove(data);
		} else if (parent instanceof SqlkeyloaderType) {
			SqlkeyloaderType loader = (SqlkeyloaderType) parent;
			loader.getContent().remove(data);
		} else if (parent instanceof TimekeyloaderType) {
			TimekeyloaderType loader = (TimekeyloaderType) parent;
			loader.getContent().remove(data);
		} else if (parent instanceof ExpressionkeyloaderType) {
			ExpressionkeyloaderType loader = (ExpressionkeyloaderType) parent;
			loader.getContent().remove(data);
		}
	}

	/**
	 * Also updates the dimension panel as a side effect. A dimension clears the attribute view
	 * with null. Keys and loaders show themselves. Any other element clears the details and
	 * returns null.
	 */
	public PropertySource createProperties(Object data) {
		if (data instanceof DimensionType) {
			DimensionType dimension = (DimensionType) data;
			_dimensionPanel.showAttributes(null);
			return new DimensionPropertySource(_editorPanel.getConfiguration(), dimension);
		}
		if (data instanceof KeyType) {
			KeyType key = (KeyType) data;
			_dimensionPanel.showAttributes(key);
			// Key properties need the fact flag. Loader properties need only the selected
			// dimension's name.
			boolean isFactDimension = getDimension().getType().equals("fact");
			return new KeyPropertySource(_editorPanel.getConfiguration(), getDimension().getName(), key, isFactDimension);
		}
		if (data instanceof SqlkeyloaderType) {
			SqlkeyloaderType loader = (SqlkeyloaderType) data;
			_dimensionPanel.showAttributes(loader);
			return new SqlKeyLoaderPropertySource(_editorPanel.getConfiguration(), getDimension().getName(), loader);
		}
		if (data instanceof TimekeyloaderType) {
			TimekeyloaderType loader = (TimekeyloaderType) data;
			_dimensionPanel.showAttributes(loader);
			return new TimeKeyLoaderPropertySource(_editorPanel.getConfiguration(), getDimension().getName(), loader);
		}
		if (data instanceof NumberkeyloaderType) {
			NumberkeyloaderType loader = (NumberkeyloaderType) data;
			_dimensionPanel.showAttributes(loader);
			return new NumberKeyLoaderPropertySource(_editorPanel.getConfiguration(), getDimension().getName(), loader);
		}
		if (data instanceof ExpressionkeyloaderType) {
			ExpressionkeyloaderType loader = (ExpressionkeyloaderType) data;
			_dimensionPanel.showAttributes(loader);
			return new ExpressionKeyLoaderPropertySource(_editorPanel.getConfiguration(), getDimension().getName(), loader);
		}
		_dimensionPanel.clearDetails();
		return null;
	}

	/**
	 * Creates a SQL loader whose database is the name taken through the column's table and
	 * database chain, and whose expression is the column's SQL. The loader is appended to the
	 * target if the target is a dimension, key or SQL loader.
	 */
	private void importColumnWrapper(Object target, ColumnWrapper columnWrapper) throws Exception {
		SqlkeyloaderType sqlKeyLoader = new SqlkeyloaderType();
		sqlKeyLoader.setDatabase(columnWrapper.getTable().getDatabase().getDatabase().getName());
		sqlKeyLoader.setExpression(columnWrapper.getSQLExpression());
		if (target instanceof DimensionType) {
			DimensionType targetDimension = (DimensionType) target;
			targetDimension.getContent().add(sqlKeyLoader);
		} else if (target instanceof KeyType) {
			KeyType targetKey = (KeyType) target;
			targetKey.getContent().add(sqlKeyLoader);
		} else if (target instanceof SqlkeyloaderType) {
			SqlkeyloaderType targetSqlKeyLoader = (SqlkeyloaderType) target;
			targetSqlKeyLoader.getContent().add(sqlKeyLoader);
		}
		/* Remember the new path to automatically expand it after refresh. */
		_newPath = getSelectionPath().pathByAddingChild(sqlKeyLoader);
	}
	
	/**
	 * Works like the column import, but builds a time loader that takes only the wrapper's
	 * pattern.
	 */
	private void importTimeWrapper(Object target, TimeWrapper timeWrapper) throws Exception {
		TimekeyloaderType timeKeyLoader = new TimekeyloaderType();
		timeKeyLoader.setPattern(timeWrapper.getPattern());
		if (target instanceof DimensionType) {
			DimensionType targetDimension = (DimensionType) target;
			targetDimension.getContent().add(timeKeyLoader);
		} else if (target instanceof KeyType) {
			KeyType targetKey = (KeyType) target;
			targetKey.getContent().add(timeKeyLoader);
		} else if (target instanceof TimekeyloaderType) {
			TimekeyloaderType targetTimeKeyLoader = (TimekeyloaderType) target;
			targetTimeKeyLoader.getContent().add(timeKeyLoader);
		}
		/* Remember the new path to automatically expand it after refresh. */
		_newPath = getSelectionPath().pathByAddingChild(timeKeyLoader);
	}

	/**
	 * Returns the last component of each selected path, in the tree's selection order. With no
	 * selection it returns an empty list, not null.
	 */
	public List<Object> getSelectedElements() {
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return new ArrayList<Object>();
		}
		List<Object> result = new ArrayList<Object>();
		for(int n=0; n<paths.length; n++) {
			result.add(paths[n].getLastPathComponent());
		}
		return result;
	}

	/**
	 * Component 0 is the hidden configuration root and component 1 is the dimension. For example,
	 * the path [config, dimA, key1, sqlLoader] returns dimA. With no selection it returns null.
	 */
	public DimensionType getDimension() {
		TreePath path = getSelectionPath();
		if (path == null) {
			return null;
		}
		Object object = path.getPathComponent(1);
		DimensionType dimension = (DimensionType) object;
		return dimension;
	}

	/**
	 * Lets menus that hold only the tree record an undo point on the editor.
	 */
	public void addUndoPoint() {
		_editorPanel.addUndoPoint();
	}

	/**
	 * Returns the parent's own content list, not a copy, so the popup menus can check an element's
	 * position in it. It returns null when the parent is none of the listed types. The cast to
	 * `List<Object>` is unchecked.
	 */
	public List<Object> getParentList(Object object) {
		List<?> list = null;
		Object parent = getParent(object);
		if (parent instanceof ConfigurationType) {
			list = ((ConfigurationType) parent).getContent();
		} else if (parent instanceof DimensionType) {
			list = ((DimensionType) parent).getContent();
		} else if (parent instanceof KeyType) {
			list = ((KeyType) parent).getContent();
		} else if (parent instanceof SqlkeyloaderType) {
			list = ((SqlkeyloaderType) parent).getContent();
		} else if (parent instanceof TimekeyloaderType) {
			list = ((TimekeyloaderType) parent).getContent();
		} else if (parent instanceof ExpressionkeyloaderType) {
			list = ((ExpressionkeyloaderType) parent).getContent();
		}
		return (List<Object>) list;
	}
}
