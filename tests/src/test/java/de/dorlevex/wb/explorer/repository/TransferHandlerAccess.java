package de.dorlevex.wb.explorer.repository;

import de.dorlevex.wb.explorer.repository.dnd.RepositoryTransferHandler;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;

import javax.swing.JComponent;

/**
 * Ends a drag as Swing does after a move: through the handler's exportDone.
 */
class TransferHandlerAccess extends RepositoryTransferHandler {

	private static final long serialVersionUID = 1L;

	void exportDone(JComponent source, Transferable data) {
		super.exportDone(source, data, DnDConstants.ACTION_MOVE);
	}
}
