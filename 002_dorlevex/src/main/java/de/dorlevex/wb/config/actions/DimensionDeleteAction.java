/*
 * Confirms, then deletes the elements selected in the dimension tree under a single undo point,
 * counting the references the refactorer removes. Dimensions go through the refactorer by name,
 * except the fact dimension. Any other element is removed from the list the tree reports as its
 * parent. Keys first have their references cleared: as facts when the shown dimension is the fact
 * dimension, otherwise as keys of that dimension.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.dimension.DimensionPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveDimensionVisitor;
import de.dorlevex.xml.refactor.RemoveFactVisitor;
import de.dorlevex.xml.refactor.RemoveKeyVisitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Deletes the dimensions, keys and key loaders selected in the dimension tree,
 * together with the references to them. The fact dimension and the root key of
 * a dimension are kept.
 */
public class DimensionDeleteAction implements ActionListener {

	private DimensionPanel _editor;

	public DimensionDeleteAction(DimensionPanel editor) {
		_editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			List<Object> elements = _editor.getTree().getSelectedElements();
			if (elements.isEmpty() || JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(),
					I18N.get("configeditor.dimension.confirm.delete")) != JOptionPane.YES_OPTION) {
				return;
			}
			DimensionType dimension = _editor.getTree().getDimension();
			ConfigurationType configuration = _editor.getConfigEditor().getConfiguration();
			_editor.getConfigEditor().addUndoPoint();
			int references = 0;
			for (Object element : elements) {
				if (element instanceof DimensionType) {
					DimensionType deleted = (DimensionType) element;
					// The fact dimension is skipped silently, with no message.
					if (!"fact".equals(deleted.getType())) {
						references += ConfigRefactorer.refactor(configuration, new RemoveDimensionVisitor(deleted.getName()));
					}
					continue;
				}
				List<Object> parentElements = _editor.getTree().getParentList(element);
				// Elements without a parent list, or no longer in it, are skipped rather than
				// removed or refactored.
				if (parentElements == null || !parentElements.contains(element)) {
					continue;
				}
				if (element instanceof KeyType) {
					String id = ((KeyType) element).getId();
					// The tree's dimension, read before the loop, names the dimension for every
					// key removed in this call.
					if ("fact".equals(dimension.getType())) {
						references += ConfigRefactorer.refactor(configuration, new RemoveFactVisitor(id));
					} else {
						references += ConfigRefactorer.refactor(configuration, new RemoveKeyVisitor(dimension.getName(), id));
					}
				}
				parentElements.remove(element);
			}
			_editor.refresh();
			// Details are cleared because the panel may be showing an element that was just
			// removed.
			_editor.clearDetails();
			if (references > 0) {
				IOlapGUI.getInstance().showStatus(I18N.get("refactor.message.delete", Integer.toString(references)));
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.dimension.error.delete"), e);
		}
	}
}
