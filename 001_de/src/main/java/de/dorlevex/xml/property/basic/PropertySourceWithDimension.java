/*
 * Implemented by property sources that can report a dimension name.
 */
package de.dorlevex.xml.property.basic;

public interface PropertySourceWithDimension {

	String getDimensionName();
	
}
