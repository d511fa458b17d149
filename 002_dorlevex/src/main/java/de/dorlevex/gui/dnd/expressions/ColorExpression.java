package de.dorlevex.gui.dnd.expressions;

/**
 * A colour: a literal '#RRGGBB', or NULL.
 */
public class ColorExpression extends Expression {

	public ColorExpression(final String expression) {
		super(expression);
	}
}
