package de.dorlevex.ws.data;

/**
 * Column of a database table.
 */
public class ColumnInfo {

	public String name;
	public String type;
}
