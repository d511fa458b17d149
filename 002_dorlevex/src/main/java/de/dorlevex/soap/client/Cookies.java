package de.dorlevex.soap.client;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookies of a HTTP session, shared by the clients of one server.
 */
public class Cookies {

	private final Map<String, String> _values = new LinkedHashMap<String, String>();

	public synchronized String[] getNames() {
		return _values.keySet().toArray(new String[0]);
	}

	public synchronized String getValue(String name) {
		return _values.get(name);
	}

	/**
	 * Takes name and value of each Set-Cookie header of a response.
	 */
	synchronized void update(Map<String, List<String>> headers) {
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				for (String cookie : header.getValue()) {
					String pair = cookie.split(";", 2)[0];
					int index = pair.indexOf('=');
					if (index > 0) {
						_values.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
					}
				}
			}
		}
	}

	/**
	 * The value of the Cookie header, or null.
	 */
	synchronized String toHeader() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : _values.entrySet()) {
			if (result.length() > 0) {
				result.append("; ");
			}
			result.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return result.length() > 0 ? result.toString() : null;
	}
}
