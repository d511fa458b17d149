/*
 * Static helpers that build a scroll pane or a split pane and strip the borders the look and feel
 * gives them.
 */
package de.dorlevex.gui.component;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Scroll and split panes without borders: the panels that hold them draw their own.
 */
public final class Factory {

	private Factory() {
	}

	public static JScrollPane createStrippedScrollPane(final Component component) {
		final JScrollPane scrollPane = new JScrollPane(component);
		scrollPane.setBorder(null);
		return scrollPane;
	}

	/**
	 * The pane lays out continuously while the divider is dragged. resizeWeight is the share of
	 * extra space taken by the left or top side; for example, 0.25 gives that side a quarter.
	 */
	public static JSplitPane createStrippedSplitPane(final int orientation, final Component left, final Component right, final double resizeWeight) {
		final JSplitPane splitPane = new JSplitPane(orientation, true, left, right);
		splitPane.setBorder(null);
		splitPane.setOneTouchExpandable(false);
		splitPane.setResizeWeight(resizeWeight);
		// The divider has a border of its own only under a basic UI; other UIs keep theirs.
		if (splitPane.getUI() instanceof BasicSplitPaneUI) {
			((BasicSplitPaneUI) splitPane.getUI()).getDivider().setBorder(null);
		}
		return splitPane;
	}
}
