package de.dorlevex.gui.property.editor.expression;

/**
 * A node of the query explorer: its label, its kind (one of the TYPE constants) and the
 * expression it stands for.
 */
public class ComponentWrapper {

	public static final String TYPE_FACTDIMENSION = "factdimension";
	public static final String TYPE_DIMENSION = "dimension";
	public static final String TYPE_FACT = "fact";
	public static final String TYPE_KEY = "key";
	public static final String TYPE_LEVEL = "level";
	public static final String TYPE_ATTRIBUTE = "attribute";
	public static final String TYPE_TEXTATTRIBUTE = "textattribute";
	public static final String TYPE_FORMULA = "formula";
	public static final String TYPE_FUNCTION_GROUP = "functiongroup";
	public static final String TYPE_COLOR = "color";
	public static final String TYPE_FONT = "font";

	private final String _text;
	private final String _type;
	private final Object _component;

	public ComponentWrapper(final String text, final String type) {
		this(text, type, null);
	}

	public ComponentWrapper(final String text, final String type, final Object component) {
		_text = text;
		_type = type;
		_component = component;
	}

	public String getText() {
		return _text;
	}

	public String getType() {
		return _type;
	}

	/**
	 * @return the expression, null for a group
	 */
	public Object getComponent() {
		return _component;
	}

	@Override
	public String toString() {
		return _text;
	}
}
