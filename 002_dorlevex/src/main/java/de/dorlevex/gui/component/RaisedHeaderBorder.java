package de.dorlevex.gui.component;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Border of a header: a light line above and left, a shadow below, so that it looks raised.
 */
public class RaisedHeaderBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	@Override
	public Insets getBorderInsets(final Component c) {
		return new Insets(1, 1, 1, 0);
	}

	@Override
	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		g.setColor(UIManager.getColor("controlLtHighlight"));
		g.fillRect(x, y, width, 1);
		g.fillRect(x, y, 1, height);
		g.setColor(UIManager.getColor("controlShadow"));
		g.fillRect(x, y + height - 1, width, 1);
	}
}
