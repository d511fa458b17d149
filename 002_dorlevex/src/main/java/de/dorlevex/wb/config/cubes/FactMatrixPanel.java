/*
 * Grid of SqlFactsPanel cells with one row for each model fact and one column for each cube panel.
 * Each row ends in a spacer, and a final row of spacers closes the grid. Each cell is given its
 * column's cube panel, its row's header panel and that panel's cube, and is registered with the
 * cube panel through addFactPanel. Turning the mouse wheel over the grid scrolls the given fact
 * scroll pane by three 24-pixel rows per notch.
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The matrix panel displays the facts on configuration's cube.
 */
public class FactMatrixPanel extends JPanel
{
	private static final long serialVersionUID = 22L;
	private CubesEditorPanel _editor;
	/**
	 * Both lists are replaced by the constructor's arguments, so the empty lists created here are
	 * never used.
	 */
	private List<SqlCubePanel> cubePanels = new ArrayList<SqlCubePanel>();
	private List<FactHeaderPanel> _factHeaderPanels = new ArrayList<FactHeaderPanel>();
	
	/**
	 * Create the matrix panel.
	 */
	public FactMatrixPanel(final CubesEditorPanel editor, String modelName, ConfigurationType config, List<SqlfactmapType> factMaps, List<SqlCubePanel> factMapPanels, List<FactHeaderPanel> factHeaderPanels, final JScrollPane factScrollPane)
	{
		_editor = editor;
		cubePanels = factMapPanels;
		_factHeaderPanels = factHeaderPanels;
		try
		{
			String[] facts = editor.getEditor().getModelInformation().listFacts();

			setBackground(Color.WHITE);
			// Each fact row adds one cell per cube panel plus one spacer, and a last row of
			// spacers follows. For example, 2 facts and 3 cube panels give 2 rows of 4 plus 4
			// spacers, 12 components.
			TableLayout layout = new TableLayout(facts.length + 1, cubePanels.size() + 1, 0, 0);
			setLayout(layout);
			CellConstraint constraint = new CellConstraint();
			for (int y = 0; y < facts.length; y++)
			{
				int x = 0;
				for (SqlCubePanel cubePanel : cubePanels)
				{
					// x counts the loop, so cubePanels.get(x) is the current cubePanel; header y
					// must belong to facts[y], since both come in listFacts() order.
					SqlFactsPanel factMappingPanel = new SqlFactsPanel(_editor, cubePanels.get(x), _factHeaderPanels.get(y), cubePanel.getCube(), facts[y]);
					add(factMappingPanel, constraint);
					x++;
					// The cube panel keeps its fact cells so it can act on its whole column.
					cubePanel.addFactPanel(factMappingPanel);
				}
				add(new SpacerPanel(Color.WHITE), constraint);
			}
			for (int n = 0; n < cubePanels.size() + 1; n++)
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
				factScrollPane.getVerticalScrollBar().setValue(
					factScrollPane.getVerticalScrollBar().getValue() + diff);
			}
		});
	}
}
