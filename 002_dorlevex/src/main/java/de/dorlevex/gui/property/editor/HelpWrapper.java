/*
 * Holds one entry of the editor's help tree: toString gives the label shown, the notation is the
 * text inserted into the expression on double-click (null inserts nothing), and an optional icon.
 */
package de.dorlevex.gui.property.editor;

import javax.swing.Icon;

public class HelpWrapper {
	
	private String _text;
	private String _notation;
	private Icon _icon;

	public HelpWrapper(String text, String notation) {
		_text = text;
		_notation = notation;
		_icon = null;
	}
	
	public HelpWrapper(String text, String notation, Icon icon) {
		_text = text;
		_notation = notation;
		_icon = icon;
	}

	public HelpWrapper(String text) {
		_text = text;
		_notation = null;
		_icon = null;
	}
	
	public HelpWrapper(String text, Icon icon) {
		_text = text;
		_notation = null;
		_icon = icon;
	}

	public String toString() {
		return _text;
	}

	public String getNotation() {
		return _notation;
	}
	
	public Icon getIcon() {
		return _icon;
	}
}
