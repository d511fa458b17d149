/*
 * Builds the column of fact row headers from the model's fact names: one FactHeaderPanel for each
 * name, stacked vertically in listed order with a spacer at the end. With no facts it shows only a
 * centered "no facts" label. The returned list is indexed like listFacts(), which FactMatrixPanel
 * relies on when it pairs row y with header y.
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
 * Header panel for fact entries.
 */
public class FactHeadersPanel extends JPanel
{
	private static final long serialVersionUID = 22L;
	/**
	 * Filled in the same order as the fact names, and left empty when there are none.
	 */
	private List<FactHeaderPanel> _factHeaderPanels = new ArrayList<FactHeaderPanel>();

	/**
	 * Creates the headers panel.
	 */
	public FactHeadersPanel(CubesEditorPanel editor, String modelName, ConfigurationType config)
	{
		setBackground(MatrixElement.BACKGROUND);
		setMinimumSize(new Dimension(125, 24));
		// Any failure while reading the model or building cells is shown as an error, leaving the
		// panel partly built.
		try
		{
			String[] facts = editor.getEditor().getModelInformation().listFacts();
			if (facts.length == 0)
			{
				JLabel label = new JLabel(I18N.get("configeditor.cubes.messages.nofacts"));
				label.setPreferredSize(new Dimension(125, 24));
				label.setHorizontalAlignment(JLabel.CENTER);
				setLayout(new BorderLayout());
				add(label, BorderLayout.CENTER);
				// The early return leaves the header list empty and adds no spacer.
				return;
			}
			setLayout(new VerticalLayout());
			for (int y = 0; y < facts.length; y++)
			{
				String factName = facts[y];
				FactHeaderPanel factPanel = new FactHeaderPanel(editor, factName);
				add(factPanel);
				_factHeaderPanels.add(factPanel);
			}
			add(new SpacerPanel());
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.display"), e);
		}
	}
	
	/**
	 * The table header-entries for the facts.
	 */
	public List<FactHeaderPanel> getFactHeaderPanels()
	{
		return _factHeaderPanels;
	}
}
