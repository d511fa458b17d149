/*
 * Parses a space-separated schedule of up to five fields, in the order months, days of month, days
 * of week, hours, minutes, into one boolean selection array per field, and can rebuild the string
 * from those arrays. Each field is either "*", which selects every slot, or a comma list of exact
 * values; months and weekdays also accept three-letter names in any case. The setters and the
 * all/any queries work on the same arrays after construction, and getPattern reads them back.
 * Edits made through the setters or through the returned arrays therefore show up in the next
 * getPattern call.
 */
package de.dorlevex.xml.data.basic;

public class CronPattern {
    /**
     * Minutes and hours are indexed by their own value, 0 to 59 and 0 to 23.
     */
    private boolean _minutes[] = new boolean[60];
    private boolean _hours[] = new boolean[24];
    /**
     * Days of month, months and days of week are offset by one: index 0 holds day 1, January and
     * Sunday respectively.
     */
    private boolean _daysOfMonth[] = new boolean[31];
    private boolean _daysOfWeek[] = new boolean[7];
    private boolean _months[] = new boolean[12];

    public CronPattern(String pattern) {
        // A null or empty pattern leaves every slot unselected, so every any-query returns false
        // and getPattern returns the empty string.
        if (pattern == null || pattern.length() == 0) {
            fillArray(_minutes, false);
            fillArray(_hours, false);
            fillArray(_daysOfWeek, false);
            fillArray(_daysOfMonth, false);
            fillArray(_months, false);
            return;
        }
        // Splits on single spaces only, so two adjacent spaces give an empty field; that field is
        // not "*", matches no value and clears its whole array.
        String patterns[] = pattern.split(" ");
        String usedPatterns[] = new String[5];
        for (int i = 0; i < usedPatterns.length; i++) {
            usedPatterns[i] = "*";
        }
        // given fields are aligned to the end, missing leading fields stay "*"
        if (patterns != null) {
            // Fields are right-aligned. With two fields, e.g. "8 30", the loop starts at 5 - 2 =
            // 3, so hours gets "8", minutes gets "30" and the first three stay "*". More than five
            // fields makes the start negative and throws ArrayIndexOutOfBoundsException.
            for (int i = 5 - patterns.length; i < 5; i++) {
                usedPatterns[i] = patterns[i - (5 - patterns.length)];
            }
        }
        // Each slot is tested against the listed strings rather than the values being parsed.
        // Anything that is not an exact number or name, such as "1-5" or "03", therefore selects
        // nothing.
        if (!usedPatterns[0].equals("*")) {
            String months[] = usedPatterns[0].split(",");
            for (int i = 0; i < 12; i++) {
                // Slot i stands for month i + 1, so "3" or "MAR" sets index 2.
                _months[i] = containsMonth(months, i + 1);
            }
        } else {
            fillArray(_months, true);
        }
        if (!usedPatterns[1].equals("*")) {
            String monthDays[] = usedPatterns[1].split(",");
            for (int i = 0; i < 31; i++) {
                _daysOfMonth[i] = containsNumber(monthDays, i + 1);
            }
        } else {
            fillArray(_daysOfMonth, true);
        }
        if (!usedPatterns[2].equals("*")) {
            String weekDays[] = usedPatterns[2].split(",");
            for (int i = 0; i < 7; i++) {
                // Slot i stands for weekday i + 1 with 1 as sun, so "mon" or "2" sets index 1.
                _daysOfWeek[i] = containsDayOfWeek(weekDays, i + 1);
            }
        } else {
            fillArray(_daysOfWeek, true);
        }
        if (!usedPatterns[3].equals("*")) {
            String hours[] = usedPatterns[3].split(",");
            for (int i = 0; i < 24; i++) {
                // Hours and minutes compare against i directly, with no offset.
                _hours[i] = containsNumber(hours, i);
            }
        } else {
            fillArray(_hours, true);
        }
        if (!usedPatterns[4].equals("*")) {
            String minutes[] = usedPatterns[4].split(",");
            for (int i = 0; i < 60; i++) {
                _minutes[i] = containsNumber(minutes, i);
            }
        } else {
            fillArray(_minutes, true);
        }
    }

    /**
     * Returns the array held in the field, so writes to the result change this pattern.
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
     * Matches either the decimal text of month or its three-letter name, ignoring case for the
     * name.
     */
    private boolean containsMonth(String ar[], int month) {
        for (int i = 0; i < ar.length; i++) {
            if (ar[i].equals(Integer.toString(month))) {
                return true;
            }
            if (ar[i].equalsIgnoreCase(getMonthName(month))) {
                return true;
            }
        }
        return false;
    }

    /**
     * getPattern writes these lower-case names and containsMonth accepts them, so both directions
     * use the same spelling; any number outside 1 to 12 gives null.
     */
    private String getMonthName(int month) {
        switch (month) {
            case 1 :
                return "jan";
            case 2 :
                return "feb";
            case 3 :
                return "mar";
            case 4 :
                return "apr";
            case 5 :
                return "may";
            case 6 :
                return "jun";
            case 7 :
                return "jul";
            case 8 :
                return "aug";
            case 9 :
                return "sep";
            case 10 :
                return "oct";
            case 11 :
                return "nov";
            case 12 :
                return "dec";
        }
        return null;
    }

