/*
 * Grid of SqlDimensionsPanel cells with one row for each model dimension and one column for each
 * fact map. Each row ends in a spacer, and a final row of spacers closes the grid. Each cell is
 * given its column's cube panel and its row's header panel, and is also registered with that cube
 * panel through addDimensionPanel. Turning the mouse wheel over the grid scrolls the given
 * dimension scroll pane by three 24-pixel rows per notch.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.layout.CellConstraint;
import de.dorlevex.gui.layout.TableLayout;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.Color;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The matrix panel displays the dimensions on configuration's cube.
 */
public class DimensionMatrixPanel extends JPanel
{
	private static final long serialVersionUID = 22L;
	private CubesEditorPanel _editor;
	private List<SqlCubePanel> cubePanels = null;
	private List<DimensionHeaderPanel> _dimensionHeaderPanels = null;
	
	/**
	 * Create the matrix panel.
	 */
	public DimensionMatrixPanel(final CubesEditorPanel editor, String modelName, ConfigurationType config, List<SqlfactmapType> factMaps, List<SqlCubePanel> factMapPanels, List<DimensionHeaderPanel> dimensionHeaderPanels, final JScrollPane dimensionScrollPane)
	{
		_editor = editor;
		cubePanels = factMapPanels;
		// Header y must belong to dimensions[y], because the rows are built from listDimensions()
		// and paired with headers by index.
		_dimensionHeaderPanels = dimensionHeaderPanels;
		try
		{
			setBackground(Color.WHITE);
			String[] dimensions = editor.getEditor().getModelInformation().listDimensions();

			// Components are added row by row: each dimension adds one cell per fact map plus one
			// spacer, which is the factMaps.size() + 1 per row given here. For example, 3
			// dimensions and 2 fact maps give 3 rows of 3 plus a final 3 spacers, 12 components.
			TableLayout layout = new TableLayout(dimensions.length, factMaps.size() + 1, 0, 0);
			CellConstraint constraint = new CellConstraint();
			setLayout(layout);
			for (int y = 0; y < dimensions.length; y++)
			{
				int x = 0;
				for (SqlfactmapType factMap : factMaps)
				{
					// x counts the fact maps and also indexes factMapPanels, so both lists must
					// have the same length and order.
					SqlDimensionsPanel mapPanel = new SqlDimensionsPanel(_editor, factMapPanels.get(x), _dimensionHeaderPanels.get(y), factMap, dimensions[y]);
					add(mapPanel, constraint);
					// cubePanels is the same list as factMapPanels, so this is the cube panel the
					// cell was just given.
					SqlCubePanel factMapPanel = cubePanels.get(x);
					factMapPanel.addDimensionPanel(mapPanel);
					x++;
				}
				add(new SpacerPanel(Color.WHITE), constraint);
			}
			// The last row is all spacers.
			for (int n = 0; n < factMaps.size() + 1; n++)
			{
				add(new SpacerPanel(Color.WHITE), constraint);
			}
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.display"), e);
		}
		
		// The listener is added outside the try, so scrolling works even when building the grid
		// failed.
		addMouseWheelListener(new MouseWheelListener()
		{
			public void mouseWheelMoved(MouseWheelEvent e)
			{
				// One notch down gives 1 * 24 * 3 = 72 pixels and two notches up give -144; the
				// scroll bar's model keeps the result within its range.
				int diff = e.getWheelRotation() * 24 * 3;
				dimensionScrollPane.getVerticalScrollBar().setValue(
					dimensionScrollPane.getVerticalScrollBar().getValue() + diff);
			}
		});
	}
}
