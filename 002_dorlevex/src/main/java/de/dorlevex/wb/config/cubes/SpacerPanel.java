package de.dorlevex.wb.config.cubes;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Empty filler of the cube matrix and its header strips.
 */
public class SpacerPanel extends JPanel
{
	private static final long serialVersionUID = 22L;

	public SpacerPanel()
	{
		this(MatrixElement.BACKGROUND);
	}

	public SpacerPanel(Color background)
	{
		setBackground(background);
	}
}
