/*
 * Connects a link's expression list to the shared multiple-property table, with columns for source
 * expression, operator and target expression. The link's list is the only store. setSources wraps
 * each element in a property source that also holds the database. addElement appends to the list
 * and rebuilds those wrappers. getAllElements returns that same list to the base class. Undo
 * points are passed on to the config editor.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.LinkexpressionType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.LinkExpressionPropertySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class LinkExpressionTable extends MutableMultiplePropertyTable
{
	public static final long serialVersionUID = 22L;

	/**
	 * The columns shown, in this order.
	 */
	private static final PropertySource.Property[] _properties = 
	{
		LinkExpressionPropertySource.PROPERTY_SOURCE_EXPRESSION,
		LinkExpressionPropertySource.PROPERTY_OPERATOR,
		LinkExpressionPropertySource.PROPERTY_TARGET_EXPRESSION
	};

	private ConfigEditorPanel _editor;
	private DatabaseType _database;
	private LinkType _link;
	
	public LinkExpressionTable(ConfigEditorPanel editor, DatabaseType database, LinkType link)
	{
		super(editor,_properties,new Class[] { LinkexpressionType.class });
		_editor = editor;
		_database = database;
		_link = link;
		setSources();
	}
	
	/**
	 * Builds a new wrapper list from scratch on each call, so an element added to the link's list
	 * appears in the table only after this runs again.
	 */
	public void setSources()
	{
		List<LinkExpressionPropertySource> sources = new ArrayList<LinkExpressionPropertySource>();
		for (Iterator<?> i = _link.getExpressions().iterator();i.hasNext();)
		{
			LinkexpressionType expression = (LinkexpressionType)i.next();
			sources.add(new LinkExpressionPropertySource(expression,_database));
		}
		setSources(sources);
	}
	
	public void addElement()
	{
		// A new expression starts empty; no source, operator or target is set here.
		LinkexpressionType expression = new LinkexpressionType();
		_link.getExpressions().add(expression);
		setSources();

	}

	public List<?> getAllElements()
	{
		return _link.getExpressions();
	}

	public void addUndoPoint()
	{
		_editor.addUndoPoint();
	}
	
	public ImageIcon getIcon(PropertySource propertySource)
	{
		return IOlapGUI.loadIcon("icon_link.gif");
	}
}
