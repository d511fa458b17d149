/*
 * Reports an invalid element of the XML data classes. It carries a message and, for nested
 * errors, the failure of a child element as its cause.
 */
package de.dorlevex.xml.data.validate;

public class XMLValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public XMLValidationException(String message) {
		super(message);
	}

	public XMLValidationException(String message, Throwable cause) {
		super(message, cause);
	}

}
