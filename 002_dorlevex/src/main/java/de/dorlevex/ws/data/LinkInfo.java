/*
 * Link record returned by listLinksWithTables; only name and direction have getters.
 */
package de.dorlevex.ws.data;

/**
 * Link between two database tables.
 */
public class LinkInfo {

	public String name;
	public String source;
	public String target;
	public String[] sourceCols;
	public String[] targetCols;
	public String direction;

	public String getName() {
		return name;
	}

	public String getDirection() {
		return direction;
	}
}
