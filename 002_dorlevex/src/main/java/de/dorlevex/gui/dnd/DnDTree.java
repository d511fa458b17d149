package de.dorlevex.gui.dnd;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree whose selected element is dragged within the workbench (see WBTransferHandler).
 * A subclass that registers the tree as its own mouse listener gets the element's menu on a right click.
 */
public abstract class DnDTree extends JTree implements MouseListener {

	private static final long serialVersionUID = 22L;

	public DnDTree(final TreeModel model) {
		super(model);
		setDragEnabled(true);
		setTransferHandler(WBTransferHandler.getSingleton());
	}

	/**
	 * @return the selected element
	 */
	public Object getData() {
		return unwrap(getLastSelectedPathComponent());
	}

	static Object unwrap(final Object node) {
		return node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject() : node;
	}

	public void removeData(final Object data) {
	}

	protected JPopupMenu createPopUpMenu(final Object data) {
		return null;
	}

	public void mouseClicked(final MouseEvent e) {
	}

	public void mouseEntered(final MouseEvent e) {
	}

	public void mouseExited(final MouseEvent e) {
	}

	public void mousePressed(final MouseEvent e) {
		maybeShowPopup(e);
	}

	public void mouseReleased(final MouseEvent e) {
		maybeShowPopup(e);
	}

	private void maybeShowPopup(final MouseEvent e) {
		final TreePath path = e.isPopupTrigger() ? getClosestPathForLocation(e.getX(), e.getY()) : null;
		if (path != null) {
			setSelectionPath(path);
			final JPopupMenu popup = createPopUpMenu(getData());
			if (popup != null) {
				popup.show(this, e.getX(), e.getY());
			}
		}
	}
}
