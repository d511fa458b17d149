package de.dorlevex.ws.data;

/**
 * Task running on the server.
 */
public class TaskInfo {

	public long id;
	public String name;
	public long timestamp;
	public int priority;
}
