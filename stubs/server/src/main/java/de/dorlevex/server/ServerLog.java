package de.dorlevex.server;

// Stand-in for the analytics server: its log, one entry for each started and ended session and
// each fault, with the session it belongs to. The query service's log listeners read it.

import de.dorlevex.ws.data.LogEntry;

import java.util.ArrayList;
import java.util.List;

public class ServerLog {

	private final List<LogEntry> _entries = new ArrayList<LogEntry>();

	private final List<Session> _sessions = new ArrayList<Session>();

	/**
	 * Adds an entry; the session may be null.
	 */
	public synchronized void add(Session session, String severity, String message) {
		LogEntry entry = new LogEntry();
		entry.id = String.valueOf(_entries.size());
		entry.serverity = severity;
		entry.timestamp = String.valueOf(System.currentTimeMillis());
		entry.message = message;
		_entries.add(entry);
		_sessions.add(session);
	}

	public synchronized int size() {
		return _entries.size();
	}

	/**
	 * The entries from the index on, of the session only unless it is null.
	 */
	public synchronized List<LogEntry> read(int from, Session session) {
		List<LogEntry> result = new ArrayList<LogEntry>();
		for (int i = from; i < _entries.size(); i++) {
			if (session == null || _sessions.get(i) == session) {
				result.add(_entries.get(i));
			}
		}
		return result;
	}
}
