package de.dorlevex.gui.dnd.expressions;

/**
 * An expression of the query language, as it is dragged from the query explorer.
 */
public abstract class Expression {

	private final String _expression;

	protected Expression(final String expression) {
		_expression = expression;
	}

	public String getExpression() {
		return _expression;
	}

	@Override
	public String toString() {
		return _expression;
	}
}
