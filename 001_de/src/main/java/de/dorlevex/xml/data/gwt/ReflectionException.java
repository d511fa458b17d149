/*
 * Unchecked failure of a BeanManager: an invalid property name, a missing bean, or an error raised
 * while a getter or setter ran.
 */
package de.dorlevex.xml.data.gwt;

public class ReflectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ReflectionException(String message) {
		super(message);
	}

	public ReflectionException(Throwable cause) {
		super(cause);
	}

}
