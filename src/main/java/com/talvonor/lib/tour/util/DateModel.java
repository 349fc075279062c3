package com.talvonor.lib.tour.util;

/**
 * One date column of the time picker: its day label ("Today" or a short weekday) and its day of
 * the month.
 */
public class DateModel {
    /**
     * Both fields are display text; date holds only the day of the month, not a full date.
     */
    private final String day;
    private final String date;

    public DateModel(String day, String date) {
        this.day = day;
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}
