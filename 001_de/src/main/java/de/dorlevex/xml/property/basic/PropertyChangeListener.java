package de.dorlevex.xml.property.basic;

/**
 * Notified around each property write: first before it, then after it.
 */
public interface PropertyChangeListener {

	void beforePropertyChange(PropertyChangeEvent event);
	
	void afterPropertyChange(PropertyChangeEvent event);

}
