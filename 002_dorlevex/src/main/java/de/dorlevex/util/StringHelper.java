/*
 * String utilities for wildcard matching, replacement, splitting, truncation and trimming.
 * compareWithWildcards splits a pattern at its first star and matches the prefix position by
 * position with compareWithSimpleWildcards, where ? stands for any one character. It then recurses
 * on the rest of the pattern against each later suffix of the value.
 */
package de.dorlevex.util;

import java.util.ArrayList;
import java.util.List;

public class StringHelper {
	public static boolean compareWithSimpleWildcards(String pattern, String value) {
		if (pattern == null || value == null) {
			return false;
		}
		// Lengths must match because ? stands for exactly one character.
		if (pattern.length() != value.length()) {
			return false;
		}
		for (int i = 0; i < pattern.length(); i++) {
			char patternChar = pattern.charAt(i);
			if (patternChar != '?') {
				char valueChar = value.charAt(i);
				if (patternChar != valueChar) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean compareWithWildcards(String pattern, String value) {
		if (pattern == null || value == null) {
			return false;
		}
		int pos = pattern.indexOf("*");
		if (pos == -1) {
			return compareWithSimpleWildcards(pattern, value);
		}
		// A value shorter than the prefix cannot match, and this guard keeps substring(0, pos) in
		// range.
		if (value.length() < pos) {
			return false;
		}
		String patternstart = pattern.substring(0, pos);
		String valuestart = value.substring(0, pos);
		if (!compareWithSimpleWildcards(patternstart, valuestart)) {
			return false;
		}
		String patternrest = pattern.substring(pos + 1);
		if (patternrest.length() == 0) {
			return true;
		}
		// Tries each suffix from pos onward, so the star can take zero or more characters. For
		// pattern a*c and value abc, the suffixes bc and c are tried, and c matches.
		for (int i = pos; i < value.length(); i++) {
			String valuerest = value.substring(i);
			if (compareWithWildcards(patternrest, valuerest)) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean compareWithWildcards(String[] patterns, String value) {
		if (patterns == null || value == null) {
			return false;
		}
		for (int n = 0; n < patterns.length; n++) {
			String pattern = patterns[n];
			if (compareWithWildcards(pattern, value)) {
				return true;
			}
		}
		return false;
	}

	public static String replace(String in, char before, char after) {
		if (in == null) {
			return null;
		}
		// Returns the same instance when nothing would change.
		if (in.indexOf(before) == -1) {
			return in;
		}
		String s = "";
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) == before) {
				s += after;
			} else {
				s += in.charAt(i);
			}
		}
		return s;
	}
	
	public static String replace(String in, String before, String after) {
		if (in == null) {
			return null;
		}
		if (before == null || before.length() == 0) {
			return in;
		}
		if (after == null) {
			return in;
		}
		int pos = in.indexOf(before);
		if (pos == -1) {
			return in;
		}
		String orig = in;
		String start = orig.substring(0, pos);
		String end = orig.substring(pos + before.length());
		// Recurses on the text after the match, so inserted text is never rescanned: replacing a
		// by aa in aba gives aabaa.
		return start + after + replace(end, before, after);
	}
	
	public static String[] splitString(String in) {
		return splitString(in, ",");
	}
	
	public static String[] splitString(String in, String delimiter) {
		if (in == null) {
			return null;
		}
		if (delimiter == null) {
			return null;
		}
		if (in.length() == 0) {
			return new String[0];
		}
		
		int delimiterLength = delimiter.length();
		List<String> result = new ArrayList<String>();
		int start = 0;
		int end = in.indexOf(delimiter);
		// Empty pieces are kept: a,,b gives three elements, and a trailing delimiter yields an
		// empty last element.
		while (end != -1) {
			String element = in.substring(start, end);
			result.add(element);
			start = end + delimiterLength;
			end = in.indexOf(delimiter, start);
		}
		result.add(in.substring(start));
		return result.toArray(new String[0]);
	}
	
	public static String limit(String text, int maxLength) {
		return limit(text, maxLength, "...");
	}

	public static String limit(String text, int maxLength, String extension) {
		if (text == null || extension == null) {
			return null;
		}
		
		// If the extension alone is longer than maxLength, the text is returned unshortened.
		if (maxLength < extension.length()) {
			return text;
		}
		
		if (text.length() <= maxLength) {
			return text;
		}
		
		// Example: limit("abcdefgh", 6) keeps 6 - 3 = 3 characters and gives abc...
		String result = text.substring(0, maxLength - extension.length());
		result += extension;
		return result;
	}
	
	public static String trim(String text) {
		if (text == null) {
			return null;
		}
		for (int n = 0; n < text.length(); n++) {
			if (!Character.isWhitespace(text.charAt(n))) {
				// String.trim then strips trailing whitespace. An all-whitespace string falls
				// through to an empty result.
				return text.substring(n).trim();
			}
		}
		return "";
	}
	
	public static boolean isEmpty(String text) {
		if (text == null || text.length() == 0) {
			return true;
		}
		return false;
	}
	
	public static String concat(String[] texts) {
		StringBuffer result = new StringBuffer();
		for (String text : texts) {
			// Testing the buffer length rather than the index means a leading empty string adds no
			// separator before the next element.
			if (result.length() > 0) {
				result.append(", ");
			}
			result.append(text);
		}
		
		return result.toString();
	}
}
