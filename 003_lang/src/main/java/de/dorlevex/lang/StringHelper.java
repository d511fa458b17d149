/*
 * Static helpers for null-tolerant string matching, replacing, splitting, truncating and
 * whitespace handling, with no shared state. compareWithWildcards splits the pattern at its first
 * '*'. It checks the part before it with the '?'-only matcher, then recursively tries the rest of
 * the pattern against each remaining suffix of the value.
 */
package de.dorlevex.lang;

import java.util.ArrayList;

public class StringHelper {

	/**
	 * A very simple wildcard compare only for character '?'
	 */
	public static boolean compareWithSimpleWildcards(final String pattern, final String value) {
		if ((pattern == null) || (value == null)) {
			return false;
		}
		// A '?' stands for exactly one character, so lengths must match exactly.
		if (pattern.length() != value.length()) {
			return false;
		}
		for (int i = 0; i < pattern.length(); i++) {
			if (pattern.charAt(i) != '?') {
				if (pattern.charAt(i) != value.charAt(i)) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean compareWithWildcards(final String pattern, final String value) {
		if ((pattern == null) || (value == null)) {
			return false;
		}
		int pos = pattern.indexOf("*");
		if (pos == -1) {
			return compareWithSimpleWildcards(pattern, value);
		} else {
			// The value must be at least as long as the pattern prefix before '*', or the
			// substring below would throw.
			if (value.length() < pos) {
				return false;
			}
			if (!compareWithSimpleWildcards(pattern.substring(0, pos), value.substring(0, pos))) {
				return false;
			}
			final String patternRest = pattern.substring(pos + 1);
			if (patternRest.length() == 0) {
				// Everything matches the value from pos
				return true;
			}
			// The '*' may absorb zero or more characters; for pattern "a*c" and value "abc", the
			// prefix "a" matches, then "c" is tried against "bc" (fails) and "c" (matches).
			for (int i = pos; i < value.length(); i++) {
				if (compareWithWildcards(patternRest, value.substring(i))) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Replace one character with another character in a given String
	 */
	public static String replace(final String in, final char before, final char after) {
		if (in == null) {
			return null;
		}
		// Returns the same instance when there is nothing to replace.
		if (in.indexOf(before) == -1) {
			return in;
		}
		String result = "";
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) == before) {
				result += after;
			} else {
				result += in.charAt(i);
			}
		}
		return result;
	}

	/**
	 * Replace one string with another string in a given String
	 */
	public static String replace(final String in, final String before, final String after) {
		if (in == null) {
			return null;
		}
		// An empty search string would match at every position, so the input is returned
		// unchanged.
		if ((before == null) || (before.length() == 0)) {
			return in;
		}
		if (after == null) {
			return in;
		}
		final int pos = in.indexOf(before);
		if (pos == -1) {
			// No positions to replace
			return in;
		} else {
			final String prefix = in.substring(0, pos);
			final String postfix = in.substring(pos + before.length());
			// Only the text after the replaced occurrence is searched again, so inserted text is
			// never rescanned; replace("aa", "a", "aa") gives "aaaa".
			return prefix + after + replace(postfix, before, after);
		}
	}

	public static String[] splitString(final String in) {
		return splitString(in, ",");
	}

	public static String[] splitString(final String in, final String delimiter) {
		if (in == null) {
			return null;
		}
		if (in.length() == 0) {
			return new String[] {};
		}
		final int dl = delimiter.length();
		final ArrayList<String> result = new ArrayList<>();
		int pos1 = 0;
		int pos2 = in.indexOf(delimiter);
		// Adjacent or trailing delimiters yield empty entries; "a,,b" gives ["a", "", "b"] and
		// "a," gives ["a", ""].
		while (pos2 != -1) {
			result.add(in.substring(pos1, pos2));
			pos1 = pos2 + dl;
			pos2 = in.indexOf(delimiter, pos1);
		}
		result.add(in.substring(pos1));
		return result.toArray(new String[] {});
	}

	public static String limit(final String text, final int maxLength) {
		if (text == null) {
			return null;
		}
		// Below 3 there is no room for the "..." suffix, so the text is returned uncut.
		if (maxLength < 3) {
			return text;
		}
		if (text.length() <= maxLength) {
			return text;
		} else {
			// For "abcdefgh" with maxLength 6, this gives "abc...", exactly 6 characters.
			return text.substring(0, maxLength - 3) + "...";
		}
	}

	/**
	 * Strip multiple whitespace characters to one space character
	 */
	public static String stripWhitespace(final String in) {
		final StringBuffer out = new StringBuffer();
		// True while the previous character was not whitespace, so each whitespace run, including
		// leading and trailing ones, becomes one space.
		boolean firstWhitespace = true;
		for (int n = 0; n < in.length(); n++) {
			final char c = in.charAt(n);
			if (Character.isWhitespace(c)) {
				if (firstWhitespace) {
					out.append(" ");
				}
				firstWhitespace = false;
			} else {
				out.append(c);
				firstWhitespace = true;
			}
		}
		return out.toString();
	}

	/**
	 * Like String.trim() but also removes leading characters that
	 * Character.isWhitespace() treats as whitespace.
	 */
	public static String trim(final String text) {
		if (text == null) {
			return null;
		}
		for (int n = 0; n < text.length(); n++) {
			if (!Character.isWhitespace(text.charAt(n))) {
				return text.substring(n).trim();
			}
		}
		// Reached for empty or all-whitespace text.
		return "";
	}


}
