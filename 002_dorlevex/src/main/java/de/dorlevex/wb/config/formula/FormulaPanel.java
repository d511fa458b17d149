/*
 * Builds the formulas tab: a FormulaTable over the editor's current configuration inside a scroll
 * pane, with a toolbar that reaches the table through getTable.
 */
package de.dorlevex.wb.config.formula;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.CubeUsingPanel;
import de.dorlevex.wb.config.ElementTableToolBar;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Tab of the config editor listing the formulas of the model
 */
public class FormulaPanel extends CubeUsingPanel {

	public static final long serialVersionUID = 22L;

	private JPanel _panel;
	private FormulaTable _table;

	public FormulaPanel(ConfigEditorPanel editorPanel) {
		super(editorPanel, IOlapGUI.loadIcon("icon_formula.gif"), I18N.get("configeditor.tab.formulas"));
		// The method reference lets the toolbar act on whichever table buildPanel created last,
		// since refresh replaces the table.
		setToolBar(new ElementTableToolBar(this::getTable));
	}

	@Override
	protected JComponent buildPanel(boolean rebuild) {
		_panel = new JPanel(new BorderLayout());
		_table = new FormulaTable(getEditor(), getEditor().getConfiguration());
		_panel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
		return _panel;
	}

	public FormulaTable getTable() {
		return _table;
	}

	public void refresh() {
		// Rebuilds only after the panel has been built once; before that, refresh does nothing.
		if (_panel != null) {
			showPanel(buildPanel(true));
		}
	}
}
