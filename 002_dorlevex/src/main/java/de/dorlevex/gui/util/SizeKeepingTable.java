/*
 * Replaces the model of a JTable while keeping column widths: each width is remembered by header
 * value before the new model builds its columns. Each new column whose header matches an old one
 * gets that width back as its preferred width.
 */
package de.dorlevex.gui.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A table that keeps the widths the user gave its columns when its model is replaced.
 */
public class SizeKeepingTable extends JTable {

	private static final long serialVersionUID = 22L;

	@Override
	public void setModel(final TableModel model) {
		// Keyed by header value, so two columns with the same header share one entry, and the
		// later width wins.
		final Map<Object, Integer> widths = new HashMap<Object, Integer>();
		for (Enumeration<TableColumn> e = getColumnModel().getColumns(); e.hasMoreElements();) {
			final TableColumn column = e.nextElement();
			widths.put(column.getHeaderValue(), column.getWidth());
		}
		// When columns are auto-created, the old columns are rebuilt here, so the widths have to
		// be read before this call.
		super.setModel(model);
		for (Enumeration<TableColumn> e = getColumnModel().getColumns(); e.hasMoreElements();) {
			final TableColumn column = e.nextElement();
			if (widths.containsKey(column.getHeaderValue())) {
				column.setPreferredWidth(widths.get(column.getHeaderValue()));
			}
		}
	}
}
