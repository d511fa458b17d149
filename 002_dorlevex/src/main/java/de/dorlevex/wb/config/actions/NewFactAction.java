/*
 * Adds a fact to the configuration's fact dimension, and provides the recursive id lookup that the
 * key rename also uses. The user enters an id. A blank entry or a cancel ends at once. The id is
 * checked for a valid name, and the first dimension whose type is exactly "fact" is then looked
 * up. A new key with that id is appended to that dimension's root key, unless the id is already
 * used anywhere in its key tree, and the editor is rebuilt.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.dimension.Refreshable;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class NewFactAction implements ActionListener {

	private Refreshable _editor;

	public NewFactAction(Refreshable editor) {
		_editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			String id = JOptionPane.showInputDialog(
					I18N.get("configeditor.dimension.field.fact"));
			if (id == null || id.trim().length() == 0) {
				return;
			}
			// The undo point is taken before the name check, so a rejected id still leaves an undo
			// point.
			_editor.getEditor().addUndoPoint();
			ValidateableXmlClass.checkName(id, I18N.get("configeditor.dimension.error.invalidfactid"));
			DimensionType factDimension = null;
			Iterator<?> i = _editor.getEditor().getConfiguration().getContent().iterator();
			while (i.hasNext()) {
				Object element = i.next();
				if (!(element instanceof DimensionType)) {
					continue;
				}
				DimensionType dimension = (DimensionType) element;
				if (dimension.getType().equals("fact")) {
					factDimension = dimension;
					break;
				}
			}
			// With no fact dimension in the configuration nothing is added and no error is shown.
			if (factDimension != null) {
				if (keyExists(factDimension.getKey(), id)) {
					throw new Exception(
							I18N.get("configeditor.dimension.error.factexists", id));
				}
				KeyType fact = new KeyType();
				fact.setId(id);
				factDimension.getKey().getContent().add(fact);
				_editor.rebuild();
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					I18N.get("configeditor.dimension.error.createfact"), e);
		}
	}

	/**
	 * Depth-first search of a key and all nested keys for an exact id match. A key with a null id
	 * is skipped but its children are still searched, and content that is not a key is ignored.
	 */
	static boolean keyExists(KeyType key, String id) {
		if (key.getId() != null && key.getId().equals(id)) {
			return true;
		}
		Iterator<?> i = key.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (!(element instanceof KeyType)) {
				continue;
			}
			if (keyExists((KeyType) element, id)) {
				return true;
			}
		}
		return false;
	}
}
