/*
 * Checks I18N.get: placeholder filling, locale switching that is independent of the JVM default,
 * and the "!key!" form for a missing key.
 */
package de.dorlevex.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

public class I18NTest {

	@Test
	public void fillsPlaceholdersOnlyWhenArgumentsAreGiven() {
		I18N.setLocale(Locale.ENGLISH);
		assertEquals("The model of \"a.query\" is now \"sales\"", I18N.get("repository.message.modelchanged", "a.query", "sales"));
		// A null argument is passed through String.valueOf, so it shows up as "null".
		assertEquals("Unknown host: null", I18N.get("login.error.host", (String) null));
		// Without arguments no replacement runs and "{0}" stays in the text.
		assertEquals("Data layer {0}: source", I18N.get("property.query.geochart.dataxSource"));
	}

	@Test
	public void switchesLocaleWhateverTheJvmLocale() {
		final Locale jvmLocale = Locale.getDefault();
		// The JVM default is set to German and restored in finally, which shows that only
		// setLocale decides the language.
		Locale.setDefault(Locale.GERMAN);
		try {
			I18N.setLocale(Locale.GERMAN);
			assertEquals(Locale.GERMAN, I18N.getLocale());
			assertEquals("Abbrechen", I18N.get("button.cancel"));
			I18N.setLocale(Locale.ENGLISH);
			assertEquals("Cancel", I18N.get("button.cancel"));
		} finally {
			Locale.setDefault(jvmLocale);
		}
	}

	@Test
	public void returnsMissingKeyInExclamationForm() {
		I18N.setLocale(Locale.GERMAN);
		assertEquals("!no.such.key!", I18N.get("no.such.key"));
		// A missing key gives the same text whether or not arguments are passed.
		assertEquals("!no.such.key!", I18N.get("no.such.key", "x"));
	}

}
