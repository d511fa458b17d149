/*
 * Implemented by property sources that can report a model name.
 */
package de.dorlevex.xml.property.basic;

public interface PropertySourceWithModel {

	String getModelName();
	
}
