package de.dorlevex.ws.data;

/**
 * Cube of a model: a materialised store or an ad-hoc cube.
 */
public class CubeInfo {

	public String name;
	public String type;
	public boolean offlineAvailable;
	public boolean building;
	public long size;
	public long unmappedKeys;
	public long lastRebuild;
	public double progress;
	public long lastBuildDuration;
	public String lastErrorMessage;

	public long getLastBuildDuration() {
		return lastBuildDuration;
	}
}
