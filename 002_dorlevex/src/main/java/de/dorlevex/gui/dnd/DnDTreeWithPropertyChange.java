package de.dorlevex.gui.dnd;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.property.basic.PropertyChangeEvent;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.TooManyListenersException;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of an editor whose elements are dragged and dropped within the workbench: the selected
 * element shows its properties, a change of them refreshes the tree and selects the element again,
 * a right click opens the element's menu. While an object is dragged over the tree, the selection
 * follows the mouse, so getData() is the element a drop would go to.
 */
public abstract class DnDTreeWithPropertyChange extends DnDTree implements DndTarget, PropertyChangeListener, TreeSelectionListener, DropTargetListener {

	private static final long serialVersionUID = 22L;

	public DnDTreeWithPropertyChange(final TreeModel model) {
		super(model);
		try {
			getDropTarget().addDropTargetListener(this);
		} catch (final TooManyListenersException e) {
			e.printStackTrace();
		}
		addTreeSelectionListener(this);
		addMouseListener(this);
	}

	/**
	 * @return the properties of a tree element, null if it has none
	 */
	public abstract PropertySource createProperties(Object data);

	/**
	 * Rebuilds the tree from the edited data
	 */
	public abstract void refresh();

	/**
	 * @return the element above the passed one in the tree, null if it isn't there
	 */
	protected Object getParent(final Object child) {
		final TreePath path = findPath(new TreePath(getModel().getRoot()), child);
		return path == null ? null : unwrap(path.getParentPath().getLastPathComponent());
	}

	/**
	 * @return the path below the passed one to the tree element that holds the data, null if it isn't there
	 */
	private TreePath findPath(final TreePath path, final Object data) {
		final Object node = path.getLastPathComponent();
		for (int n = 0; n < getModel().getChildCount(node); n++) {
			final TreePath child = path.pathByAddingChild(getModel().getChild(node, n));
			final TreePath found = unwrap(child.getLastPathComponent()) == data ? child : findPath(child, data);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void addUndoPoint() {
	}

	public boolean canImport(final Object data) {
		return false;
	}

	public void importData(final Object data) {
	}

	public void valueChanged(final TreeSelectionEvent e) {
		IOlapGUI.getInstance().showProperties(createProperties(getData()), this);
	}

	public void beforePropertyChange(final PropertyChangeEvent evt) {
		addUndoPoint();
	}

	public void afterPropertyChange(final PropertyChangeEvent evt) {
		final Object data = getData();
		refresh();
		setSelectionPath(findPath(new TreePath(getModel().getRoot()), data));
	}

	public void dragEnter(final DropTargetDragEvent event) {
		dragOver(event);
	}

	public void dragOver(final DropTargetDragEvent event) {
		if (canImport(WBTransferHandler.getSingleton().getTransferData())) {
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
	}

	public void dragExit(final DropTargetEvent event) {
	}

	public void drop(final DropTargetDropEvent event) {
		refresh();
	}

	public void dropActionChanged(final DropTargetDragEvent event) {
	}
}
