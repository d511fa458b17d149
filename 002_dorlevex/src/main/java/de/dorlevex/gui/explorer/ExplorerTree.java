package de.dorlevex.gui.explorer;

import de.dorlevex.gui.dnd.DnDTree;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree of an explorer tab; its elements are copied into the editors by drag and drop.
 */
public abstract class ExplorerTree extends DnDTree {

	private static final long serialVersionUID = 22L;

	public ExplorerTree(final TreeModel model) {
		super(model);
	}

	/**
	 * Reloads the tree
	 */
	public abstract void rebuild();

	/**
	 * @return the path in this tree that stands for a path of an earlier tree
	 */
	public TreePath findNewTreePath(final TreePath old) {
		return old;
	}
}
