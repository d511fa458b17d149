/*
 * Row header cell for one dimension: a dimension icon with the dimension name, sized 125 by 24,
 * matching the 24-pixel row step the matrix panels scroll by.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Dimension header panel.
 */
public class DimensionHeaderPanel extends HeaderPanel
{
	private static final long serialVersionUID = 22L;

	public DimensionHeaderPanel(CubesEditorPanel editor, String dimension)
	{
		super(editor, IOlapGUI.loadIcon("icon_dimension.gif"));
		setPreferredSize(new Dimension(125, 24));
		JLabel label = new JLabel(dimension);
		add(label, BorderLayout.CENTER);
	}
}
