package de.dorlevex.gui.dnd.expressions;

/**
 * A string typed attribute expression, e.g. DIM.attribute.
 */
public class TextExpression extends Expression {

	public TextExpression(final String expression) {
		super(expression);
	}
}
