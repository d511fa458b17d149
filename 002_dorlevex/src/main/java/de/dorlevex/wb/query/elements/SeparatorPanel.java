package de.dorlevex.wb.query.elements;

import com.jgoodies.forms.factories.DefaultComponentFactory;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Die Ueberschrift eines Elements: ein Text mit einer Linie
 */
public class SeparatorPanel extends JPanel {
	private static final long serialVersionUID = 22L;

	/**
	 * Constructor of SeparatorPanel
	 * 
	 * @param text Text of the caption
	 * @param background Background color
	 */
	public SeparatorPanel(String text, Color background) {
		super(new BorderLayout());
		setBackground(background);
		JComponent separator = DefaultComponentFactory.getInstance().createSeparator(text);
		separator.setOpaque(false);
		add(separator, BorderLayout.CENTER);
	}
}
