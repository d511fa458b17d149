package de.dorlevex.gui.property.editor.expression;

/**
 * A folder node of the query explorer that belongs to a dimension.
 */
public abstract class NamedCollection {

	private final String _text;
	private final String _dimension;

	protected NamedCollection(final String text, final String dimension) {
		_text = text;
		_dimension = dimension;
	}

	public String getDimension() {
		return _dimension;
	}

	@Override
	public String toString() {
		return _text;
	}
}
