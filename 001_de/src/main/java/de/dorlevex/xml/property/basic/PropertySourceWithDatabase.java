/*
 * Implemented by property sources that can report a database name.
 */
package de.dorlevex.xml.property.basic;

public interface PropertySourceWithDatabase {

	String getDatabaseName();
	
}
