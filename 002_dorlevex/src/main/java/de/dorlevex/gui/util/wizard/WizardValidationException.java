package de.dorlevex.gui.util.wizard;

/**
 * A page's entries don't allow to go on; the message says why.
 */
public class WizardValidationException extends Exception {

	private static final long serialVersionUID = 22L;

	public WizardValidationException(final String message) {
		super(message);
	}

	public WizardValidationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
