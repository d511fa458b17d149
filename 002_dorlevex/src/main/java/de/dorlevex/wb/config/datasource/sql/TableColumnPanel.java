/*
 * Holds the editable column table of one database table and its vertical toolbar, and rebuilds
 * both on every call to show. A null table empties the panel and makes getTable return null. The
 * toolbar is only added together with a table, so its buttons always find one.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableType;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TableColumnPanel extends JPanel
{
	public static final long serialVersionUID = 22L;

	private ConfigEditorPanel _editor;
	private TableColumnTable _table = null;
	
	public TableColumnPanel(ConfigEditorPanel editor)
	{
		super(new BorderLayout());
		_editor = editor;
	}

	public void show(DatabaseType database, TableType table)
	{
		removeAll();
		_table = null;
		if (table != null)
		{
			_table = new TableColumnTable(_editor,database,table);
			add(Factory.createStrippedScrollPane(_table),BorderLayout.CENTER);
			add(new TableColumnToolBar(this),BorderLayout.EAST);
		}
		updateUI();
	}

	public TableColumnTable getTable()
	{
		return _table;
	}
}
