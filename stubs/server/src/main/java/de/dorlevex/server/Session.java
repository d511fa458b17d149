package de.dorlevex.server;

// Stand-in for the analytics server: the HTTP session of one client, named by its cookie, and the
// session the client starts in it (startSessionExt) until it ends or is killed.

import de.dorlevex.ws.data.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class Session {

	private final String _cookie;

	private final String _user;

	private String _id;

	private String _language;

	private long _lastActivity = System.currentTimeMillis();

	private final List<ChatMessage> _chat = new ArrayList<ChatMessage>();

	Session(String cookie, String user) {
		_cookie = cookie;
		_user = user;
	}

	public String getCookie() {
		return _cookie;
	}

	public String getUser() {
		return _user;
	}

	/**
	 * The id of the started session, or null.
	 */
	public synchronized String getId() {
		return _id;
	}

	public synchronized boolean isLive() {
		return _id != null;
	}

	public synchronized String getLanguage() {
		return _language;
	}

	public synchronized long getLastActivity() {
		return _lastActivity;
	}

	synchronized void touch() {
		_lastActivity = System.currentTimeMillis();
	}

	synchronized void begin(String id, String language) {
		_id = id;
		_language = language;
		_chat.clear();
	}

	synchronized void end() {
		_id = null;
		_chat.clear();
	}

	synchronized void post(ChatMessage message) {
		_chat.add(message);
	}

	/**
	 * The chat messages since the last call.
	 */
	synchronized ChatMessage[] takeChat() {
		ChatMessage[] result = _chat.toArray(new ChatMessage[0]);
		_chat.clear();
		return result;
	}
}
