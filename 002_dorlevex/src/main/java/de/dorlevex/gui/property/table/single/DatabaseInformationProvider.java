/*
 * Declares one no-argument method that implementers use to supply a String.
 */
package de.dorlevex.gui.property.table.single;

public interface DatabaseInformationProvider {
	public String getDatabaseXML();

}
