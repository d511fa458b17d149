/*
 * Lays out the datasource editor. On the left are the database tree and a vertical toolbar. On the
 * right is an entity-relationship panel, with a detail area below it that shows either a table's
 * columns or a link's expression. The tree, the toolbar and the actions call back into this panel
 * to refresh, look up databases and swap the detail content. Configuration data and undo points
 * come from the owning ConfigEditorPanel. The Delete and F2 keys on the tree run the database
 * delete and rename actions.
 */
package de.dorlevex.wb.config.datasource;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.actions.DatabaseRenameAction;
import de.dorlevex.wb.config.datasource.erm.ERMPanel;
import de.dorlevex.wb.config.datasource.sql.LinkExpressionPanel;
import de.dorlevex.wb.config.datasource.sql.TableColumnPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.TableType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class DatasourcePanel extends JPanel implements KeyListener {
	public static final long serialVersionUID = 22L;
	private ConfigEditorPanel _configEditorPanel;
	private DatasourceTree _tree;
	private ERMPanel _ermPanel = null;
	private TableColumnPanel _tablePanel;
	private LinkExpressionPanel _linkPanel;

	private JPanel _detailPanel;

	public DatasourcePanel(ConfigEditorPanel editorPanel) {
		super(new BorderLayout());
		_configEditorPanel = editorPanel;
		// The model is built from the configuration as it stands now; later edits reach the tree
		// only through refresh.
		DatasourceModel model = new DatasourceModel(_configEditorPanel.getConfiguration());
		_tree = new DatasourceTree(editorPanel, model);
		_tree.addKeyListener(this);
		DatasourceToolBar toolbar = new DatasourceToolBar(this);
		JPanel treeContainerPanel = new JPanel(new BorderLayout());
		treeContainerPanel.add(Factory.createStrippedScrollPane(_tree), BorderLayout.CENTER);
		treeContainerPanel.add(toolbar, BorderLayout.EAST);

		_detailPanel = new JPanel(new BorderLayout());
		// The detail area starts hidden and appears only when a table or link is shown. Its
		// preferred size gives it a 150-pixel height at the bottom of the right-hand side.
		_detailPanel.setVisible(false);
		_detailPanel.setPreferredSize(new Dimension(150, 150));

		_ermPanel = new ERMPanel(_configEditorPanel);

		JPanel ermDetailPanel = new JPanel(new BorderLayout());
		ermDetailPanel.add(_detailPanel, BorderLayout.SOUTH);
		ermDetailPanel.add(_ermPanel, BorderLayout.CENTER);

		JSplitPane splitPane = Factory.createStrippedSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeContainerPanel,
				ermDetailPanel, 0);
		splitPane.setDividerSize(4);
		// The tree side starts 250 pixels wide.
		splitPane.setDividerLocation(250);
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * The ERM panel is refreshed first, and then the tree is rebuilt from the current
	 * configuration.
	 */
	public void refresh() {
		refreshERMPanels();
		_tree.refresh();
	}

	public void refreshERMPanels() {
		_ermPanel.refresh();
	}

	public ConfigEditorPanel getConfigEditor() {
		return _configEditorPanel;
	}

	public ConfigurationType getConfiguration() {
		return _configEditorPanel.getConfiguration();
	}

	/**
	 * Stops any edit in progress in the ERM panel, then returns true unconditionally.
	 */
	public boolean stopEditing() {
		_ermPanel.stopEditing();
		return true;
	}

	public DatasourceTree getTree() {
		return _tree;
	}

	/**
	 * Scans the configuration content in order and returns the first database whose name equals
	 * name. Returns null when none matches.
	 */
	public DatabaseType getDatabase(String name) {
		Iterator<?> i = _configEditorPanel.getConfiguration().getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) element;
				if (database.getName().equals(name)) {
					return database;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first database in content order, or null when the content holds no database.
	 */
	public DatabaseType getFirstDatabase() {
		Iterator<?> i = _configEditorPanel.getConfiguration().getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) element;
				return database;
			}
		}
		return null;
	}

	public void collapseDatasources() {
		// Rows are collapsed from the bottom up, because collapsing a row removes its descendants'
		// rows and shifts every row index below it. Going downward keeps the index of each
		// unvisited row valid.
		for (int row = _tree.getRowCount() - 1; row >= 0; --row) {
			_tree.collapseRow(row);
		}
	}

	/**
	 * Replaces the detail content with a new TableColumnPanel for the table. With a null table,
	 * the area becomes visible but stays empty. updateUI re-lays out the panel after its children
	 * are swapped.
	 */
	public void showTable(DatabaseType database, TableType table) {
		_detailPanel.removeAll();
		if (table != null) {
			_tablePanel = new TableColumnPanel(_configEditorPanel);
			_tablePanel.show(database, table);
			_detailPanel.add(_tablePanel, BorderLayout.CENTER);
		}
		_detailPanel.setVisible(true);
		_detailPanel.updateUI();
	}

	/**
	 * Works like showTable, but builds a LinkExpressionPanel for the link. With a null link, the
	 * area is shown empty.
	 */
	public void showLink(DatabaseType database, LinkType link) {
		_detailPanel.removeAll();
		if (link != null) {
			_linkPanel = new LinkExpressionPanel(_configEditorPanel);
			_linkPanel.show(database, link);
			_detailPanel.add(_linkPanel, BorderLayout.CENTER);
		}
		_detailPanel.setVisible(true);
		_detailPanel.updateUI();
	}

	/**
	 * Empties and hides the detail area. The tree calls this when any node other than a table or a
	 * link is selected.
	 */
	public void clearDetails() {
		_detailPanel.removeAll();
		_detailPanel.setVisible(false);
		_detailPanel.updateUI();
	}

	public void addUndoPoint() {
		_configEditorPanel.addUndoPoint();
	}

	public void keyPressed(KeyEvent event) {
		// Each key press creates a new action bound to this panel and runs it with a null event,
		// so the action gets no event details.
		if (event.getKeyCode() == KeyEvent.VK_DELETE) {
			DatabaseDeleteAction action = new DatabaseDeleteAction(this);
			action.actionPerformed(null);
		} else if (event.getKeyCode() == KeyEvent.VK_F2) {
			DatabaseRenameAction action = new DatabaseRenameAction(this);
			action.actionPerformed(null);
		}
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}
}
