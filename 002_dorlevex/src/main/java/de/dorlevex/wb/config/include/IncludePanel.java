/*
 * Builds the includes tab: a toolbar on the east side and an IncludeTable in a scroll pane, which
 * refresh rebuilds from the editor's current configuration.
 */
package de.dorlevex.wb.config.include;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.ElementTableToolBar;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tab of the config editor listing the models this model includes
 */
public class IncludePanel extends JPanel {

	public static final long serialVersionUID = 22L;

	private ConfigEditorPanel _editor;
	private IncludeTable _table;
	private JScrollPane _scrollPane;

	public IncludePanel(ConfigEditorPanel editor) {
		super(new BorderLayout());
		_editor = editor;
		add(new ElementTableToolBar(this::getTable), BorderLayout.EAST);
		refresh();
	}

	public IncludeTable getTable() {
		return _table;
	}

	public void refresh() {
		// The old scroll pane is removed first, so refresh replaces the table instead of adding a
		// second one; the toolbar stays and finds the new table through getTable.
		if (_scrollPane != null) {
			remove(_scrollPane);
		}
		_table = new IncludeTable(_editor, _editor.getConfiguration());
		_scrollPane = Factory.createStrippedScrollPane(_table);
		add(_scrollPane, BorderLayout.CENTER);
		revalidate();
	}
}
