/*
 * Lays out a fixed-width masked entry field for len groups of four hex digits, an optional edit
 * button and a stretching filler panel. After each key release, check() enables the button only
 * while the editor is editable and every mask position is filled. setEditable applies the same
 * rule at once, so the button follows both the typed text and the editable flag.
 */
package de.dorlevex.wb.license;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

/**
 * Entry field for a dash-separated hexadecimal code.
 */
public class CodeEditor extends JPanel {

	private static final long serialVersionUID = 22L;

	private JFormattedTextField _field;

	private JButton _button;

	private boolean _editable;
	
	public CodeEditor(int len, JButton editButton) {
		try {
			Font font = new Font("Courier New",Font.PLAIN,12); 
			GridBagLayout gbLayout = new GridBagLayout();
			setLayout(gbLayout);
			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.weightx = 0;
			gc.insets = new Insets(2, 2, 2, 2);
			_button = editButton;
			_editable = true;
			// Setup the code enter field: groups of four hex digits.
			String formatString = "";
			// Builds the mask; for len = 3 the loop yields HHHH-HHHH-HHHH, where MaskFormatter's H
			// accepts one hexadecimal character.
			for (int n = 0; n < len; n++) {
				if (n > 0)
					formatString += "-";
				formatString += "HHHH";
			}
			MaskFormatter format = new MaskFormatter(formatString);
			_field = new JFormattedTextField(format);
			// Width grows at 36 pixels per group, so len = 3 gives 108 by 20; min, max and
			// preferred sizes are set equal to keep the field that size.
			_field.setMinimumSize(new Dimension(36 * len, 20));
			_field.setMaximumSize(_field.getMinimumSize());
			_field.setPreferredSize(_field.getMinimumSize());
			_field.setFont(font);
			add(_field, gc);
			gc.gridx++;
			// Edit button
			if (editButton != null) {
				add(editButton, gc);
				gc.gridx++;
			}
			// Only the trailing empty panel gets horizontal weight, so extra width goes to it and
			// the field and button stay at the left.
			gc.weightx = 1.0d;
			gc.fill = GridBagConstraints.HORIZONTAL;
			JPanel rest = new JPanel();
			add(rest, gc);
			
			_field.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent arg0) {
				}

				public void keyReleased(KeyEvent arg0) {
					check();
				}

				public void keyTyped(KeyEvent arg0) {
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * The code is complete when no position of the mask is left blank.
	 */
	private boolean checkFields() {
		String code = _field.getText();
		if (code == null)
			return false;
		for (int n = 0; n < code.length(); n++) {
			// MaskFormatter fills unentered positions with its placeholder, a space by default, so
			// any whitespace means the code is incomplete.
			if (Character.isWhitespace(code.charAt(n))) {
				return false;
			}
		}
		return true;
	}

	public void check() {
		if (_button != null) {
			boolean wasEnabled = _button.isEnabled();
			boolean isEnabled = _editable && checkFields();
			_button.setEnabled(isEnabled);
			if (wasEnabled != isEnabled) {
				updateUI();
			}
		}
	}

	public void setCode(String code) {
		clear();
		if (code != null)
			_field.setText(code);
	}

	public String getCode() {
		return _field.getText();
	}

	public void clear() {
		_field.setValue(null);
	}

	public void setEditable(boolean editable) {
		_editable = editable;
		_field.setEditable(editable);
		_field.setEnabled(editable);
		if (_button != null) {
			_button.setEnabled(editable && checkFields());
		}
	}
}
