package de.dorlevex.gui.dnd.expressions;

/**
 * A whole dimension, by its name.
 */
public class DimensionKeyExpression extends KeyExpression {

	public DimensionKeyExpression(final String dimensionName) {
		super(dimensionName);
	}
}
