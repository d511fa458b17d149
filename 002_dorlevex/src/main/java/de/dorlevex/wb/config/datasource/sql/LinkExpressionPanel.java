/*
 * Holds the editable table of a link's expressions and its vertical toolbar, and rebuilds both on
 * each call to show. A null link empties the panel and makes getTable return null. The toolbar is
 * only added together with a table, so its buttons always find one.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class LinkExpressionPanel extends JPanel
{
	public static final long serialVersionUID = 22L;

	private ConfigEditorPanel _editor;
	private LinkExpressionTable _table = null;
	
	public LinkExpressionPanel(ConfigEditorPanel editor)
	{
		super(new BorderLayout());
		_editor = editor;
	}

	public void show(DatabaseType database,LinkType link)
	{
		// Clears the old table and toolbar, so repeated calls never stack components.
		removeAll();
		_table = null;
		if (link != null)
		{
			_table = new LinkExpressionTable(_editor,database,link);
			add(Factory.createStrippedScrollPane(_table),BorderLayout.CENTER);
			add(new LinkExpressionToolBar(this),BorderLayout.EAST);
		}
		updateUI();
	}

	public LinkExpressionTable getTable()
	{
		return _table;
	}
}
