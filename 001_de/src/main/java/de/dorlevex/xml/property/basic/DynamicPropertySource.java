/*
 * Adds properties that are not bound to object fields; they are stored as name/value AttributeType
 * entries in a list the subclass supplies. getProperties puts the subclass's fixed properties
 * first, then its dynamic ones. A property with a null field is routed to that attribute list, and
 * its attribute name comes from the last dotted segment of the property name. Setting null removes
 * the attribute; any other value updates a match or appends a new entry.
 */
package de.dorlevex.xml.property.basic;

import de.dorlevex.xml.data.query.AttributeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DynamicPropertySource extends BasicPropertySource {

	public DynamicPropertySource(Object object) {
		super(object);
	}

	abstract protected PropertySource.Property[] getFixProperties();
	
	abstract protected void addDynamicProperties(Collection<PropertySource.Property> properties);
	
	/**
	 * Must return the same live, modifiable list on every call, because setAttributeValue calls it
	 * more than once and adds and removes entries; elements that are not AttributeType are
	 * ignored.
	 */
	abstract protected List<?> getAttributes();

	/**
	 * Final so that the fixed-then-dynamic order holds in every subclass.
	 */
	public final PropertySource.Property[] getProperties() {
		PropertySource.Property[] fixProperties = getFixProperties();
		List<Property> properties = new ArrayList<PropertySource.Property>();
		for (int n = 0; n < fixProperties.length; n++) {
			properties.add(fixProperties[n]);
		}
		addDynamicProperties(properties);
		return properties.toArray(new PropertySource.Property[0]);
	}
	
	public Object getValue(Property property) {
		if (property.getField() == null) {
			String name = cutAttributeName(property.getName());
			return getAttributeValue(name);
		} else {
			return super.getValue(property);
		}
	}

	public void setValue(Property property, Object value) {
		if (property.getField() == null) {
			String name = cutAttributeName(property.getName());
			// Unlike field-backed properties, there is no equality check and the old value is
			// always reported as null, so events fire even when the value stays the same.
			PropertyChangeEvent event = fireBeforePropertyChange(property, value, null);
			setAttributeValue(name, value);
			fireAfterPropertyChange(event);
		} else {
			super.setValue(property, value);
		}
	}

	/**
	 * Example: "property.group.my__attr" keeps "my__attr", then each "__" becomes ".", giving
	 * "my.attr"; a name without a dot is only converted.
	 */
	private String cutAttributeName(String name) {
		int index = name.lastIndexOf(".");
		if (index != -1) {
			name = name.substring(index + 1);
		}
		while ((index = name.indexOf("__")) != -1) {
			name = name.substring(0, index) + "." + name.substring(index + 2);
		}
		return name;
	}

	/**
	 * Keeps everything up to and including the last dot, e.g. "property.x.color" gives
	 * "property.x."; with no dot, the result is the empty string.
	 */
	private String cutAttributePrefix(String name) {
		int index = name.lastIndexOf(".");
		if (index != -1) {
			return name.substring(0, index + 1);
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	private void setAttributeValue(String name, Object value) {
		if (value == null) {
			AttributeType removeAttribute = null;
			// Finds the first attribute whose name matches exactly, case included, and removes it
			// after the loop so the list is not changed while it is being iterated.
			for (Object object : getAttributes()) {
				if (object instanceof AttributeType) {
					AttributeType attribute = (AttributeType) object;
					if (attribute.getName() != null && attribute.getName().equals(name)) {
						removeAttribute = attribute;
						break;
					}
				}
			}
			if (removeAttribute != null) {
				getAttributes().remove(removeAttribute);
			}
		} else {
			boolean propertyChanged = false;
			for (Object object : getAttributes()) {
				if (object instanceof AttributeType) {
					AttributeType attribute = (AttributeType) object;
					if (attribute.getName() != null && attribute.getName().equals(name)) {
						// Values are stored as their toString text, so getValue later returns a
						// String whatever type was set.
						attribute.setValue(value.toString());
						propertyChanged = true;
						break;
					}
				}
			}
			// No attribute matched, so a new one is appended at the end of the list.
			if (!propertyChanged) {
				AttributeType attribute = new AttributeType();
				attribute.setName(name);
				attribute.setValue(value.toString());
				((List<Object>) getAttributes()).add(attribute);
			}
		}
	}

	protected String getAttributeValue(String name) {
		List<?> attributes = getAttributes();
		for (Object object : attributes) {
			if (object instanceof AttributeType) {
				AttributeType attribute = (AttributeType) object;
				// Reading matches the name ignoring case, while setting and removing match case
				// exactly; the first match wins.
				if (attribute.getName() != null && attribute.getName().equalsIgnoreCase(name)) {
					return attribute.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Creates a property with a null field, so reads and writes go to the attribute list; its
	 * width is 0.
	 */
	protected void addProperty(Collection<Property> properties, String group, String name, int type) {
		addProperty(properties, group, name, type, null);
	}

	protected void addProperty(Collection<Property> properties, String group, String name, int type, String[] availableValues) {
		Property property = new Property(null, group, name, type, availableValues);
		properties.add(property);
	}

	protected void addProperty(Collection<Property> properties, String prefix, boolean listeners, String group, String name, int type) {
		addProperty(properties, prefix, listeners, group, name, type, null);
	}

	protected void addProperty(Collection<Property> properties, String prefix, boolean listeners, String group, String name, int type,
			String[] availableValues) {
		// A non-empty prefix adds the property only when listeners is true; an empty prefix always
		// adds it.
		if (prefix.length() > 0 && !listeners) {
			// Prefixed attributes are only added when the flag is set.
			return;
		}
		String attributeName = cutAttributeName(name);
		String attributePrefix = cutAttributePrefix(name);
		// Example: name "property.x.color" with prefix "on" gives "property.x.oncolor", which
		// later resolves to the attribute name "oncolor".
		Property property = new Property(null, group, attributePrefix + prefix + attributeName, type, availableValues);
		properties.add(property);
	}

}
