/*
 * Decides whether a cron pattern fires at any minute within a time range. The constructor parses
 * the pattern into a CronPattern and converts millisecond bounds to whole minutes. checkTrigger
 * then walks each minute of the range and compares its local calendar fields against the pattern's
 * selection arrays. A null or blank pattern never triggers.
 */
package de.dorlevex.util.cron;

import java.util.Calendar;
import java.util.Date;

public class CronChecker {

    private CronPattern _pattern;

    // start and end are kept in minutes
    private long _startTime;

    private long _endTime;

    public CronChecker(long startTime, long endTime, String pattern) {
        if ((pattern != null) && (pattern.trim().length() > 0)) {
            _pattern = new CronPattern(pattern);
        }
        // Integer division truncates, so startTime 125000 ms becomes minute 2. The loop treats the
        // range as half-open, covering start up to but not including end.
        _startTime = startTime / 60000;
        _endTime = endTime / 60000;
    }

    public boolean checkTrigger() {
        if (_pattern == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        boolean result = false;
        long time = _startTime;
        // Every minute in the range is checked even after a match is found. An empty or reversed
        // range returns false, and fields are read in the default time zone.
        while (time < _endTime) {
            calendar.setTime(new Date(time * 60000));
            // Calendar.MONTH is zero-based and DAY_OF_WEEK runs from 1 (Sunday) to 7, so
            // subtracting one lines both up with CronPattern's arrays.
            int month = calendar.get(Calendar.MONTH) + 1;
            if (_pattern.getMonths()[month - 1]) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (_pattern.getDaysOfMonth()[day - 1]) {
                    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                    if (_pattern.getDaysOfWeek()[weekday - 1]) {
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        if (_pattern.getHours()[hour]) {
                            int minute = calendar.get(Calendar.MINUTE);
                            if (_pattern.getMinutes()[minute]) {
                                result = true;
                            }
                        }
                    }
                }
            }
            ++time;
        }
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CronChecker(").append(_startTime).append(",").append(_endTime).append(",").append(_pattern)
                .append(")").toString();
    }

}
