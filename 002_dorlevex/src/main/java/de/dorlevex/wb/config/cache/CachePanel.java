/*
 * Shows the configuration's file caches in an editable table beneath a toolbar. The table is built
 * lazily by buildPanel and rebuilt on refresh. The toolbar is made before any table exists and
 * reaches the table through getTable when a button is clicked.
 */
package de.dorlevex.wb.config.cache;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.CubeUsingPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CachePanel extends CubeUsingPanel {

	public static final long serialVersionUID = 22L;

	private JPanel _panel;
	private CacheTable _table;

	public CachePanel(ConfigEditorPanel editorPanel) {
		super(editorPanel, IOlapGUI.loadIcon("icon_cache.gif"), I18N.get("configeditor.caches.title"));
		CacheToolBar toolbar = new CacheToolBar(this);
		setToolBar(toolbar);
	}

	@Override
	protected JComponent buildPanel(boolean rebuild) {
		// Every build creates a new table, so getTable returns the one from the latest build, or
		// null before the first.
		_panel = new JPanel(new BorderLayout());
		_table = new CacheTable(getEditor(), getEditor().getConfiguration());
		_panel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
		return _panel;
	}

	public CacheTable getTable() {
		return _table;
	}

	public void refresh() {
		// Does nothing until the panel has been built once, so a refresh never forces the first
		// build.
		if (_panel != null) {
			showPanel(buildPanel(true));
		}
	}
}
