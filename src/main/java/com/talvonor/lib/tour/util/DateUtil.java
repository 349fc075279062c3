package com.talvonor.lib.tour.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date steps and day suffixes for the tour pages.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** The date the given number of days later. */
    public static Date addDays(Date date, int days) {
        // Calendar works in the default time zone, so the time of day is kept when the step
        // crosses a daylight-saving change.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /** The date the given number of days earlier, whatever the sign the caller gives. */
    public static Date minusDays(Date date, int days) {
        return addDays(date, -Math.abs(days));
    }

    /** "st", "nd", "rd" or "th" for a day of the month: 1st, 2nd, 3rd, 11th, 21st. */
    public static String getDateSuffix(int day) {
        // 11, 12 and 13 end in 1, 2 and 3 but still take "th".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        // Only the last digit counts after that: 22 % 10 = 2 gives "nd", 30 gives "th".
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
