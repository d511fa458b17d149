package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JPanel;

/**
 * The matrix of the cubes editor: the cubes as columns, the facts (upper part)
 * and the dimensions (lower part) as rows, each cell mapping a cube to a fact
 * or a dimension. Both parts scroll together horizontally.
 */
public class MatrixPanel extends JPanel
{
	private static final long serialVersionUID = 22L;

	private CubeHeadersPanel _cubeHeadersPanel;

	public MatrixPanel(CubesEditorPanel editor, String modelName, ConfigurationType config)
	{
		super(new BorderLayout());
		_cubeHeadersPanel = new CubeHeadersPanel(editor, modelName, config);
		FactHeadersPanel factHeadersPanel = new FactHeadersPanel(editor, modelName, config);
		DimensionHeadersPanel dimensionHeadersPanel = new DimensionHeadersPanel(editor, modelName, config);

		JScrollPane factScrollPane = new JScrollPane();
		JScrollPane dimensionScrollPane = new JScrollPane();
		factScrollPane.setViewportView(new FactMatrixPanel(editor, modelName, config, _cubeHeadersPanel.getFactMaps(),
				_cubeHeadersPanel.getFactMapPanels(), factHeadersPanel.getFactHeaderPanels(), factScrollPane));
		dimensionScrollPane.setViewportView(new DimensionMatrixPanel(editor, modelName, config, _cubeHeadersPanel.getFactMaps(),
				_cubeHeadersPanel.getFactMapPanels(), dimensionHeadersPanel.getDimensionHeaderPanels(), dimensionScrollPane));
		factScrollPane.setColumnHeaderView(_cubeHeadersPanel);
		factScrollPane.setRowHeaderView(factHeadersPanel);
		dimensionScrollPane.setRowHeaderView(dimensionHeadersPanel);
		factScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		factScrollPane.getHorizontalScrollBar().setModel(dimensionScrollPane.getHorizontalScrollBar().getModel());

		JSplitPane splitPane = Factory.createStrippedSplitPane(JSplitPane.VERTICAL_SPLIT, factScrollPane, dimensionScrollPane, 0.3);
		splitPane.setDividerSize(4);
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * @return the cubes that are expanded
	 */
	public Collection<SqlfactmapType> getOpenedCubes()
	{
		Collection<SqlfactmapType> result = new ArrayList<SqlfactmapType>();
		for (SqlCubePanel panel : _cubeHeadersPanel.getFactMapPanels())
		{
			if (panel.isExpanded())
			{
				result.add(panel.getCube());
			}
		}
		return result;
	}

	/**
	 * Expands the given cubes: the same objects or, after undo and redo, the
	 * cubes of the same name.
	 */
	public void openCubes(Collection<SqlfactmapType> cubes)
	{
		for (SqlCubePanel panel : _cubeHeadersPanel.getFactMapPanels())
		{
			for (SqlfactmapType cube : cubes)
			{
				if (cube == panel.getCube() || (cube.getName() != null && cube.getName().equals(panel.getCube().getName())))
				{
					panel.expand();
					break;
				}
			}
		}
	}

	public void collapseAll()
	{
		for (SqlCubePanel panel : _cubeHeadersPanel.getFactMapPanels())
		{
			panel.collapse();
		}
	}

	public void expandAll()
	{
		for (SqlCubePanel panel : _cubeHeadersPanel.getFactMapPanels())
		{
			panel.expand();
		}
	}
}
