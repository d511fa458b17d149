/*
 * Builds the column header of one SQL cube and keeps the expanded state of its mapping rows in
 * step with it. The fact and dimension row panels are registered through addFactPanel and
 * addDimensionPanel. expand and collapse set the flag, pass the change to each registered row
 * panel and then rebuild the header with refresh. refresh clears the panel and, depending on the
 * flag, shows either a rotated name image in a narrow column or the name with one StorePanel per
 * store, and sets the default size to match.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.graphics.TextRotator;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.HorizontalLayout;

/**
 * Column header of one SQL cube in the cube matrix. Collapsed it shows the
 * cube's name rotated, expanded the name and one column per store; its
 * mapping rows expand and collapse with it.
 */
public class SqlCubePanel extends MatrixElement
{
	private static final long serialVersionUID = 22L;

	/**
	 * Height of the header in both states; only the width differs between collapsed and expanded.
	 */
	private static final int HEIGHT = 120;

	private SqlfactmapType _cube;
	private boolean _isExpanded = false;
	private List<SqlDimensionsPanel> _dimensionPanels = new ArrayList<SqlDimensionsPanel>();
	private List<SqlFactsPanel> _factPanels = new ArrayList<SqlFactsPanel>();

	public SqlCubePanel(CubesEditorPanel editor, SqlfactmapType cube)
	{
		super(editor, false, null, null);
		_cube = cube;
		// Builds the initial collapsed view; _cube must already be set because refresh reads its
		// name and stores.
		refresh();
	}

	public SqlfactmapType getCube()
	{
		return _cube;
	}

	public void addDimensionPanel(SqlDimensionsPanel panel)
	{
		_dimensionPanels.add(panel);
	}

	public void addFactPanel(SqlFactsPanel panel)
	{
		_factPanels.add(panel);
	}

	public boolean isExpanded()
	{
		return _isExpanded;
	}

	public void expand()
	{
		// The flag is set before refresh so that the rebuild chooses the expanded layout.
		_isExpanded = true;
		for (SqlDimensionsPanel panel : _dimensionPanels)
		{
			panel.expand();
		}
		for (SqlFactsPanel panel : _factPanels)
		{
			panel.expand();
		}
		refresh();
	}

	public void collapse()
	{
		_isExpanded = false;
		for (SqlDimensionsPanel panel : _dimensionPanels)
		{
			panel.collapse();
		}
		for (SqlFactsPanel panel : _factPanels)
		{
			panel.collapse();
		}
		refresh();
	}

	@Override
	public void refresh()
	{
		// Each refresh starts from an empty panel, so repeated calls do not stack labels.
		removeAll();
		// A cube without a name is shown with the localized placeholder text.
		String name = _cube.getName() != null ? _cube.getName() : I18N.get("configeditor.datasource.element.unnamed");
		if (_isExpanded)
		{
			add(new JLabel(name, IOlapGUI.loadIcon("icon_sqlfactmap.gif"), JLabel.LEFT), BorderLayout.NORTH);
			JPanel storesPanel = new JPanel(new HorizontalLayout());
			storesPanel.setOpaque(false);
			for (StoreType store : _cube.getStores())
			{
				storesPanel.add(new StorePanel(getEditor(), this, _cube, store));
			}
			add(storesPanel, BorderLayout.EAST);
			// The width grows by 24 pixels per store on a base of 250; for example, three stores
			// give 250 + 72 = 322 by 120.
			setDefaultSize(new Dimension(250 + 24 * _cube.getStores().size(), HEIGHT));
		}
		else
		{
			Font font = new Font(IOlapGUI.FONTNAME_DEFAULT, Font.BOLD, 12);
			// The collapsed name is drawn as an image on the panel's current background, so the
			// rotated text fits the 24-pixel-wide column.
			byte[] image = TextRotator.createRotatedText(font, Color.BLACK, getBackground(), name);
			add(new JLabel(new ImageIcon(image)), BorderLayout.NORTH);
			setDefaultSize(new Dimension(24, HEIGHT));
		}
		revalidate();
		repaint();
	}

	/**
	 * Rebuilds the whole cube editor
	 */
	public void refreshParent()
	{
		getEditor().refresh();
	}

	@Override
	public JPopupMenu createPopUpMenu()
	{
		return new SqlCubePopupMenu(this, _cube);
	}
}
