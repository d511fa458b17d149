package de.dorlevex.ws.data;

/**
 * Result of one expression of calcValues.
 */
public class ValueInfo {

	public String[] values;
}
