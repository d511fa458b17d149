package de.dorlevex.ws.data;

/**
 * Log line of the server; timestamp in milliseconds.
 */
public class LogEntry {

	public String id;
	public String parentid;
	public String serverity;
	public String timestamp;
	public String message;
}
