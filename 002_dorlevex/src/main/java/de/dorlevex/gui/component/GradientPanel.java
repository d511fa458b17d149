/*
 * Paints a panel whose opaque background is covered by a gradient across its full width.
 */
package de.dorlevex.gui.component;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Header background: when opaque, a horizontal gradient from the background colour to the control colour.
 */
public class GradientPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public GradientPanel(final LayoutManager layout, final Color background) {
		super(layout);
		setBackground(background);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		// The superclass fills the plain background first, and the gradient then paints over it.
		super.paintComponent(g);
		if (isOpaque()) {
			// Painting goes on a copy of the graphics that is then disposed, so the paint setting
			// does not leak to the children or the border.
			final Graphics2D g2 = (Graphics2D) g.create();
			g2.setPaint(new GradientPaint(0, 0, getBackground(), getWidth(), 0, UIManager.getColor("control")));
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.dispose();
		}
	}
}
