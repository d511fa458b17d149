/*
 * Holds a five-field schedule as boolean selection arrays in the field order month, day of month,
 * day of week, hour, minute. The constructor parses a space-separated pattern into the arrays, and
 * the setters and all/any queries let callers edit and inspect them. getPattern rebuilds text in
 * the same field order, writing months and weekdays as names. CronChecker reads the arrays through
 * the getters to test single minutes.
 */
package de.dorlevex.util.cron;

public class CronPattern {

    /**
     * Minutes (0-59) and hours (0-23) are indexed by the value itself. Days of month, days of week
     * (1 = Sunday) and months are stored at value minus one.
     */
    private boolean[] _minutes;
    private boolean[] _hours;
    private boolean[] _daysOfMonth;
    private boolean[] _daysOfWeek;
    private boolean[] _months;

    public CronPattern(String pattern) {
        _minutes = new boolean[60];
        _hours = new boolean[24];
        _daysOfMonth = new boolean[31];
        _daysOfWeek = new boolean[7];
        _months = new boolean[12];
        // With a null or empty pattern nothing is selected, so getPattern returns an empty string.
        if ((pattern == null) || (pattern.length() == 0)) {
            fillArray(_minutes, false);
            fillArray(_hours, false);
            fillArray(_daysOfWeek, false);
            fillArray(_daysOfMonth, false);
            fillArray(_months, false);
            return;
        }
        String[] patterns = de.dorlevex.util.StringHelper.splitString(pattern, " ");
        // missing leading fields default to "*"
        String[] usedPatterns = new String[5];
        for (int n = 0; n < usedPatterns.length; ++n) {
            usedPatterns[n] = "*";
        }
        // Given fields are right-aligned into the five slots and missing leading slots stay "*".
        // For example, "8 30" becomes "* * * 8 30", meaning 8:30 every day.
        if (patterns != null) {
            for (int n = 5 - patterns.length; n < 5; ++n) {
                usedPatterns[n] = patterns[n - (5 - patterns.length)];
            }
        }

        // A slot is selected only when some token equals its number or, for months and weekdays,
        // its three-letter name. A token matching no slot therefore selects nothing.
        if (!usedPatterns[0].equals("*")) {
            String[] months = de.dorlevex.util.StringHelper.splitString(usedPatterns[0]);
            for (int n = 0; n < 12; ++n) {
                // Index n holds month n+1, so either "jan" or "1" sets _months[0].
                _months[n] = containsMonth(months, n + 1);
            }
        } else {
            fillArray(_months, true);
        }

        if (!usedPatterns[1].equals("*")) {
            String[] daysOfMonth = de.dorlevex.util.StringHelper.splitString(usedPatterns[1]);
            for (int n = 0; n < 31; ++n) {
                _daysOfMonth[n] = containsNumber(daysOfMonth, n + 1);
            }
        } else {
            fillArray(_daysOfMonth, true);
        }

        if (!usedPatterns[2].equals("*")) {
            String[] daysOfWeek = de.dorlevex.util.StringHelper.splitString(usedPatterns[2]);
            for (int n = 0; n < 7; ++n) {
                // Weekday numbers follow Calendar's Sunday-first 1 to 7, so "1" or "sun" sets
                // index 0 and "0" selects nothing.
                _daysOfWeek[n] = containsDayOfWeek(daysOfWeek, n + 1);
            }
        } else {
            fillArray(_daysOfWeek, true);
        }

        if (!usedPatterns[3].equals("*")) {
            String[] hours = de.dorlevex.util.StringHelper.splitString(usedPatterns[3]);
            for (int n = 0; n < 24; ++n) {
                // Hours and minutes use the value itself as index, so "0" selects midnight or
                // minute zero.
                _hours[n] = containsNumber(hours, n);
            }
        } else {
            fillArray(_hours, true);
        }

        if (!usedPatterns[4].equals("*")) {
            String[] minutes = de.dorlevex.util.StringHelper.splitString(usedPatterns[4]);
            for (int n = 0; n < 60; ++n) {
                _minutes[n] = containsNumber(minutes, n);
            }
        } else {
            fillArray(_minutes, true);
        }

    }

    /**
     * The getters hand out the live arrays, so writes through them change this pattern.
     */
    public boolean[] getMinutes() {
        return _minutes;
    }

    public boolean[] getHours() {
        return _hours;
    }

    public boolean[] getDaysOfMonth() {
        return _daysOfMonth;
    }

    public boolean[] getDaysOfWeek() {
        return _daysOfWeek;
    }

    public boolean[] getMonths() {
        return _months;
    }

    /**
     * Numbers must match exactly, so "01" does not select January, while names match in any case.
     */
    private boolean containsMonth(String[] patterns, int month) {
        for (int n = 0; n < patterns.length; ++n) {
            if (patterns[n].equals(Integer.toString(month)) || patterns[n].equalsIgnoreCase(getMonthName(month))) {
                return true;
            }
        }
        return false;
    }

    private String getMonthName(int n) {
        switch (n) {
        case 1:
            return "jan";
        case 2:
            return "feb";
        case 3:
            return "mar";
        case 4:
            return "apr";
        case 5:
            return "may";
        case 6:
            return "jun";
        case 7:
            return "jul";
        case 8:
            return "aug";
        case 9:
            return "sep";
        case 10:
            return "oct";
        case 11:
            return "nov";
        case 12:
            return "dec";
        }
        // An out-of-range number yields null, and equalsIgnoreCase(null) is false, so nothing
        // matches.
        return null;
    }

    private boolean containsDayOfWeek(String[] patterns, int day) {
        for (int n = 0; n < patterns.length; ++n) {
            if (patterns[n].equals(Integer.toString(day)) || patterns[n].equalsIgnoreCase(getDayName(day))) {
                return true;
            }
        }
        return false;
    }

