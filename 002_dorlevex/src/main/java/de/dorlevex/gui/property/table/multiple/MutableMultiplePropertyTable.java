/*
 * Adds reordering and removal of rows on top of the multiple property table, working on a backing
 * element list that subclasses return from getAllElements. Rows correspond, in list order, to the
 * list elements that are instances of one of the element classes, and transferIndex converts a row
 * to a list index. Swaps and removals change the list in place, so it must support set and remove,
 * and setSources() is expected to rebuild the rows from it afterwards.
 */
package de.dorlevex.gui.property.table.multiple;

import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.xml.property.basic.PropertySource;

import java.util.List;

public abstract class MutableMultiplePropertyTable extends MultiplePropertyTable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Classes whose instances appear as rows; other list elements are skipped when counting rows.
	 */
	private Class<? extends Object>[] _elementClasses;

	public MutableMultiplePropertyTable(ModelInformationProvider container, PropertySource.Property[] properties, Class<? extends Object>[] elementClasses) {
		super(container, properties);
		_elementClasses = elementClasses;
	}
	
	public abstract void setSources();
	
	public abstract void addElement();
	
	public abstract List<?> getAllElements();

	/**
	 * Swaps the two rows' elements in the backing list; a row of -1 or one without a matching
	 * element leaves the list as it is. The table itself is not rebuilt here.
	 */
	public void swapElements(int row1, int row2) {
		if (row1 == -1 || row2 == -1) {
			return;
		}
		List<Object> elements = (List<Object>) getAllElements();
		int i1 = transferIndex(row1);
		int i2 = transferIndex(row2);
		if (i1 == -1 || i2 == -1) {
			return;
		}
		Object o1 = elements.get(i1);
		Object o2 = elements.get(i2);
		elements.set(i1, o2);
		elements.set(i2, o1);
	}

	public void removeElements() {
		int[] rows = getSelectedRows();
		if (rows.length > 0) {
			// Removes from the last selected row upwards, so earlier rows keep their indices: with
			// rows 1 and 3 selected, removing row 1 first would turn row 3 into row 2.
			for (int n = (rows.length - 1); n >= 0; n--) {
				removeElement(rows[n]);
			}
			setSources();
		}
	}

	public void moveUp() {
		int min = getSelectionModel().getMinSelectionIndex();
		int max = getSelectionModel().getMaxSelectionIndex();
		// A selection touching row 0 cannot move up and is left as it is.
		if (min < 1 || max < 1) {
			return;
		}
		// Each row from min to max, including unselected rows between them, swaps with the one
		// above: with elements A B C D and rows 2 to 3 selected, the swaps give A C B D, then A C
		// D B, and the selection becomes rows 1 to 2.
		for (int n = min; n <= max; n++) {
			swapElements(n - 1, n);
		}
		setSources();
		getSelectionModel().setSelectionInterval(min - 1, max - 1);
	}

	public void moveDown() {
		int min = getSelectionModel().getMinSelectionIndex();
		int max = getSelectionModel().getMaxSelectionIndex();
		// A selection including the last row cannot move down.
		if (min < 0 || max < 0 || max >= (getModel().getRowCount() - 1)) {
			return;
		}
		// Walks bottom-up, the mirror of moveUp, so the element below the selection ends up above
		// it.
		for (int n = max; n >= min; n--) {
			swapElements(n, n + 1);
		}
		setSources();
		getSelectionModel().setSelectionInterval(min + 1, max + 1);
	}

	// Maps a table row to its index in the element list, counting only
	// elements that are instances of one of the element classes.
	private int transferIndex(int rowIndex) {
		// With elements [X, a, Y, b], where only a and b match, row 1 passes a at index 1 with
		// count 0, then returns index 3 for b; a row past the last match gives -1.
		int count = 0;
		List<Object> elements = (List<Object>) getAllElements();
		for (int n = 0; n < elements.size(); n++) {
			for (int c = 0; c < _elementClasses.length; c++) {
				if (_elementClasses[c].isInstance(elements.get(n))) {
					if (count == rowIndex) {
						return n;
					}
					count++;
					// Stops at the first matching class, so an element matching several classes is
					// counted once.
					break;
				}
			}
		}
		return -1;
	}

	/**
	 * onDelete receives the element after its removal from the list; the rows are not rebuilt
	 * here.
	 */
	public void removeElement(int rowIndex) {
		List<Object> elements = (List<Object>) getAllElements();
		int n = transferIndex(rowIndex);
		if (n == -1) {
			return;
		}
		Object element = elements.get(n);
		elements.remove(n);
		onDelete(element);
	}

}
