/*
 * Cubes tab of the configuration editor. It hosts a MatrixPanel that buildPanel creates fresh each
 * time from the current model information and configuration. Each rebuild passes on which cubes
 * were open in the previous matrix, and refresh shows the rebuilt panel, as the toolbar does after
 * adding a fact map. Collapse, expand and undo requests are forwarded to the matrix or to the
 * configuration editor.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.CubeUsingPanel;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

/**
 * Editor panel to edit cube configuration.
 */
public class CubesEditorPanel extends CubeUsingPanel
{
	private static final long serialVersionUID = 22L;
	private ConfigEditorPanel _configEditor;
	private MatrixPanel _matrixPanel;

	/**
	 * Creates the panel.
	 */
	public CubesEditorPanel(ConfigEditorPanel configEditor)
	{
		super(configEditor, IOlapGUI.loadIcon("icon_cube.gif"), I18N.get("configeditor.tab.cubes"));
		_configEditor = configEditor;
		CubesEditorToolBar toolbar = new CubesEditorToolBar(this);
		setToolBar(toolbar);
	}

	/**
	 * Builds the panel.
	 */
	@Override
	protected JComponent buildPanel(boolean rebuild)
	{
		// On the first build there is no earlier matrix, so no cubes are reopened.
		Collection<SqlfactmapType> openedCubes = new ArrayList<SqlfactmapType>();
		if (_matrixPanel != null)
		{
			// The open cubes are read from the old matrix before it is replaced.
			openedCubes = _matrixPanel.getOpenedCubes();
		}
		_matrixPanel = new MatrixPanel(this, _configEditor.getModelInformation().getModelName(), _configEditor.getConfiguration());
		_matrixPanel.openCubes(openedCubes);
		_matrixPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		_matrixPanel.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
		return _matrixPanel;
	}

	/**
	 * Refreshes the panel.
	 */
	public void refresh()
	{
		// Before the first build there is nothing to refresh, so the call does nothing.
		if (_matrixPanel != null)
		{
			JComponent panel = buildPanel(true);
			showPanel(panel);
		}
	}

	/**
	 * Collapses all.
	 */
	public void collapseAll()
	{
		// collapseAll and expandAll need the panel to have been built, because _matrixPanel is
		// still null before that.
		_matrixPanel.collapseAll();
	}

	/**
	 * Expand all.
	 */
	public void expandAll()
	{
		_matrixPanel.expandAll();
	}

	/**
	 * Add an undo point.
	 */
	public void addUndoPoint()
	{
		_configEditor.addUndoPoint();	
	}

	/**
	 * The configurator's editor.
	 */
	public ConfigEditorPanel getConfigEditor()
	{
		return _configEditor;
	}
}
