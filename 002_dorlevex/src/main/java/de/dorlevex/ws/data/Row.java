package de.dorlevex.ws.data;

/**
 * Row of an SQL result; the first row holds the column names.
 */
public class Row {

	public String[] data;
}
