/*
 * Renames the selected dimensions and keys in the dimension tree, then updates references to them
 * across the configuration. For each selected element, a dimension goes to the dimension rename
 * and a key goes to the key rename, and any other element is skipped. Each rename asks for the new
 * name in its own dialog and catches its own errors. A failed or cancelled rename therefore does
 * not stop the others. An undo point is taken only after the new name passes its checks, just
 * before the model changes.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.dimension.DimensionPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RenameDimensionVisitor;
import de.dorlevex.xml.refactor.RenameFactVisitor;
import de.dorlevex.xml.refactor.RenameKeyVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DimensionRenameAction extends AbstractAction {

	public static final long serialVersionUID = 22L;

	private DimensionPanel _editor;

	public DimensionRenameAction(DimensionPanel editor) {
		_editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			List<Object> elements = _editor.getTree().getSelectedElements();
			Iterator<Object> i = elements.iterator();
			while (i.hasNext()) {
				Object element = i.next();
				if (element == null) {
					continue;
				}
				if (element instanceof DimensionType) {
					DimensionType dimension = (DimensionType) element;
					renameDimension(_editor.getConfigEditor().getConfiguration(), dimension);
				} else if (element instanceof KeyType) {
					KeyType key = (KeyType) element;
					// A key is renamed within the dimension the tree currently shows, not one
					// found from the key itself.
					DimensionType dimension = _editor.getTree().getDimension();
					renameKey(dimension, key);
				}
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					I18N.get("configeditor.dimension.error.rename"), e);
		}
	}

	/**
	 * Cancel (null) or an unchanged name ends quietly. A name already used by another dimension
	 * raises an error that is shown here, and nothing is changed.
	 */
	private void renameDimension(ConfigurationType configuration, DimensionType dimension) {
		try {
			String oldName = dimension.getName();
			String newName = JOptionPane.showInputDialog(
					I18N.get("configeditor.dimension.field.dimensionname"),
					dimension.getName());
			if (newName == null) {
				return;
			}
			if (newName.equals(oldName)) {
				return;
			}
			if (dimensionExists(configuration, newName)) {
				throw new Exception(
						I18N.get("configeditor.dimension.error.dimensionexists", newName));
			}
			_editor.getConfigEditor().addUndoPoint();
			dimension.setName(newName);
			// The visitor rewrites references from the old name to the new one. The returned count
			// only decides whether a status message appears, so zero updated references stays
			// silent.
			RenameDimensionVisitor v = new RenameDimensionVisitor(oldName, newName);
			int references = ConfigRefactorer.refactor(_editor.getConfigEditor().getConfiguration(), v);
			if (references > 0) {
				IOlapGUI.getInstance().showStatus(
						I18N.get("refactor.message.renamedimension", Integer.toString(references)));
			}
			_editor.getConfigEditor().getDimensionPanel().getTree().refresh();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					I18N.get("configeditor.dimension.error.rename"), e);
		}
	}

	/**
	 * Ids must be unique in the whole key tree of the dimension, not just among siblings. In a
	 * dimension whose type is "fact" (any case) the key is a fact and references are matched by id
	 * alone. Otherwise they are matched by dimension name plus id.
	 */
	private void renameKey(DimensionType dimension, KeyType key) {
		try {
			String oldId = key.getId();
			String newId = JOptionPane.showInputDialog(
					I18N.get("configeditor.dimension.field.id"), oldId);
			if (newId == null) {
				return;
			}
			if (newId.equals(oldId)) {
				return;
			}
			if (NewFactAction.keyExists(dimension.getKey(), newId)) {
				throw new Exception(I18N.get(dimension.getType().equalsIgnoreCase("fact")
						? "configeditor.dimension.error.factexists" : "configeditor.dimension.error.keyexists", newId));
			}
			_editor.getConfigEditor().addUndoPoint();
			key.setId(newId);
			if (dimension.getType().equalsIgnoreCase("fact")) {
				RenameFactVisitor v = new RenameFactVisitor(oldId, newId);
				int references = ConfigRefactorer.refactor(_editor.getConfigEditor().getConfiguration(), v);
				if (references > 0) {
					IOlapGUI.getInstance().showStatus(
							I18N.get("refactor.message.renamefact", Integer.toString(references)));
				}
			} else {
				RenameKeyVisitor v = new RenameKeyVisitor(dimension.getName(), oldId, newId);
				int references = ConfigRefactorer.refactor(_editor.getConfigEditor().getConfiguration(), v);
				if (references > 0) {
					IOlapGUI.getInstance().showStatus(
							I18N.get("refactor.message.renamekey", Integer.toString(references)));
				}
			}
			_editor.getConfigEditor().getDimensionPanel().getTree().refresh();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					I18N.get("configeditor.dimension.error.rename"), e);
		}
	}

	/**
	 * Compares only top-level dimensions of the configuration, case-sensitively, so "Sales" and
	 * "sales" count as different names.
	 */
	private boolean dimensionExists(ConfigurationType config, String name) {
		Iterator<?> i = XMLHelper.
				filterContent(config.getContent(), DimensionType.class).iterator();
		while (i.hasNext()) {
			DimensionType dimension = (DimensionType) i.next();
			if (dimension.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
