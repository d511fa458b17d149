/*
 * Strips control characters from XML attribute values: addAttribute passes each value through
 * clean before the JiBX writer escapes and emits it, while attribute text otherwise goes to the
 * parent writer unchanged.
 */
package de.dorlevex.xml.util;

import java.io.IOException;

import org.jibx.runtime.impl.GenericXMLWriter;

public class CustomXMLWriter extends GenericXMLWriter {

	public CustomXMLWriter(String[] options) {
		super(options);
	}

	public void addAttribute(int index, String name, String value) throws IOException {
		super.addAttribute(index, name, clean(value));
	}
	
	protected void writeAttributeText(String text) throws IOException {
		super.writeAttributeText(text);
	}
	
	// Removes control characters (0x00-0x1F) from attribute values
	private String clean(String value) {
		// A first scan returns the same instance when nothing is below 0x20, so the common case
		// allocates no buffer; otherwise, e.g. "a\tb\n" becomes "ab".
		boolean clean = true;
		int len = value.length();
		for (int n = 0; n < len; n++) {
			char c = value.charAt(n);
			if (c <= 0x1F) {
				clean = false;
				break;
			}
		}
		if (clean) {
			return value;
		}
		
		StringBuffer buffer = new StringBuffer();
		for (int n = 0; n < len; n++) {
			char c = value.charAt(n);
			if (c > 0x1F) {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

}
