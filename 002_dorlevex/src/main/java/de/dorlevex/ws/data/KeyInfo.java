package de.dorlevex.ws.data;

/**
 * Member of a dimension.
 */
public class KeyInfo {

	public String id;
	public String dimension;
	public String defaultText;
}
