package de.dorlevex.lang;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the workbench, from the bundle de/dorlevex/lang/messages (English) and its German
 * sibling. A missing key comes back as "!key!".
 */
public class I18N {

	private static final String BUNDLE_NAME = "de.dorlevex.lang.messages";

	private static final ResourceBundle.Control CONTROL = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	private static Locale locale = Locale.GERMAN.getLanguage().equals(Locale.getDefault().getLanguage()) ? Locale.GERMAN : Locale.ENGLISH;

	public static Locale getLocale() {
		return locale;
	}

	public static void setLocale(final Locale newLocale) {
		locale = newLocale;
	}

	/**
	 * The text of the key with {0}, {1}, ... replaced by the arguments
	 */
	public static String get(final String key, final String... args) {
		String text;
		try {
			text = ResourceBundle.getBundle(BUNDLE_NAME, locale, CONTROL).getString(key);
		} catch (final MissingResourceException e) {
			return "!" + key + "!";
		}
		for (int i = 0; i < args.length; i++) {
			text = StringHelper.replace(text, "{" + i + "}", String.valueOf(args[i]));
		}
		return text;
	}

}
