/*
 * Contract for exposing an object's settings as typed Property descriptors that callers read and
 * write by descriptor. Each type code decides how BasicPropertySource converts a stored string. A
 * Property bundles the field, group, name, type, options and width. All properties share one
 * static Accessor that performs the actual field access, so Property.setDefaultAccessor has to be
 * called before values can be read or written.
 */
package de.dorlevex.xml.property.basic;

public interface PropertySource {

	/**
	 * These codes are compared in BasicPropertySource's switch, so each must stay distinct; no
	 * constant has the value 8, 23 or 25.
	 */
	public static final int TYPE_STRING = 0;
	public static final int TYPE_INT = 1;
	public static final int TYPE_DOUBLE = 2;
	public static final int TYPE_BOOLEAN = 3;
	public static final int TYPE_BOOLEAN_OR_NULL = 4;
	public static final int TYPE_CHOICE = 5;
	public static final int TYPE_ANY_EXPRESSION = 6;
	public static final int TYPE_KEY_EXPRESSION = 7;
	public static final int TYPE_VALUE_EXPRESSION = 9;
	public static final int TYPE_STRING_EXPRESSION = 10;
	public static final int TYPE_BOOLEAN_EXPRESSION = 11;
	public static final int TYPE_NUMBER_EXPRESSION = 12;
	public static final int TYPE_DOUBLE_EXPRESSION = 13;
	public static final int TYPE_INTEGER_EXPRESSION = 14;
	public static final int TYPE_DIMENSION = 15;
	public static final int TYPE_DIMENSION_OR_NULL = 16;
	public static final int TYPE_PREV_DIMENSION_OR_NULL = 17;
	public static final int TYPE_FACT = 18;
	public static final int TYPE_DATABASE = 19;
	public static final int TYPE_TABLE = 20;
	public static final int TYPE_SQL = 21;
	public static final int TYPE_NAME = 22;
	public static final int TYPE_CRONPATTERN = 24;
	public static final int TYPE_COLOR_EXPRESSION = 26;
	public static final int TYPE_CATALOG = 27;
	public static final int TYPE_SCHEMA = 28;
	public static final int TYPE_ATTRIBUTE = 29;
	public static final int TYPE_ATTRIBUTE_OR_NULL = 30;
	public static final int TYPE_UNIQUE_ATTRIBUTE = 31;
	public static final int TYPE_UNIQUE_ATTRIBUTE_OR_NULL = 32;
	public static final int TYPE_PASSWORD = 33;
	public static final int TYPE_KEY = 34;
	public static final int TYPE_FORMAT = 35;
	public static final int TYPE_DATEFORMAT = 36;
	public static final int TYPE_NUMBERFORMAT = 37;
	public static final int TYPE_MODEL = 38;

	Object getObject();

	Property[] getProperties();

	Object getValue(Property property);

	void setValue(Property property, Object value);

	void addListener(PropertyChangeListener listener);

	void removeListener(PropertyChangeListener listener);

	void onChange(Property key, Object oldValue, Object newValue);

	void postChange(Property key, Object oldValue, Object newValue);

	/**
	 * BasicPropertySource returns null here unless a subclass provides a base URL.
	 */
	String getDocumentationURL(Property property);

	static interface Accessor {

		Object get(Object source, String field);

		void set(Object source, String field, Object value);

	}

	static class Property {

		/**
		 * Shared by every Property. Until it is set, getAccessor returns null, so
		 * BasicPropertySource.getValue returns null and setValue does nothing for field-backed
		 * properties.
		 */
		private static Accessor defaultAccessor = null;

		public static void setDefaultAccessor(Accessor accessor) {
			defaultAccessor = accessor;
		}

		/**
		 * A null field means the property is not stored on an object field; DynamicPropertySource
		 * treats such properties as attributes.
		 */
		private String field;
		private String group;
		private String name;
		private int type;

		/**
		 * Values offered for choice-type properties; null for free text.
		 */
		private String[] options;

		/**
		 * 0 when the shorter constructors are used.
		 */
		private int width;

		public Property(String field, String group, String name, int type) {
			this(field, group, name, type, null, 0);
		}

		public Property(String field, String group, String name, int type, String[] options) {
			this(field, group, name, type, options, 0);
		}

		public Property(String field, String group, String name, int type, String[] options, int width) {
			this.field = field;
			this.group = group;
			this.name = name;
			this.type = type;
			this.options = options;
			this.width = width;
		}

		public String getField() {
			return field;
		}

		public String getName() {
			return name;
		}

		public String getGroup() {
			return group;
		}

		public int getType() {
			return type;
		}

		public String[] getOptions() {
			return options;
		}

		public String toString() {
			return name;
		}

		public int getWidth() {
			return width;
		}

		/**
		 * Returns the static default for every instance, so replacing it affects all properties at
		 * once.
		 */
		public Accessor getAccessor() {
			return defaultAccessor;
		}

	}

}
