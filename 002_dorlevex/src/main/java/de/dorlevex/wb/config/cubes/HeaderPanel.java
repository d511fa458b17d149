package de.dorlevex.wb.config.cubes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Row header of the cube matrix (a dimension or a fact). Its height follows
 * the highest mapping panel of its row.
 */
public abstract class HeaderPanel extends JPanel
{
	private static final long serialVersionUID = 22L;

	private List<MatrixElement> _mappingPanels = new ArrayList<MatrixElement>();

	public HeaderPanel(CubesEditorPanel editor, Icon icon)
	{
		super(new BorderLayout());
		setBackground(MatrixElement.BACKGROUND);
		add(new JLabel(icon), BorderLayout.WEST);
	}

	/**
	 * Registers a mapping panel of this header's row.
	 */
	public void addMappingPanel(MatrixElement panel)
	{
		_mappingPanels.add(panel);
	}

	/**
	 * Takes the height of the highest mapping panel of the row.
	 */
	public void refresh()
	{
		int height = 24;
		for (MatrixElement panel : _mappingPanels)
		{
			height = Math.max(height, panel.getDefaultSize().height);
		}
		Dimension size = new Dimension(getPreferredSize().width, height);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		revalidate();
	}
}
