/*
 * Formats a Calendar with a SimpleDateFormat pattern extended by two letters: unquoted q becomes
 * the quarter and unquoted a becomes the half-year, both written as literal digits before the
 * pattern is compiled. When the pattern has an unquoted w, adjustAndFormatDate gives the formatter
 * an AdjustedCalendar so that year and month agree with the week number.
 */
package de.dorlevex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateHelper {
	public static String adjustAndFormatDate(String dateformat, Calendar date, Locale locale) {
		boolean adjust = removeEscapes(dateformat).indexOf("w") != -1;
		return formatDate(dateformat, date, locale, adjust, adjust);
	}
	
	public static String formatDate(String dateformat, Calendar date, Locale locale, boolean adjustYearToWeek, boolean adjustMonthToWeek) {
		if (dateformat == null || date == null) {
			return null;
		}
		
		if (locale == null) {
			locale = Locale.getDefault();
		}
		
		boolean inQuotation = false;
		String processedDateformat = "";
		for (int n = 0; n < dateformat.length(); n++) {
			char c = dateformat.charAt(n);
			if (c == '\'') {
				inQuotation = !inQuotation;
			}
			if (!inQuotation && c == 'q') {
				// MONTH is zero-based, so August (7) gives 1 + 7/3 = 3.
				int quarter = 1 + (date.get(Calendar.MONTH) / 3);
				processedDateformat += Integer.toString(quarter);
			} else if (!inQuotation && c == 'a') {
				int half = 1 + (date.get(Calendar.MONTH) / 6);
				processedDateformat += Integer.toString(half);
			} else {
				processedDateformat += c;
			}
		}
		
		SimpleDateFormat f = new SimpleDateFormat(processedDateformat, locale);
		if (!adjustYearToWeek && !adjustMonthToWeek) {
			f.setCalendar(date);
		} else {
			f.setCalendar(new AdjustedCalendar(date, adjustYearToWeek, adjustMonthToWeek));
		}
		return f.format(date.getTime());
	}
	
	/**
	 * Drops quoted text but keeps the quote characters, so a w inside quotes no longer counts as a
	 * week field.
	 */
	public static String removeEscapes(String dateformat) {
		String processedDateformat = "";
		boolean inQuotation = false;
		for (int n = 0; n < dateformat.length(); n++) {
			char c = dateformat.charAt(n);
			if (c == '\'') {
				inQuotation = !inQuotation;
			}
			if (!inQuotation || c == '\'') {
				processedDateformat += c;
			}
		}
		return processedDateformat;
	}
}
