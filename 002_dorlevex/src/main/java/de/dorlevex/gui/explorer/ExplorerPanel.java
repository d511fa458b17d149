package de.dorlevex.gui.explorer;

import de.dorlevex.gui.IOlapGUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The explorer of the main window: the primary tab (the repository) and the secondary tab of
 * the active editor.
 */
public class ExplorerPanel extends JPanel {

	private static final long serialVersionUID = 22L;

	private final JTabbedPane _tabs = new JTabbedPane();

	private ExplorerTabPanel _primaryTab = null;

	private ExplorerTabPanel _secondaryTab = null;

	/**
	 * @param scrollTabs true to keep the tabs in one row that scrolls
	 */
	public ExplorerPanel(final boolean scrollTabs) {
		super(new BorderLayout());
		if (scrollTabs) {
			_tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		}
		add(_tabs, BorderLayout.CENTER);
	}

	public void setPrimaryTab(final String title, final String icon, final ExplorerTabPanel tab) {
		if (_primaryTab != null) {
			_tabs.remove(_primaryTab);
		}
		_primaryTab = tab;
		_tabs.insertTab(title, IOlapGUI.loadIcon(icon), tab, null, 0);
	}

	/**
	 * Shows the tab of an editor in place of the one before
	 */
	public void setSecondaryTab(final String title, final String icon, final ExplorerTabPanel tab) {
		removeSecondaryTab();
		if (tab != null) {
			_secondaryTab = tab;
			_tabs.addTab(title, IOlapGUI.loadIcon(icon), tab);
			_tabs.setSelectedComponent(tab);
		}
	}

	public void removeSecondaryTab() {
		if (_secondaryTab != null) {
			_tabs.remove(_secondaryTab);
			_secondaryTab = null;
		}
	}

	/**
	 * Reloads all tabs
	 * @param manualRefresh true if the user asked for it
	 */
	public void rebuild(final boolean manualRefresh) {
		for (int n = 0; n < _tabs.getTabCount(); n++) {
			((ExplorerTabPanel) _tabs.getComponentAt(n)).rebuild(manualRefresh);
		}
	}

	/**
	 * @return the selected element of the visible tab, null if none
	 */
	public Object getCurrentSelection() {
		final ExplorerTabPanel tab = (ExplorerTabPanel) _tabs.getSelectedComponent();
		if (tab == null || tab.getTree() == null) {
			return null;
		}
		return tab.getTree().getData();
	}
}
