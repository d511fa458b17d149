/*
 * Dialog for plain text: check never throws, so any text passes, and showTextAreaOnly returning
 * true asks the base dialog for the text area alone, with null tree model and renderer.
 */
package de.dorlevex.gui.property.editor.string;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.PropertyTranslator;
import de.dorlevex.gui.property.editor.BasicEditorDialog;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Editor of a text or a format pattern: the text alone, nothing to check.
 */
public class StringEditor extends BasicEditorDialog {

	private static final long serialVersionUID = 22L;

	public StringEditor(final String propertyName, final String value) {
		super(IOlapGUI.getInstance().getContentFrame(), PropertyTranslator.translate(propertyName), value);
	}

	@Override
	protected void check(final String expression) {
	}

	@Override
	protected TreeModel getTreeModel() {
		return null;
	}

	@Override
	protected TreeCellRenderer getTreeCellRenderer() {
		return null;
	}

	@Override
	protected boolean showTextAreaOnly() {
		return true;
	}
}
