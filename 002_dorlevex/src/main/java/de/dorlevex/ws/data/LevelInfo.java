package de.dorlevex.ws.data;

/**
 * Level of a dimension.
 */
public class LevelInfo {

	public String name;
}
