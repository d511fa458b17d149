package de.dorlevex.gui.dnd.expressions;

/**
 * A column of a table, as the configuration explorer shows it. A virtual column stands for a
 * table expression of the configuration and carries its SQL expression.
 */
public class ColumnWrapper {

	private final TableWrapper _table;
	private final String _name;
	private final String _type;
	private final String _expression;

	/**
	 * @param expression SQL of a virtual column, null for a column of the database
	 */
	public ColumnWrapper(final TableWrapper table, final String name, final String type, final String expression) {
		_table = table;
		_name = name;
		_type = type;
		_expression = expression;
	}

	public TableWrapper getTable() {
		return _table;
	}

	public String getName() {
		return _name;
	}

	public String getType() {
		return _type;
	}

	/**
	 * @return the SQL that selects the column: its expression if virtual, else TABLE.COLUMN
	 */
	public String getSQLExpression() {
		if (_expression != null) {
			return _expression;
		}
		return _table.getName() + "." + _name;
	}

	public boolean isVirtual() {
		return _expression != null;
	}

	@Override
	public String toString() {
		return _name;
	}
}
