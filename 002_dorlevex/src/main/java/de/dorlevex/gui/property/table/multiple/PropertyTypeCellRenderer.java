/*
 * Renders the type column of the multiple property table as an icon alone, taken from the owning
 * table for the row's PropertySource.
 */
package de.dorlevex.gui.property.table.multiple;

import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the icon of the row's element, as the table gives it.
 */
class PropertyTypeCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 22L;

	private final MultiplePropertyTable _table;

	PropertyTypeCellRenderer(final MultiplePropertyTable table) {
		_table = table;
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// Passing null as the value leaves the cell without text, while selection and focus
		// colours still come from the default renderer.
		super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		setIcon(value instanceof PropertySource ? _table.getIcon((PropertySource) value) : null);
		return this;
	}
}
