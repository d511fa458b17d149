/*
 * Row header cell for one fact: a fact icon with the fact name, sized 125 by 24 to match the other
 * matrix header cells.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Fact header panel.
 */
public class FactHeaderPanel extends HeaderPanel
{
	private static final long serialVersionUID = 22L;

	public FactHeaderPanel(CubesEditorPanel editor, String fact)
	{
		super(editor, IOlapGUI.loadIcon("icon_fact.gif"));
		setPreferredSize(new Dimension(125, 24));
		JLabel label = new JLabel(fact);
		add(label, BorderLayout.CENTER);
	}
}
