package de.dorlevex.gui.dnd.expressions;

/**
 * A member or set expression, e.g. DIM:'key' or CHILDREN( DIM ).
 */
public class KeyExpression extends Expression {

	/** level number of a level expression DIM::'Level', else 0 */
	private final int _level;

	public KeyExpression(final String expression) {
		this(expression, 0);
	}

	public KeyExpression(final String expression, final int level) {
		super(expression);
		_level = level;
	}

	public int getLevel() {
		return _level;
	}
}
