package de.dorlevex.ws.data;

/**
 * Database table; virtual tables are defined in the model.
 */
public class TableInfo {

	public String name;
	public boolean virtual;

	public String getName() {
		return name;
	}
}
