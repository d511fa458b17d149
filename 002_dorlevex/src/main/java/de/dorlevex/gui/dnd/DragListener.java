package de.dorlevex.gui.dnd;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Starts a drag through the component's transfer handler, once per mouse gesture:
 * a move if the handler allows it, else a copy.
 */
public class DragListener extends MouseMotionAdapter {

	private boolean _dragging = false;

	@Override
	public void mouseDragged(final MouseEvent e) {
		if (!_dragging) {
			_dragging = true;
			final JComponent c = (JComponent) e.getSource();
			final TransferHandler handler = c.getTransferHandler();
			if (handler != null) {
				handler.exportAsDrag(c, e, (handler.getSourceActions(c) & TransferHandler.MOVE) != 0 ? TransferHandler.MOVE : TransferHandler.COPY);
			}
		}
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
		_dragging = false;
	}
}
