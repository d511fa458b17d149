package de.dorlevex.ws.data;

/**
 * Session on the server.
 */
public class SessionInfo {

	public String id;
	public String user;
	public String lastactivity;
	public String language;
	public String usedLicense;
}
