/*
 * Reduces a throwable to the message of its deepest cause and strips any exception class name
 * prefix.
 */
package de.dorlevex.util.error;

public class ErrorHelper {

	public static String getErrorMessage(Throwable error) {
		while (error.getCause() != null) {
			error = error.getCause();
		}
		String result = error.getMessage();
		if (result == null) {
			result = error.toString();
		}
		return getErrorMessage(result);
	}

	public static String getErrorMessage(String error) {
		if (error != null) {
			int i = error.lastIndexOf("Exception: ");
			if (i != -1) {
				// The cut after "Exception: " turns "java.io.IOException: disk full" into "disk
				// full".
				error = error.substring(i + 11);
			}
		}
		return error;
	}
}
