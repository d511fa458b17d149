/*
 * Dimension record returned by listDimensions and nested in ModelInfo; only name has a getter.
 */
package de.dorlevex.ws.data;

/**
 * Dimension of a model.
 */
public class DimensionInfo {

	public String name;
	public String caption;
	public boolean factDimension;
	public boolean building;
	public long keyCount;
	public long lastRebuild;
	public AttributeInfo[] attributes;
	public LevelInfo[] levels;

	public String getName() {
		return name;
	}
}
