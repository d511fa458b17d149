/*
 * Keeps the one object being dragged in a shared handler: createTransferable reads it from a
 * DnDTree or NESWPanel source and remembers it with its Transferable. canImport and importData
 * hand it to DndTarget components, and exportDone removes it from the source after a move, then
 * clears both fields. Since the object stays in the field and is never serialized, drags work
 * between components that use getSingleton.
 */
package de.dorlevex.gui.dnd;

import de.dorlevex.gui.explorer.ExplorerTree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drag and drop of workbench objects (expressions, wrappers, XML elements) inside the workbench:
 * the sources are the explorer trees (copy only), the editor trees and the editor panels;
 * the targets are the DndTargets. The object being dragged stays in the handler, so it
 * need not be serializable.
 */
public class WBTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 22L;

	/**
	 * The JVM-local MIME type lets the Transferable carry any object by reference, without
	 * serializing it.
	 */
	private static final DataFlavor FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object", "Workbench object");

	private static final WBTransferHandler _singleton = new WBTransferHandler();

	private Object _transferData = null;

	private Transferable _transferable = null;

	public static WBTransferHandler getSingleton() {
		return _singleton;
	}

	/**
	 * @return the object being dragged, null if none
	 */
	public Object getTransferData() {
		return _transferData;
	}

	@Override
	public int getSourceActions(final JComponent c) {
		// A drag started from an explorer tree can only copy.
		return c instanceof ExplorerTree ? COPY : COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(final JComponent c) {
		Object data = null;
		if (c instanceof DnDTree) {
			data = ((DnDTree) c).getData();
		} else if (c instanceof NESWPanel) {
			data = ((NESWPanel) c).getData();
		}
		// A source with nothing to drag yields null, and Swing starts no drag for a null
		// Transferable.
		if (data == null) {
			return null;
		}
		final Object transferData = data;
		_transferData = data;
		_transferable = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { FLAVOR };
			}

			public boolean isDataFlavorSupported(final DataFlavor flavor) {
				return FLAVOR.equals(flavor);
			}

			public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return transferData;
			}
		};
		return _transferable;
	}

	@Override
	public boolean canImport(final JComponent c, final DataFlavor[] flavors) {
		// Accepts on any DndTarget while a drag is under way; whether the object fits is decided
		// by the target in dragOver and importData.
		return c instanceof DndTarget && _transferData != null;
	}

	@Override
	public boolean importData(final JComponent c, final Transferable t) {
		Object data = _transferData;
		// The remembered object comes first; the Transferable is read only once the field has been
		// cleared.
		if (data == null && t != null && t.isDataFlavorSupported(FLAVOR)) {
			try {
				data = t.getTransferData(FLAVOR);
			} catch (final Exception e) {
				return false;
			}
		}
		if (c instanceof DndTarget && data != null && ((DndTarget) c).canImport(data)) {
			((DndTarget) c).importData(data);
			return true;
		}
		return false;
	}

	@Override
	protected void exportDone(final JComponent source, final Transferable t, final int action) {
		// An export other than the one last created returns here and leaves the current object in
		// place.
		if (t == null || t != _transferable) {
			return;
		}
		if (action == MOVE) {
			if (source instanceof DnDTreeWithPropertyChange) {
				((DnDTreeWithPropertyChange) source).removeData(_transferData);
				((DnDTreeWithPropertyChange) source).refresh();
			} else if (source instanceof NESWPanel) {
				((NESWPanel) source).removeData(_transferData);
				((NESWPanel) source).refresh();
			}
		}
		_transferData = null;
		_transferable = null;
	}
}
