package de.dorlevex.gui.component;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Base of the read-only tree models: keeps the listeners, the subclass answers the structure.
 */
public abstract class AbstractTreeModel implements TreeModel {

	protected List<TreeModelListener> _listeners = new ArrayList<TreeModelListener>();

	/**
	 * addTreeModelListener
	 * @param listener
	 */

	public void addTreeModelListener(TreeModelListener listener) {
		_listeners.add(listener);
	}

	/**
	 * removeTreeModelListener
	 * @param listener
	 */

	public void removeTreeModelListener(TreeModelListener listener) {
		_listeners.remove(listener);
	}

	public void valueForPathChanged(TreePath path, Object value) {
	}
}