    private String getDayName(int n) {
        switch (n) {
        case 1:
            return "sun";
        case 2:
            return "mon";
        case 3:
            return "tue";
        case 4:
            return "wed";
        case 5:
            return "thu";
        case 6:
            return "fri";
        case 7:
            return "sat";
        }
        return null;
    }

    private boolean containsNumber(String[] patterns, int number) {
        for (int n = 0; n < patterns.length; ++n) {
            String p = patterns[n];
            // Leading zeros are stripped but the last digit is kept, so "05" matches 5 and "00"
            // matches 0.
            while (p.startsWith("0") && (p.length() > 1)) {
                p = p.substring(1);
            }
            if (p.equals(Integer.toString(number))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" unless every field has at least one selection. A fully selected field prints as
     * "*"; otherwise the selected values are joined with commas, with months and weekdays as
     * lower-case names. For example, January and March, all days, Monday only, hour 8 and minute 0
     * give "jan,mar * mon 8 0", which the constructor parses back to the same arrays.
     */
    public String getPattern() {
        if (anyMonthSelected() && anyDayOfMonthSelected() && anyDayOfWeekSelected() && anyHourSelected()
                && anyMinuteSelected()) {
            String monthPattern = null;
            if (!allMonthsSelected()) {
                for (int n = 0; n < _months.length; ++n) {
                    if (_months[n]) {
                        monthPattern = extendPattern(monthPattern, getMonthName(n + 1));
                    }
                }
            } else {
                monthPattern = "*";
            }
            String dayOfMonthPattern = null;
            if (!allDaysOfMonthSelected()) {
                for (int n = 0; n < _daysOfMonth.length; ++n) {
                    if (_daysOfMonth[n]) {
                        dayOfMonthPattern = extendPattern(dayOfMonthPattern, Integer.toString(n + 1));
                    }
                }
            } else {
                dayOfMonthPattern = "*";
            }
            String dayOfWeekPattern = null;
            if (!allDaysOfWeekSelected()) {
                for (int n = 0; n < _daysOfWeek.length; ++n) {
                    if (_daysOfWeek[n]) {
                        dayOfWeekPattern = extendPattern(dayOfWeekPattern, getDayName(n + 1));
                    }
                }
            } else {
                dayOfWeekPattern = "*";
            }
            String hourPattern = null;
            if (!allHoursSelected()) {
                for (int n = 0; n < _hours.length; ++n) {
                    if (_hours[n]) {
                        hourPattern = extendPattern(hourPattern, Integer.toString(n));
                    }
                }
            } else {
                hourPattern = "*";
            }
            String minutePattern = null;
            if (!allMinutesSelected()) {
                for (int n = 0; n < _minutes.length; ++n) {
                    if (_minutes[n]) {
                        minutePattern = extendPattern(minutePattern, Integer.toString(n));
                    }
                }
            } else {
                minutePattern = "*";
            }
            return new StringBuilder(String.valueOf(monthPattern)).append(" ").append(dayOfMonthPattern).append(" ")
                    .append(dayOfWeekPattern).append(" ").append(hourPattern).append(" ").append(minutePattern).toString();
        }
        return "";
    }

    public boolean allMinutesSelected() {
        return allSelected(_minutes);
    }

    public boolean anyMinuteSelected() {
        return anySelected(_minutes);
    }

    public boolean allHoursSelected() {
        return allSelected(_hours);
    }

    public boolean anyHourSelected() {
        return anySelected(_hours);
    }

    public boolean allDaysOfMonthSelected() {
        return allSelected(_daysOfMonth);
    }

    public boolean anyDayOfMonthSelected() {
        return anySelected(_daysOfMonth);
    }

    public boolean allDaysOfWeekSelected() {
        return allSelected(_daysOfWeek);
    }

    public boolean anyDayOfWeekSelected() {
        return anySelected(_daysOfWeek);
    }

    public boolean allMonthsSelected() {
        return allSelected(_months);
    }

    public boolean anyMonthSelected() {
        return anySelected(_months);
    }

    private boolean allSelected(boolean[] selections) {
        for (int n = 0; n < selections.length; ++n) {
            if (!selections[n]) {
                return false;
            }
        }
        return true;
    }

    private boolean anySelected(boolean[] selections) {
        for (int n = 0; n < selections.length; ++n) {
            if (selections[n]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setters take the stored index: setMonth(0, ...) is January, setDayOfMonth(0, ...) is day 1
     * and setDayOfWeek(0, ...) is Sunday. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMinute(int minute, boolean selected) {
        _minutes[minute] = selected;
    }

    public void setHour(int hour, boolean selected) {
        _hours[hour] = selected;
    }

    public void setDayOfMonth(int day, boolean selected) {
        _daysOfMonth[day] = selected;
    }

    public void setDayOfWeek(int day, boolean selected) {
        _daysOfWeek[day] = selected;
    }

    public void setMonth(int month, boolean selected) {
        _months[month] = selected;
    }

    /**
     * A null pattern returns the extension alone, so the first selected value gets no leading
     * comma.
     */
    private String extendPattern(String pattern, String extension) {
        if (pattern == null) {
            return extension;
        }
        return new StringBuilder(String.valueOf(pattern)).append(",").append(extension).toString();
    }

    private void fillArray(boolean[] array, boolean value) {
        for (int n = 0; n < array.length; ++n) {
            array[n] = value;
        }
    }

    @Override
    public String toString() {
        // Matches getPattern, so a pattern with any field fully deselected prints as an empty
        // string.
        return getPattern();
    }

}
