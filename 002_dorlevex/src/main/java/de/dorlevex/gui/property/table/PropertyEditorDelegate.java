/*
 * Decides whether a dragged object may be dropped on the property table cell under the pointer,
 * and writes it into that cell's property. dragOver stores the row and column under the pointer in
 * _dndRow and _dndColumn, then asks canImport about the data currently held by the singleton
 * WBTransferHandler. importData reads the same two fields, so it acts on whichever cell the last
 * dragOver recorded. After writing, it notifies the CellEditorListener given at construction,
 * while the BasicPropertyTable supplies sources and properties by row and column.
 */
package de.dorlevex.gui.property.table;

import de.dorlevex.gui.dnd.WBTransferHandler;
import de.dorlevex.gui.dnd.expressions.ColorExpression;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.DatabaseWrapper;
import de.dorlevex.gui.dnd.expressions.FontExpression;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.dnd.expressions.TextExpression;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class PropertyEditorDelegate {

	/**
	 * Row under the pointer at the last dragOver; it starts at 0, so canImport or importData
	 * called before any drag look at row 0.
	 */
	private int _dndRow = 0;

	/**
	 * Column under the pointer at the last dragOver; it starts at 0, which in
	 * MultiplePropertyTableModel is the column without a property, so canImport then returns
	 * false.
	 */
	private int _dndColumn = 0;

	/**
	 * Notified after importData has written a value; MultiplePropertyTable passes itself here.
	 */
	private CellEditorListener _panel;

	/**
	 * Maps row and column to source and property, and provides the JTable that receives the
	 * transfer handler.
	 */
	protected BasicPropertyTable _table;

	public PropertyEditorDelegate(final BasicPropertyTable table, final CellEditorListener panel) {
		super();
		_table = table;
		_panel = panel;
		// The same singleton handler is queried for the dragged data in dragOver.
		_table.getJTable().setTransferHandler(WBTransferHandler.getSingleton());
		_table.getJTable().setRequestFocusEnabled(true);
	}

	public void editingCanceled(final ChangeEvent e) {

	}

	public void editingStopped(final ChangeEvent e) {

	}

	/**
	 * Returns false when the remembered row has no source or the cell has no property, then
	 * matches the data class against the property type: a KeyExpression fits key or any-expression
	 * properties; color, font and text expressions each fit string, color, value or any-expression
	 * properties; a DatabaseWrapper needs TYPE_DATABASE and a ColumnWrapper TYPE_SQL. Anything
	 * else, null included, is refused. For example, a KeyExpression over a TYPE_STRING_EXPRESSION
	 * cell gives false.
	 */
	public boolean canImport(final Object data) {
		final PropertySource source = _table.getPropertySource(_dndRow);
		if (source == null) {
			return false;
		}
		final PropertySource.Property property = _table.getProperty(_dndRow, _dndColumn);
		if (property == null) {
			return false;
		}
		if (data instanceof KeyExpression) {
			if (property.getType() != PropertySource.TYPE_KEY_EXPRESSION
					&& property.getType() != PropertySource.TYPE_ANY_EXPRESSION) {
				return false;
			}
			else {
				return true;
			}
		}
		else if (data instanceof ColorExpression) {
			if (property.getType() != PropertySource.TYPE_STRING_EXPRESSION
					&& property.getType() != PropertySource.TYPE_COLOR_EXPRESSION
					&& property.getType() != PropertySource.TYPE_VALUE_EXPRESSION
					&& property.getType() != PropertySource.TYPE_ANY_EXPRESSION) {
				return false;
			}
			else {
				return true;
			}
		}
		else if (data instanceof FontExpression) {
			if (property.getType() != PropertySource.TYPE_STRING_EXPRESSION
					&& property.getType() != PropertySource.TYPE_COLOR_EXPRESSION
					&& property.getType() != PropertySource.TYPE_VALUE_EXPRESSION
					&& property.getType() != PropertySource.TYPE_ANY_EXPRESSION) {
				return false;
			}
			else {
				return true;
			}
		}
		else if (data instanceof TextExpression) {
			if (property.getType() != PropertySource.TYPE_STRING_EXPRESSION
					&& property.getType() != PropertySource.TYPE_COLOR_EXPRESSION
					&& property.getType() != PropertySource.TYPE_VALUE_EXPRESSION
					&& property.getType() != PropertySource.TYPE_ANY_EXPRESSION) {
				return false;
			}
			else {
				return true;
			}
		}
		else if (data instanceof DatabaseWrapper) {
			if (property.getType() == PropertySource.TYPE_DATABASE) {
				return true;
			}
			else {
				return false;
			}
		}
		else if (data instanceof ColumnWrapper) {
			if (property.getType() == PropertySource.TYPE_SQL) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	/**
	 * Does nothing when the remembered cell has no source or no property, and writes nothing for
	 * unmatched data, though the listener is still notified then.
	 */
	public void importData(final Object data) {
		final PropertySource source = _table.getPropertySource(_dndRow);
		if (source == null) {
			return;
		}
		final PropertySource.Property property = _table.getProperty(_dndRow, _dndColumn);
		if (property == null) {
			return;
		}
		if (data instanceof KeyExpression) {
			final KeyExpression expression = (KeyExpression) data;
			// The current value is cast to String, so a key property must hold a String or null
			// here.
			final String oldValue = (String) source.getValue(property);
			if (oldValue != null) {
				// Key expressions accumulate: an old value "A" and the expression "B" give "A |
				// B"; with no old value the expression alone is stored.
				source.setValue(property, oldValue + " | "
						+ expression.getExpression());
			}
			else {
				source.setValue(property, expression.getExpression());
			}
		}
		else if (data instanceof ColorExpression) {
			final ColorExpression expression = (ColorExpression) data;
			source.setValue(property, expression.getExpression());
		}
		else if (data instanceof FontExpression) {
			final FontExpression expression = (FontExpression) data;
			source.setValue(property, expression.getExpression());
		}
		else if (data instanceof TextExpression) {
			final TextExpression expression = (TextExpression) data;
			source.setValue(property, expression.getExpression());
		}
		else if (data instanceof DatabaseWrapper) {
			final DatabaseWrapper expression = (DatabaseWrapper) data;
			// Stores the database's name, not the wrapper.
			source.setValue(property, expression.getDatabase().getName());
		}
		else if (data instanceof ColumnWrapper) {
			final ColumnWrapper expression = (ColumnWrapper) data;
			source.setValue(property, expression
					.getSQLExpression());
		}
		// The listener is told twice that editing stopped, first with a null event, then with an
		// event whose source is the dropped data.
		_panel.editingStopped(null);
		_panel.editingStopped(new ChangeEvent(data));
	}

	public void dragEnter(final DropTargetDragEvent event) {

	}

	public void dragExit(final DropTargetEvent event) {

	}

	/**
	 * Each move over the table updates the remembered cell and then accepts the drag with its
	 * current drop action when canImport agrees, otherwise rejects it. rowAtPoint and
	 * columnAtPoint give -1 outside any row or column. Any Throwable from these lookups, canImport
	 * or the transfer handler is swallowed, and the event is then neither accepted nor rejected.
	 */
	public void dragOver(final DropTargetDragEvent event) {
		try {
			_dndRow = _table.getJTable().rowAtPoint(event.getLocation());
			_dndColumn = _table.getJTable().columnAtPoint(event.getLocation());
			if (canImport(WBTransferHandler.getSingleton().getTransferData())) {
				event.acceptDrag(event.getDropAction());
			}
			else {
				event.rejectDrag();
			}
		}
		catch (@SuppressWarnings("unused") final Throwable e) {

		}
	}

	public void drop(final DropTargetDropEvent event) {

	}

	public void dropActionChanged(final DropTargetDragEvent event) {

	}

	/**
	 * Calls stopCellEditing on each column's own editor; columns whose getCellEditor is null,
	 * relying on the JTable default editor, are skipped. An editor shared by several columns is
	 * stopped once per column.
	 */
	public void stopEditing() {
		for (int n = 0; n < _table.getJTable().getColumnModel().getColumnCount(); n++) {
			final TableColumn column = _table.getJTable().getColumnModel().getColumn(n);
			final TableCellEditor editor = column.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}
	}

	public void refresh() {

	}

}
