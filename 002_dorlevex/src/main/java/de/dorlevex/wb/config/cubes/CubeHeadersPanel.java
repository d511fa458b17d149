/*
 * Builds the row of cube column headers: one SqlCubePanel for each SqlfactmapType in the
 * configuration content, in content order, laid out horizontally with a spacer at the end. When
 * there are none, it shows only a centered "no cubes" label. Each fact map is appended to
 * _factMaps just before its panel is appended to _factMapPanels, so the two lists exposed by the
 * getters line up by index.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.HorizontalLayout;

/**
 * Header panel showing the cube panels.
 */
public class CubeHeadersPanel extends JPanel
{
	private static final long serialVersionUID = 22L;
	private CubesEditorPanel _editor;
	/**
	 * Index i here belongs to the fact map at index i of _factMaps.
	 */
	private List<SqlCubePanel> _factMapPanels = new ArrayList<SqlCubePanel>();
	private List<SqlfactmapType> _factMaps = new ArrayList<SqlfactmapType>();

	/**
	 * Create the headers panel.
	 */
	public CubeHeadersPanel(CubesEditorPanel editor, String modelName, ConfigurationType config)
	{
		setBackground(MatrixElement.BACKGROUND);
		_editor = editor;
		// Any exception while building is shown as an error, and the panel keeps whatever was
		// added before it.
		try
		{
			Iterator<?> i = config.getContent().iterator();
			while (i.hasNext())
			{
				Object element = i.next();
				SqlCubePanel factMapPanel = createFactMapPanel(element);
				if (factMapPanel != null)
				{
					_factMapPanels.add(factMapPanel);
				}
			}
			// The label takes a 125 by 24 size, the same cell size the dimension and fact header
			// cells use.
			if (_factMapPanels.size() == 0)
			{
				JLabel label = new JLabel(I18N.get("configeditor.cubes.messages.nocubes"));
				label.setPreferredSize(new Dimension(125, 24));
				label.setHorizontalAlignment(JLabel.CENTER);
				setLayout(new BorderLayout());
				add(label, BorderLayout.CENTER);
				// With no cubes, both lists stay empty and no spacer is added.
				return;
			}
			setLayout(new HorizontalLayout());
			for (SqlCubePanel panel : _factMapPanels)
			{
				add(panel);
			}
			add(new SpacerPanel());
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.display"), e);
		}
	}

	/**
	 * Create panel for a fact-map.
	 */
	private SqlCubePanel createFactMapPanel(Object element) throws Exception
	{
		// Content elements of other types get no panel and are skipped by the caller.
		if (element instanceof SqlfactmapType)
		{
			SqlfactmapType sqlFactMap = (SqlfactmapType) element;
			_factMaps.add(sqlFactMap);
			return new SqlCubePanel(_editor, sqlFactMap);
		}
		return null;
	}

	/**
	 * The cube panels.
	 */
	public List<SqlCubePanel> getFactMapPanels()
	{
		return _factMapPanels;
	}

	/**
	 * The fact maps.
	 */
	public List<SqlfactmapType> getFactMaps()
	{
		return _factMaps;
	}
}
