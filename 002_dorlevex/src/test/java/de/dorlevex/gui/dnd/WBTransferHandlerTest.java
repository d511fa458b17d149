/*
 * Runs the shared transfer handler through whole exchanges: createTransferable on a source,
 * importData into a target, then exportDone. The tests cover a drag move, a cut followed by a
 * paste, a refused type and a copy out of an explorer tree. Between createTransferable and
 * exportDone the handler holds the dragged object. After exportDone getTransferData gives null.
 */
package de.dorlevex.gui.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.gui.explorer.ExplorerTree;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.Test;

public class WBTransferHandlerTest {

	/** a query editor cell: holds one object, takes strings, gives its object away on a move */
	private static class Cell extends NESWPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * Set to null once a move hands the object away.
		 */
		private Object _data;
		/**
		 * Records every object given to importData, so a test can see what arrived.
		 */
		private final List<Object> _imported = new ArrayList<Object>();

		Cell(final Object data) {
			super(null, false, 2, null);
			_data = data;
		}

		@Override
		public Object getData() {
			return _data;
		}

		@Override
		public void removeData(final Object data) {
			// Compares by identity, so only the exact object that was exported is cleared.
			if (data == _data) {
				_data = null;
			}
		}

		@Override
		public boolean canImport(final Object data) {
			// Only strings are accepted, which is why the Integer in
			// refusesWhatTheTargetDoesNotTake is turned down.
			return data instanceof String;
		}

		@Override
		public void importData(final Object data) {
			_imported.add(data);
		}
	}

	/**
	 * One handler is shared by all tests, so each exchange is ended with exportDone to clear the
	 * object it holds.
	 */
	private final WBTransferHandler _handler = WBTransferHandler.getSingleton();

	@Test
	public void movesAnObjectFromOnePanelIntoAnother() {
		final Cell source = new Cell("header");
		final Cell target = new Cell(null);
		final Transferable t = _handler.createTransferable(source);
		assertEquals("header", _handler.getTransferData());
		assertTrue(_handler.importData(new TransferHandler.TransferSupport(target, t)));
		assertEquals(List.of("header"), target._imported);
		// A MOVE makes the handler call removeData on the source, which empties it.
		_handler.exportDone(source, t, TransferHandler.MOVE);
		assertNull(source.getData());
		assertNull(_handler.getTransferData());
	}

	@Test
	public void pastesWhatWasCut() {
		final Cell source = new Cell("header");
		final Cell target = new Cell(null);
		final Transferable t = _handler.createTransferable(source);
		// a cut ends the export before the paste
		_handler.exportDone(source, t, TransferHandler.MOVE);
		assertNull(source.getData());
		// The handler's held object is already cleared by exportDone here, yet the import
		// succeeds, so the data comes from the Transferable t.
		assertTrue(_handler.importData(new TransferHandler.TransferSupport(target, t)));
		assertEquals(List.of("header"), target._imported);
	}

	@Test
	public void refusesWhatTheTargetDoesNotTake() {
		final Integer number = 7;
		final Cell source = new Cell(number);
		final Cell target = new Cell(null);
		final Transferable t = _handler.createTransferable(source);
		assertFalse(_handler.importData(new TransferHandler.TransferSupport(target, t)));
		assertTrue(target._imported.isEmpty());
		// NONE gives nothing away, so the source keeps its very same object.
		_handler.exportDone(source, t, TransferHandler.NONE);
		assertSame(number, source.getData());
		assertNull(_handler.getTransferData());
	}

	@Test
	public void explorerTreesAreCopiedFromNeverMoved() {
		final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		root.add(new DefaultMutableTreeNode("key"));
		final ExplorerTree tree = new ExplorerTree(new DefaultTreeModel(root)) {
			private static final long serialVersionUID = 1L;

			@Override
			public void rebuild() {
			}
		};
		// Row 0 is the root, so row 1 selects the "key" child.
		tree.setSelectionRow(1);
		// Tree sources offer only COPY, so a drag never removes a node.
		assertEquals(TransferHandler.COPY, _handler.getSourceActions(tree));
		final Transferable t = _handler.createTransferable(tree);
		assertEquals("key", _handler.getTransferData());
		_handler.exportDone(tree, t, TransferHandler.COPY);
		assertNull(_handler.getTransferData());
	}
}
