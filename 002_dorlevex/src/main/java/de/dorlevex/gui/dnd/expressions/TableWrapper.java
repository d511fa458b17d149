package de.dorlevex.gui.dnd.expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of a database, as the configuration explorer shows it; virtual tables are defined in
 * the configuration (aliases, table expressions). The explorer adds the columns.
 */
public class TableWrapper {

	private final DatabaseWrapper _database;
	private final String _schema;
	private final String _name;
	private final boolean _virtual;
	private final List<ColumnWrapper> _columns = new ArrayList<ColumnWrapper>();

	public TableWrapper(final DatabaseWrapper database, final String schema, final String name, final boolean virtual) {
		_database = database;
		_schema = schema;
		_name = name;
		_virtual = virtual;
	}

	public DatabaseWrapper getDatabase() {
		return _database;
	}

	/**
	 * @return the schema, null if none
	 */
	public String getSchema() {
		return _schema;
	}

	public String getName() {
		return _name;
	}

	public String getQualifiedName() {
		if (_schema == null) {
			return _name;
		}
		return _schema + "." + _name;
	}

	public List<ColumnWrapper> getColumns() {
		return _columns;
	}

	public boolean isVirtual() {
		return _virtual;
	}

	@Override
	public String toString() {
		return _name;
	}
}
