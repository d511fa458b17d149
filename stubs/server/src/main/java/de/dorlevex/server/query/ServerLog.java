/*
 * Stand-in for the analytics server: its log of the calls it served. Each listener receives the
 * entries of its level and above, of its own session or of all sessions, each new or updated
 * entry once.
 */
package de.dorlevex.server.query;

import de.dorlevex.ws.data.LogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class ServerLog {

	static final int ERROR = 1, WARN = 2, INFO = 3, DEBUG = 4, TRACE = 5;

	private static final String[] LEVELS = { "NONE", "ERROR", "WARN", "INFO", "DEBUG", "TRACE" };

	private static final int MAX_ENTRIES = 1000;

	private final LinkedList<Entry> _entries = new LinkedList<Entry>();

	private final Map<Long, Listener> _listeners = new HashMap<Long, Listener>();

	private long _sequence;

	private long _ids;

	static final class Entry {

		final LogEntry entry = new LogEntry();

		final int level;

		final String session;

		long sequence;

		Entry(int level, String session) {
			this.level = level;
			this.session = session;
		}
	}

	private static final class Listener {

		final int level;

		final String session;

		long seen;

		Listener(int level, String session, long seen) {
			this.level = level;
			this.session = session;
			this.seen = seen;
		}
	}

	/**
	 * Adds an entry of the session, below the parent entry if one is passed.
	 */
	synchronized Entry add(String session, Entry parent, int level, String message) {
		Entry entry = new Entry(level, session);
		entry.entry.id = Long.toString(++_ids);
		entry.entry.parentid = parent == null ? null : parent.entry.id;
		entry.entry.serverity = LEVELS[level];
		entry.entry.timestamp = Long.toString(System.currentTimeMillis());
		_entries.add(entry);
		if (_entries.size() > MAX_ENTRIES) {
			_entries.removeFirst();
		}
		update(entry, message);
		return entry;
	}

	synchronized void update(Entry entry, String message) {
		entry.entry.message = message;
		entry.sequence = ++_sequence;
	}

	synchronized long createListener(String session, int level, boolean global) {
		long id = ++_ids;
		_listeners.put(id, new Listener(level, global ? null : session, _sequence));
		return id;
	}

	synchronized LogEntry[] entries(long listenerId) {
		Listener listener = _listeners.get(listenerId);
		if (listener == null) {
			throw new IllegalArgumentException("No log listener " + listenerId);
		}
		List<LogEntry> result = new ArrayList<LogEntry>();
		for (Entry entry : _entries) {
			if (entry.sequence > listener.seen && entry.level <= listener.level
					&& (listener.session == null || listener.session.equals(entry.session))) {
				result.add(entry.entry);
			}
		}
		listener.seen = _sequence;
		return result.toArray(new LogEntry[0]);
	}

	synchronized void destroyListener(long listenerId) {
		_listeners.remove(listenerId);
	}
}
