/*
 * Frames the panel with a blue line while a drag it can import is over it, and on exit or drop
 * removes the frame; a drop then calls refresh so subclasses can redraw. The shared
 * WBTransferHandler performs the import and supplies the dragged object that dragOver passes to
 * canImport.
 */
package de.dorlevex.gui.dnd;

import java.awt.Color;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A panel that objects are dropped on: while an object it accepts is dragged over it, it is framed.
 * After a drop it refreshes.
 */
public abstract class DndTargetWithHighlightImpl extends JPanel implements DndTarget, DropTargetListener {

	private static final long serialVersionUID = 22L;

	private static final Border HIGHLIGHT = BorderFactory.createLineBorder(Color.BLUE, 2);

	public DndTargetWithHighlightImpl() {
		// Setting the handler gives the panel the drop target that the try block registers this
		// panel on, so drag events reach both the handler and these methods.
		setTransferHandler(WBTransferHandler.getSingleton());
		try {
			getDropTarget().addDropTargetListener(this);
		} catch (final TooManyListenersException e) {
			e.printStackTrace();
		}
	}

	public void refresh() {
	}

	public void dragEnter(final DropTargetDragEvent event) {
		dragOver(event);
	}

	public void dragOver(final DropTargetDragEvent event) {
		final boolean accept = canImport(WBTransferHandler.getSingleton().getTransferData());
		if (accept) {
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
		setBorder(accept ? HIGHLIGHT : null);
	}

	public void dragExit(final DropTargetEvent event) {
		setBorder(null);
	}

	public void drop(final DropTargetDropEvent event) {
		setBorder(null);
		refresh();
	}

	public void dropActionChanged(final DropTargetDragEvent event) {
	}
}
