/*
 * Builds the right-click menu of the log tree, which LogPanel shows on a popup trigger: copy the
 * selected entry, collapse or expand all rows, and clear the log. Each item only forwards to the
 * panel passed in, so every action works on that panel's tree and thread.
 */
package de.dorlevex.wb.log;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class LogPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 22L;

	public LogPopupMenu(final LogPanel panel) {
		JMenuItem item = new JMenuItem(I18N.get("log.menu.clipboard"), IOlapGUI.loadIcon("icon_copy.gif"));
		add(item);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.copyToClipboard();
			}
		});
		// Separators split the menu into copy, the two tree-shape actions, and clear.
		addSeparator();
		item = new JMenuItem(I18N.get("log.menu.collapse"), IOlapGUI.loadIcon("icon_collapse.gif"));
		add(item);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapse();
			}
		});
		item = new JMenuItem(I18N.get("log.menu.expand"), IOlapGUI.loadIcon("icon_expand.gif"));
		add(item);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.expand();
			}
		});
		addSeparator();
		item = new JMenuItem(I18N.get("log.menu.clear"), IOlapGUI.loadIcon("icon_clear.gif"));
		add(item);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.clear();
			}
		});
	}

}
