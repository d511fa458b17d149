/*
 * Connects a table's column list to the shared multiple-property table, with name and type
 * columns. The TableType's column list is the only store. setSources wraps each column in a
 * ColumnPropertySource together with the database. addElement appends a blank column and rebuilds
 * the wrappers. getAllElements returns that same list to the base class. Undo points are passed on
 * to the config editor.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.ColumnType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.ColumnPropertySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class TableColumnTable extends MutableMultiplePropertyTable
{
	public static final long serialVersionUID = 22L;

	private static final PropertySource.Property[] _properties = 
	{
		ColumnPropertySource.PROPERTY_NAME,
		ColumnPropertySource.PROPERTY_TYPE
	};

	private ConfigEditorPanel _editor;
	private TableType _table;
	private final DatabaseType database;

	public TableColumnTable(ConfigEditorPanel editor, DatabaseType database, TableType table)
	{
		super(editor,_properties,new Class[] { ColumnType.class });
		_editor = editor;
		this.database = database;
		_table = table;
		setSources();
	}
	
	/**
	 * Builds a new wrapper list from scratch on each call, so a column added to the list appears
	 * in the table only after this runs.
	 */
	public void setSources()
	{
		List<ColumnPropertySource> sources = new ArrayList<ColumnPropertySource>();
		for (Iterator<?> i = _table.getColumns().iterator();i.hasNext();)
		{
			ColumnType column = (ColumnType)i.next();
			sources.add(new ColumnPropertySource(database, column));
		}
		setSources(sources);
	}
	
	public void addElement()
	{
		ColumnType column = new ColumnType();
		_table.getColumns().add(column);
		setSources();

	}

	public List<?> getAllElements()
	{
		return _table.getColumns();
	}

	public void addUndoPoint()
	{
		_editor.addUndoPoint();
	}
	
	/**
	 * Every row gets the same column icon, whatever the property source.
	 */
	public ImageIcon getIcon(PropertySource propertySource)
	{
		return IOlapGUI.loadIcon("icon_column.gif");
	}
}
