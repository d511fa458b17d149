/*
 * Base property source that wraps one object and reads and writes its fields through the accessor
 * shared by all Property instances. Stored values come back as strings and are converted to
 * Integer, Double, Boolean or left as strings, depending on the property type. A write fires every
 * registered listener before and after it, and only when the value really changes. Errors on
 * reading or writing are swallowed. Subclasses supply getProperties and may override
 * getBasicDocumentationURL to enable documentation links.
 */
package de.dorlevex.xml.property.basic;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicPropertySource implements PropertySource {

	/**
	 * Option lists for subclasses; most entries are wrapped in single quotes, while
	 * DEFAULT_FORMAT_TEXTS holds the same five formats as DEFAULT_FORMAT in the same order,
	 * without quotes.
	 */
	protected static final String[] DEFAULT_FONTWEIGHT = { "'lighter'", "'bold'" };
	protected static final String[] DEFAULT_FONTSIZE = { "8", "9", "10", "12", "14", "16", "18", "20" };
	protected static final String[] DEFAULT_BOOLEAN = { "true", "false" };
	protected static final String[] DEFAULT_FORMAT_TEXTS = { "0", "0.00", "#,###,##0", "#,###,##0.00", "%" };
	protected static final String[] DEFAULT_FORMAT = { "'0'", "'0.00'", "'#,###,##0'", "'#,###,##0.00'", "'%'" };
	protected static final String[] DEFAULT_ALIGN = { "'left'", "'center'", "'right'" };
	protected static final String[] DEFAULT_VALIGN = { "'top'", "'middle'", "'bottom'" };
	protected static final String[] DEFAULT_FONTS = { "'Arial'", "'Courier New'" };
	protected static final String[] DEFAULT_SIZE = { "5", "10", "20", "25", "50", "75", "100", "150", "200", "250", "300", "350",
			"400", "450", "500", "550", "600", "750", "800", "850", "900", "950", "1000" };
	protected static final String[] DEFAULT_PADDING = { "0", "5", "10", "15", "20", "25", };
	protected static final String[] DEFAULT_MATCHMODE = { "best", "first", "exact", "incomplete" };
	protected static final String[] DEFAULT_TEMPLATE = { "'/stylesheets/default.dotx'", "'/stylesheets/default_index.dotx'",
			"'/stylesheets/default_landscape.dotx'" };

	private Object object;

	/**
	 * Created lazily on the first addListener call; null means no listener was ever added.
	 */
	private List<PropertyChangeListener> listeners;

	public BasicPropertySource(Object object) {
		this.object = object;
	}
	
	public String getName() {
		return toString();
	}

	public void addListener(PropertyChangeListener l) {
		if (listeners == null) {
			listeners = new ArrayList<PropertyChangeListener>();
		}
		// Duplicates are kept, so a listener added twice is notified twice; removeListener drops
		// only one occurrence.
		listeners.add(l);
	}

	public void removeListener(PropertyChangeListener l) {
		if (listeners != null) {
			listeners.remove(l);
		}
	}

	public Object getObject() {
		return object;
	}

	/**
	 * Returns null when the property has no field, when the accessor throws, when the stored value
	 * is null or when conversion fails; for example, a TYPE_INT value of "42" gives Integer 42,
	 * while "abc" throws NumberFormatException, which the outer catch turns into null.
	 */
	public Object getValue(Property property) {
		try {
			String string = null;
			try {
				if (property.getField() != null) {
					Object value = property.getAccessor().get(object, property.getField());
					if (value != null) {
						string = value.toString();
					}
				}
			} catch (Throwable t) {
				return null;
			}
			if (string == null) {
				return null;
			}
			switch (property.getType()) {
			case PropertySource.TYPE_INT:
				return new Integer(string);
			case PropertySource.TYPE_DOUBLE:
				return new Double(string);
			case PropertySource.TYPE_CATALOG:
			case PropertySource.TYPE_SCHEMA:
			case PropertySource.TYPE_CHOICE:
			case PropertySource.TYPE_VALUE_EXPRESSION:
			case PropertySource.TYPE_KEY_EXPRESSION:
			case PropertySource.TYPE_DIMENSION:
			case PropertySource.TYPE_DIMENSION_OR_NULL:
			case PropertySource.TYPE_PREV_DIMENSION_OR_NULL:
			case PropertySource.TYPE_STRING:
			case PropertySource.TYPE_STRING_EXPRESSION:
			case PropertySource.TYPE_BOOLEAN_EXPRESSION:
			case PropertySource.TYPE_NUMBER_EXPRESSION:
			case PropertySource.TYPE_NUMBERFORMAT:
			case PropertySource.TYPE_DATEFORMAT:
			case PropertySource.TYPE_FORMAT:
			case PropertySource.TYPE_ANY_EXPRESSION:
			case PropertySource.TYPE_FACT:
			case PropertySource.TYPE_DATABASE:
			case PropertySource.TYPE_TABLE:
			case PropertySource.TYPE_MODEL:
			case PropertySource.TYPE_COLOR_EXPRESSION:
			case PropertySource.TYPE_SQL:
			case PropertySource.TYPE_NAME:
			case PropertySource.TYPE_ATTRIBUTE:
			case PropertySource.TYPE_ATTRIBUTE_OR_NULL:
			case PropertySource.TYPE_UNIQUE_ATTRIBUTE:
			case PropertySource.TYPE_UNIQUE_ATTRIBUTE_OR_NULL:
			case PropertySource.TYPE_PASSWORD:
			case PropertySource.TYPE_KEY:
			case PropertySource.TYPE_CRONPATTERN:
				return string;
			case PropertySource.TYPE_BOOLEAN:
			case PropertySource.TYPE_BOOLEAN_OR_NULL:
				// An empty string counts as unset; any other text becomes true only for "true" in
				// any letter case, so "yes" gives false.
				if (string.length() == 0) {
					return null;
				}
				return new Boolean(string);
			case PropertySource.TYPE_DOUBLE_EXPRESSION:
				return string;
			case PropertySource.TYPE_INTEGER_EXPRESSION:
				return string;
			default:
				// An unknown type code throws, but the outer catch turns it into null as well.
				throw new Exception("Internal error: Invalid property type " + property.getType());
			}
		} catch (Throwable t) {
			return null;
		}
	}

	public void setValue(Property property, Object value) {
		try {
			String field = property.getField();
			if (field == null) {
				return;
			}
			// The comparison uses the converted old value and equals, so Integer 5 against the
			// string "5" counts as a change and fires events.
			Object oldValue = getValue(property);
			if (oldValue == null && value == null) {
				return;
			}
			if (oldValue != null && value != null) {
				if (oldValue.equals(value)) {
					return;
				}
			}
			// Before-listeners run before the object is written; if the write then throws, the
			// after-listeners are not called. They get the same event instance when the write
			// succeeds.
			PropertyChangeEvent event = fireBeforePropertyChange(property, value, oldValue);
			property.getAccessor().set(object, field, value);
			fireAfterPropertyChange(event);
		} catch (Throwable t) {
			// NOP: IGNORE ALL ERRORS
		}
	}

	protected void fireAfterPropertyChange(PropertyChangeEvent event) {
		if (listeners != null) {
			for (PropertyChangeListener l : listeners) {
				l.afterPropertyChange(event);
			}
		}
	}

	protected PropertyChangeEvent fireBeforePropertyChange(Property key, Object newValue, Object oldValue) {
		// The event source is the wrapped object, not this property source, and the event carries
		// the property name.
		PropertyChangeEvent event = new PropertyChangeEvent(object, key.getName(), oldValue, newValue);
		if (listeners != null) {
			for (PropertyChangeListener l : listeners) {
				l.beforePropertyChange(event);
			}
		}
		return event;
	}

	/**
	 * Final and empty, so subclasses cannot hook in here; postChange is the overridable empty
	 * hook.
	 */
	public final void onChange(Property property, Object oldValue, Object newValue) {
	}

	public void postChange(Property property, Object oldValue, Object newValue) {
	}

	/**
	 * Returning null turns off documentation links in getDocumentationURL.
	 */
	public String getBasicDocumentationURL() {
		return null;
	}

	public String getDocumentationURL(Property property) {
		String basicURL = getBasicDocumentationURL();
		if (basicURL == null) {
			return null;
		}
		// Example: "property.access.action" loses its "property." prefix, becomes "access_action"
		// and yields basicURL + "?bookmark=access_action"; ids longer than 40 characters are cut
		// to 40.
		String id = property.getName();
		if (id.startsWith("property.")) {
			id = id.substring("property.".length());
		}
		id = id.replaceAll("\\.", "\\_");
		if (id.length() > 40) {
			id = id.substring(0, 40);
		}
		return basicURL + "?bookmark=" + id;
	}	

}
