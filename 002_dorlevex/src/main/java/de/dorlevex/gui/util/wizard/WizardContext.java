package de.dorlevex.gui.util.wizard;

import java.util.HashMap;
import java.util.Map;

/**
 * What the pages of a wizard have entered, by name.
 */
public class WizardContext {

	private final Map<String, Object> _attributes = new HashMap<String, Object>();

	public Object getAttribute(final String name) {
		return _attributes.get(name);
	}

	public void setAttribute(final String name, final Object value) {
		_attributes.put(name, value);
	}
}