    private boolean containsDayOfWeek(String ar[], int dayOfWeek) {
        for (int i = 0; i < ar.length; i++) {
            if (ar[i].equals(Integer.toString(dayOfWeek))) {
                return true;
            }
            if (ar[i].equalsIgnoreCase(getDayName(dayOfWeek))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 is sun through 7 is sat; any other number gives null.
     */
    private String getDayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1 :
                return "sun";
            case 2 :
                return "mon";
            case 3 :
                return "tue";
            case 4 :
                return "wed";
            case 5 :
                return "thu";
            case 6 :
                return "fri";
            case 7 :
                return "sat";
        }
        return null;
    }

    /**
     * Exact string comparison, so leading zeros or spaces prevent a match.
     */
    private boolean containsNumber(String ar[], int number) {
        for (int i = 0; i < ar.length; i++) {
            if (ar[i].equals(Integer.toString(number))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A field with nothing selected can never be satisfied, so the whole result is empty; a
     * pattern built from null or "" always lands here.
     */
    public String getPattern() {
        if (!anyMonthSelected()
                || !anyDayOfMonthSelected()
                || !anyDayOfWeekSelected()
                || !anyHourSelected()
                || !anyMinuteSelected()) {
            return "";
        }

        String monthPattern = null;

        // A partial month set is written as names in ascending order, e.g. indexes 0 and 2 give
        // "jan,mar"; a full set collapses to "*".
        if (!allMonthsSelected()) {
            for (int i = 0; i < _months.length; i++) {
                if (_months[i]) {
                    monthPattern = extendPattern(monthPattern, getMonthName(i + 1));
                }
            }
        } else {
            monthPattern = "*";
        }

        String dayOfMonthPattern = null;

        if (!allDaysOfMonthSelected()) {
            for (int i = 0; i < _daysOfMonth.length; i++) {
                if (_daysOfMonth[i]) {
                    // Index 0 is written as "1", undoing the offset applied when parsing.
                    dayOfMonthPattern = extendPattern(dayOfMonthPattern, Integer.toString(i + 1));
                }
            }
        } else {
            dayOfMonthPattern = "*";
        }

        String dayOfWeekPattern = null;

        if (!allDaysOfWeekSelected()) {
            for (int i = 0; i < _daysOfWeek.length; i++) {
                if (_daysOfWeek[i]) {
                    dayOfWeekPattern = extendPattern(dayOfWeekPattern, getDayName(i + 1));
                }
            }
        } else {
            dayOfWeekPattern = "*";
        }

        String hourPattern = null;

        if (!allHoursSelected()) {
            for (int i = 0; i < _hours.length; i++) {
                if (_hours[i]) {
                    hourPattern = extendPattern(hourPattern, Integer.toString(i));
                }
            }
        } else {
            hourPattern = "*";
        }

        String minutePattern = null;

        if (!allMinutesSelected()) {
            for (int i = 0; i < _minutes.length; i++) {
                if (_minutes[i]) {
                    minutePattern = extendPattern(minutePattern, Integer.toString(i));
                }
            }
        } else {
            minutePattern = "*";
        }

        // Always emits all five fields, so passing the result back to the constructor restores the
        // same arrays.
        return (monthPattern + " " + dayOfMonthPattern + " " + dayOfWeekPattern + " " + hourPattern + " " + minutePattern);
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

    /**
     * True only if no slot is false; getPattern uses this to collapse a field to "*".
     */
    private boolean allSelected(boolean ar[]) {
        for (int i = 0; i < ar.length; i++) {
            if (!ar[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean anySelected(boolean ar[]) {
        for (int i = 0; i < ar.length; i++) {
            if (ar[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * min is the array index itself and must be 0 to 59, else ArrayIndexOutOfBoundsException.
     */
    public void setMinute(int min, boolean selected) {
        _minutes[min] = selected;
    }

    public void setHour(int hour, boolean selected) {
        _hours[hour] = selected;
    }

    /**
     * day is the zero-based array index, so day 1 of the month is index 0; setDayOfWeek (0 is sun)
     * and setMonth (0 is January) follow the same rule.
     */
    public void setDayOfMonth(int day, boolean selected) {
        _daysOfMonth[day] = selected;
    }

    public void setDayOfWeek(int dayOfWeek, boolean selected) {
        _daysOfWeek[dayOfWeek] = selected;
    }

    public void setMonth(int month, boolean selected) {
        _months[month] = selected;
    }

    /**
     * The first entry starts the list and later ones are appended after a comma, so no leading
     * comma appears.
     */
    private String extendPattern(String pattern, String entry) {
        if (pattern == null) {
            return entry;
        }
        return pattern + "," + entry;
    }

    private void fillArray(boolean ar[], boolean b) {
        for (int i = 0; i < ar.length; i++) {
            ar[i] = b;
        }
    }
}
