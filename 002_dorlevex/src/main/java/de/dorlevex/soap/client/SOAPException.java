package de.dorlevex.soap.client;

/**
 * A fault of a SOAP call: the message is the server's fault text, or the
 * message of the nested error that kept the call from reaching the server.
 */
public class SOAPException extends Exception {

	private static final long serialVersionUID = 1L;

	public SOAPException(String message) {
		super(message != null ? message : "");
	}

	public SOAPException(String message, Throwable nested) {
		super(message != null ? message : nested.toString(), nested);
	}

	public Throwable getNested() {
		return getCause();
	}
}
