/*
 * Draws a close image inside a button border on a tab, and also listens for mouse clicks on the
 * owning tabbed pane so it can remove that tab. paintIcon records the rectangle it last painted,
 * and mouseClicked tests each click against it. A click can therefore match only after the icon
 * has been painted at least once.
 */
package de.dorlevex.wb.sqlquery;

import de.dorlevex.gui.IOlapGUI;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class CloseIcon extends MouseAdapter implements Icon {

	private static final int INSET = 0;

	/**
	 * All instances share this button. It only lends its look-and-feel border and serves as the
	 * component the image is painted against.
	 */
	private static final JButton BORDER_WORKER = new JButton();

	private Icon _closeIcon = IOlapGUI.loadIcon("icon_close.gif");

	private JTabbedPane _parentTabbedPane;

	private JComponent _tabbedComponent;

	private Rectangle _bounds = new Rectangle();

	public CloseIcon(JTabbedPane parentTabbedPane, JComponent tabbedComponent) {
		this._parentTabbedPane = parentTabbedPane;
		this._tabbedComponent = tabbedComponent;
		parentTabbedPane.addMouseListener(this);
	}

	public void mouseClicked(MouseEvent e) {
		if (_bounds.contains(e.getX(), e.getY())) {
			_parentTabbedPane.remove(_tabbedComponent);
			_parentTabbedPane.removeMouseListener(this);
		}
	}

	public int getIconHeight() {
		return _closeIcon.getIconHeight();
	}

	public int getIconWidth() {
		return _closeIcon.getIconWidth();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		_bounds.width = getIconWidth();
		_bounds.height = getIconHeight() - INSET;
		_bounds.x = x;
		_bounds.y = y + INSET;
		BORDER_WORKER.getBorder().paintBorder(BORDER_WORKER, g, _bounds.x,
				_bounds.y, _bounds.width, _bounds.height);
		g.translate(x - 1, _bounds.y);
		_closeIcon.paintIcon(BORDER_WORKER, g, 0, 0);
		g.translate(-(x - 1), -_bounds.y);
	}

}
