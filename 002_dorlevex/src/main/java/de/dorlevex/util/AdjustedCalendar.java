/*
 * Wraps a Calendar so that formatting code sees year and month shifted to match the week of year
 * at year boundaries. The constructor copies the time and the week rules from the source calendar,
 * and get rewrites only YEAR and MONTH according to the two flags, passing every other field to
 * GregorianCalendar.
 */
package de.dorlevex.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

// Adjusts year and month to the week of year at year boundaries
public class AdjustedCalendar extends GregorianCalendar {
	private static final long serialVersionUID = 1L;
	
	private boolean adjustYear;
	private boolean adjustMonth;
	
	public AdjustedCalendar(Calendar from, boolean adjustYear, boolean adjustMonth) {
		setTime(from.getTime());
		setFirstDayOfWeek(from.getFirstDayOfWeek());
		setMinimalDaysInFirstWeek(from.getMinimalDaysInFirstWeek());
		this.adjustYear = adjustYear;
		this.adjustMonth = adjustMonth;
	}
	
	@Override
	public int get(int field) {
		int year = super.get(Calendar.YEAR);
		int month = super.get(Calendar.MONTH);
		int week = super.get(Calendar.WEEK_OF_YEAR);
		this.getActualMaximum(Calendar.WEEK_OF_YEAR);
		
		if (field == Calendar.YEAR) {
			if (!adjustYear) {
				return year;
			}
			
			// A January date in week 50 or later belongs to the previous year's last weeks, so 1
			// January in week 52 reports the prior year and December.
			if (month == 0) {
				if (week >= 50) {
					return year - 1;
				} else {
					return year;
				}
			} else if (month == 11) {
				if (week == 1) {
					return year + 1;
				} else {
					return year;
				}
			} else {
				return year;
			}
		}
		
		if (field == Calendar.MONTH) {
			if (!adjustMonth) {
				return month;
			}
			
			if (month == 0) {
				if (week >= 50) {
					return 11;
				} else {
					return month;
				}
			} else if (month == 11) {
				if (week == 1) {
					return 0;
				} else {
					return month;
				}
			} else {
				return month;
			}
		}
		
		return super.get(field);
	}
}
