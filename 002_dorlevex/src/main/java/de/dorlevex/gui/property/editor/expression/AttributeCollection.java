package de.dorlevex.gui.property.editor.expression;

/**
 * Node of the query explorer: The attributes of a dimension or of a level (DIM::'Level').
 */
public class AttributeCollection extends NamedCollection {

	public AttributeCollection(final String text, final String dimension) {
		super(text, dimension);
	}
}
