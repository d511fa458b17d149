package de.dorlevex.ws.data;

/**
 * Cache of a model.
 */
public class CacheInfo {

	public String name;
	public long size;
	public long lastCheck;
}
