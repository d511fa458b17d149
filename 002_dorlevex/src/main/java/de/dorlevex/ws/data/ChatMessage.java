package de.dorlevex.ws.data;

/**
 * Chat message sent to every session.
 */
public class ChatMessage {

	public String user;
	public long timestamp;
	public String message;
}
