/*
 * Model record returned by listModels and getModelInfoExt, nesting dimension, cube and cache
 * records.
 */
package de.dorlevex.ws.data;

/**
 * State of a model.
 */
public class ModelInfo {

	public String name;
	public int state;
	public double progress;
	public String lastMessage;
	public DimensionInfo[] dimensionInfos;
	public CubeInfo[] cubeInfos;
	public CacheInfo[] cacheInfos;

	public String getName() {
		return name;
	}
}
