/*
 * Base for tree renderers of configuration nodes. validate marks a node that fails its own check
 * by turning the text red and appending the message in brackets. toString replaces a null label
 * with "???".
 */
package de.dorlevex.wb.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

public abstract class ValidatingConfigCellRenderer extends
		DefaultTreeCellRenderer {

	public static final long serialVersionUID = 22L;

	/**
	 * Must run after the label text is set, because the error message is appended to getText().
	 */
	protected void validate(Object element) {
		try {
			if (element instanceof ValidateableXmlClass) {
				((ValidateableXmlClass) element).validate();
			}
		} catch (Exception e) {
			setForeground(Color.RED);
			setText(getText() + " [" + e.getMessage() + "]");
		}
	}

	protected String toString(String text) {
		if (text == null) {
			text = "???";
		}
		return text;
	}
}
