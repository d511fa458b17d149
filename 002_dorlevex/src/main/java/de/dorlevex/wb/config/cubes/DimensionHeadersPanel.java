/*
 * Builds the column of dimension row headers from the model's dimension names: one
 * DimensionHeaderPanel for each name, stacked vertically in listed order with a spacer at the end.
 * With no dimensions it shows only a centered "no dimensions" label. The returned list is indexed
 * like listDimensions(), which DimensionMatrixPanel relies on when it pairs row y with header y.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

/**
 * Header panel for dimension entries.
 */
public class DimensionHeadersPanel extends JPanel
{
	private static final long serialVersionUID = 22L;
	/**
	 * Filled in the same order as the dimension names, and left empty when there are none.
	 */
	private List<DimensionHeaderPanel> _dimensionHeaderPanels = new ArrayList<DimensionHeaderPanel>();

	/**
	 * Creates the headers panel.
	 */
	public DimensionHeadersPanel(CubesEditorPanel editor, String modelName, ConfigurationType config)
	{
		// Any failure while reading the model or building cells is shown as an error, leaving the
		// panel partly built.
		try
		{
			setBackground(MatrixElement.BACKGROUND);
			setMinimumSize(new Dimension(125, 24));
			String[] dimensions = editor.getEditor().getModelInformation().listDimensions();
			if (dimensions.length == 0)
			{
				JLabel label = new JLabel(I18N.get("configeditor.cubes.messages.nodimensions"));
				label.setPreferredSize(new Dimension(125, 24));
				label.setHorizontalAlignment(JLabel.CENTER);
				setLayout(new BorderLayout());
				add(label, BorderLayout.CENTER);
				// The early return leaves the header list empty and adds no spacer.
				return;
			}
			setLayout(new VerticalLayout());
			for (int y = 0; y < dimensions.length; y++)
			{
				String dimensionName = dimensions[y];
				DimensionHeaderPanel dimensionPanel = new DimensionHeaderPanel(editor, dimensionName);
				add(dimensionPanel);
				_dimensionHeaderPanels.add(dimensionPanel);
			}
			// The trailing spacer comes after the last header, so it has no entry in the header
			// list.
			add(new SpacerPanel());
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.display"), e);
		}
	}
	
	/**
	 * The table header-entries for the dimensions.
	 */
	public List<DimensionHeaderPanel> getDimensionHeaderPanels()
	{
		return _dimensionHeaderPanels;
	}
}
