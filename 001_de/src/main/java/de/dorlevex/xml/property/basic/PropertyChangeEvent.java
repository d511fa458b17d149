package de.dorlevex.xml.property.basic;

/**
 * event sent to a PropertyChangeListener before and after a property of a property source changes.
 */
public class PropertyChangeEvent extends java.beans.PropertyChangeEvent {

	private static final long serialVersionUID = 1L;

	public PropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source, propertyName, oldValue, newValue);
	}

}
