/*
 * Table model over a list of sources and an array of properties: column 0 holds the source itself
 * and column n the value of property n - 1 for that row's source. The list reference passed in is
 * kept, so row count and values follow the list's current contents.
 */
package de.dorlevex.gui.property.table.multiple;

import de.dorlevex.gui.PropertyTranslator;
import de.dorlevex.xml.property.basic.PropertySource;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class MultiplePropertyTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<? extends PropertySource> _sources;
	
	private PropertySource.Property[] _properties;
	
	public MultiplePropertyTableModel(List<? extends PropertySource> sources, PropertySource.Property[] properties) {
		super();
		_sources = sources;
		_properties = properties;
	}

	public int getColumnCount() {
		return _properties.length + 1;
	}

	/**
	 * Column 0 is headed "*"; the others show the translated property name.
	 */
	public String getColumnName(int col) {
		if (col == 0) {
			return "*";
		}
		return PropertyTranslator.translate(_properties[col - 1].getName());
	}

	public int getRowCount() {
		return _sources.size();
	}

	/**
	 * Column 0 is never editable. Other cells are editable when the row's source lists a property
	 * with the same name as the column's, so a source without that property gets a read-only cell.
	 */
	public boolean isCellEditable(int row, int col) {
		if (col == 0) {
			return false;
		}
		String propertyName = _properties[col - 1].getName(); 
		PropertySource source = getSource(row);
		PropertySource.Property[] properties = source.getProperties();
		for (int n = 0; n < properties.length; n++) {
			if (properties[n].getName().equals(propertyName)) {
				return true;
			}
		}
		return false;
	}

	public Class<? extends Object> getColumnClass(int col) {
		if (col == 0) {
			return PropertySource.class;
		}
		return String.class;
	}

	public Object getValueAt(int row, int col) {
		PropertySource source = getSource(row);
		if (col == 0) {
			return source;
		}
		// Reads by the column's Property object, not by its name.
		return source.getValue(_properties[col - 1]);
	}
	
	public PropertySource.Property getProperty(int col) {
		if (col == 0) {
			return null;
		}
		return _properties[col - 1];
	}
	
	/**
	 * Rows at or past the end give null; a negative row reaches List.get, which throws.
	 */
	public PropertySource getSource(int row) {
		if (row >= _sources.size()) {
			return null;
		}
		return _sources.get(row);
	}

}
