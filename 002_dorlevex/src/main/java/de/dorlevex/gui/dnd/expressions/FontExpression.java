package de.dorlevex.gui.dnd.expressions;

/**
 * A font: a literal with the family name, e.g. 'Arial'.
 */
public class FontExpression extends Expression {

	public FontExpression(final String expression) {
		super(expression);
	}
}
