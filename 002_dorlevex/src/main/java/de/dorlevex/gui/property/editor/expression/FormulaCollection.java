package de.dorlevex.gui.property.editor.expression;

/**
 * Node of the query explorer: The expressions of a dimension.
 */
public class FormulaCollection extends NamedCollection {

	public FormulaCollection(final String text, final String dimension) {
		super(text, dimension);
	}
}
