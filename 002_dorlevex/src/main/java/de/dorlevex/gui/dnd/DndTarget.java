package de.dorlevex.gui.dnd;

/**
 * A component that workbench objects can be dropped on (see WBTransferHandler).
 */
public interface DndTarget {

	boolean canImport(Object data);

	void importData(Object data);
}
