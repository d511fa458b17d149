/*
 * Moves the selected dimension tree elements one slot up or down inside the list that holds them,
 * and is bound to either direction by the flag given at construction. Each element is swapped with
 * its neighbour in the parent list, which is the configuration data itself, and the panel is
 * refreshed after each swap. The selection paths are read before any change and set again at the
 * end, so the moved elements stay selected.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.dimension.DimensionPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

public class DimensionMoveAction implements ActionListener {

	private DimensionPanel _editor;
	/**
	 * True moves elements toward the end of their parent list, false toward the start.
	 */
	private boolean _down;

	public DimensionMoveAction(DimensionPanel editor, boolean down) {
		_editor = editor;
		_down = down;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			TreePath[] selectionPaths = _editor.getTree().getSelectionPaths();
			List<Object> elements = _editor.getTree().getSelectedElements();
			// Moving down goes last-first, so a selected element never swaps back with a selected
			// one already moved. For list A,B,C with A and B selected: B then A gives C,A,B, while
			// A then B would give A,B,C again.
			if (_down) {
				List<Object> reverseElements = new ArrayList<Object>();
				Iterator<Object> i = elements.iterator();
				while (i.hasNext()) {
					reverseElements.add(0, i.next());
				}
				elements = reverseElements;
			}
			// the undo point sorts the configuration's content: take it before reading positions
			_editor.getConfigEditor().addUndoPoint();
			Iterator<?> i = elements.iterator();
			while (i.hasNext()) {
				Object element = i.next();
				if (element == null) {
					continue;
				}
				List<Object> parentElements = _editor.getTree().getParentList(element);
				if (parentElements == null) {
					continue;
				}
				int index = parentElements.indexOf(element);
				if (!_down) {
					// An element already at index 0 stays put when moving up, and the last element
					// stays put when moving down.
					if (index > 0) {
						Object prev = parentElements.get(index - 1);
						parentElements.set(index - 1, element);
						parentElements.set(index, prev);
						_editor.refresh();
					}
				} else {
					if (index < parentElements.size() - 1) {
						Object next = parentElements.get(index + 1);
						parentElements.set(index + 1, element);
						parentElements.set(index, next);
						_editor.refresh();
					}
				}
			}
			_editor.getTree().setSelectionPaths(selectionPaths);
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.dimension.error.move"), e);
		}
	}
}
