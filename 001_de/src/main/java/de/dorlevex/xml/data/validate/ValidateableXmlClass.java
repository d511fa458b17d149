/*
 * Base of the configuration data classes that can check themselves. Each subclass implements
 * validate() for its own fields; the static validate(Object) walks any object or list of objects
 * and checks those that are validateable, ignoring all others. checkName holds the naming rule:
 * a name starts with a letter and continues with letters or digits only.
 */
package de.dorlevex.xml.data.validate;

import java.util.Collection;

public abstract class ValidateableXmlClass {

	public abstract void validate() throws XMLValidationException;

	/**
	 * Validates a single validateable object, or each element of a collection. Other objects, such
	 * as the query data classes, pass unchecked.
	 */
	public static void validate(Object o) throws XMLValidationException {
		if (o instanceof Collection) {
			for (Object element : (Collection<?>) o) {
				validate(element);
			}
		} else if (o instanceof ValidateableXmlClass) {
			((ValidateableXmlClass) o).validate();
		}
	}

	/**
	 * Throws an XMLValidationException with the given message unless the name starts with a
	 * letter and holds only letters and digits.
	 */
	public static void checkName(String name, String message) throws XMLValidationException {
		if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
			throw new XMLValidationException(message);
		}
		for (int n = 1; n < name.length(); n++) {
			if (!Character.isLetterOrDigit(name.charAt(n))) {
				throw new XMLValidationException(message);
			}
		}
	}

}
