/*
 * Gson-mapped, parcelable opening-hours entry for one weekday, holding the open and close times as
 * "HH:mm:ss" strings plus free-text comments. The formatting getters turn those strings into "h:mm
 * a" display text through two shared SimpleDateFormat instances. The nested DayOfWeek class maps
 * the stored day name to a display string resource and a 1 to 7 day number. Equality and hashing
 * use the close time, day and open time, and leave comments out.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talvonor.networking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class RPOfficeHour implements Parcelable {

    public static final Creator<RPOfficeHour> CREATOR = new Creator<RPOfficeHour>() {
        @Override
        public RPOfficeHour createFromParcel(Parcel in) {
            return new RPOfficeHour(in);
        }

        @Override
        public RPOfficeHour[] newArray(int size) {
            return new RPOfficeHour[size];
        }
    };
    public static final String EXTRA = "office_hour";
    /**
     * Parses the stored times in 24-hour form, for example "17:30:00".
     */
    private static SimpleDateFormat INPUT_TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    /**
     * Formats times in 12-hour form; "17:30:00" becomes "5:30 PM" in an English default locale.
     */
    private static SimpleDateFormat OUTPUT_TIME_FORMAT = new SimpleDateFormat("h:mm a");

    @SerializedName("close_time")
    private String closeTime;

    @SerializedName("day_of_week")
    private String dayOfWeek;

    @SerializedName("open_time")
    private String openTime;

    @SerializedName("comments")
    private String comments;

    public RPOfficeHour() {
    }

    public RPOfficeHour(String dayOfWeek, String openTime, String closeTime, String comments) {
        this.dayOfWeek = dayOfWeek;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.comments = comments;
    }

    /**
     * Reads in the order writeToParcel writes: close time, day, open time, comments.
     */
    private RPOfficeHour(Parcel in) {
        closeTime = in.readString();
        dayOfWeek = in.readString();
        openTime = in.readString();
        comments = in.readString();
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Matches the stored day name against DayOfWeek values ignoring case, and returns null when no
     * day matches.
     */
    public DayOfWeek getDayAsDayOfWeek() {
        return DayOfWeek.from(dayOfWeek);
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * A null close time is returned as null, and a string that cannot be parsed gives an empty
     * string instead of the raw value.
     */
    public String getFormattedCloseTime() {
        String formattedCloseTime = closeTime;

        if (closeTime != null) {
            try {
                formattedCloseTime = OUTPUT_TIME_FORMAT.format(INPUT_TIME_FORMAT.parse(closeTime));
            } catch (ParseException e) {
                formattedCloseTime = "";
            }
        }

        return formattedCloseTime;
    }

    public String getFormattedOpenTime() {
        String formattedOpenTime = openTime;

        if (openTime != null) {
            try {
                formattedOpenTime = OUTPUT_TIME_FORMAT.format(INPUT_TIME_FORMAT.parse(openTime));
            } catch (ParseException e) {
                formattedOpenTime = "";
            }
        }

        return formattedOpenTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RPOfficeHour that = (RPOfficeHour) o;

        // Comments are not compared, so two entries that differ only in comments are equal.
        if (closeTime != null ? !closeTime.equals(that.closeTime) : that.closeTime != null) {
            return false;
        }

        if (dayOfWeek != null ? !dayOfWeek.equals(that.dayOfWeek) : that.dayOfWeek != null) {
            return false;
        }

        return openTime != null ? openTime.equals(that.openTime) : that.openTime == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, using the usual 31 multiplier.
        int result = closeTime != null ? closeTime.hashCode() : 0;
        result = 31 * result + (dayOfWeek != null ? dayOfWeek.hashCode() : 0);
        result = 31 * result + (openTime != null ? openTime.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(closeTime);
        dest.writeString(dayOfWeek);
        dest.writeString(openTime);
        dest.writeString(comments);
    }

    /**
     * Enum-like value class for weekdays. The MONDAY to SUNDAY constants, 0 to 6, are positions in
     * values(), while dayOfWeekInt runs from 1 for Sunday to 7 for Saturday, the same numbering as
     * java.util.Calendar.
     */
    public static class DayOfWeek {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;

        public final String dayOfWeekString;
        public final int dayOfWeekResource;
        public final int dayOfWeekInt;

        /**
         * Package-private, so instances come from values() and the from methods.
         */
        DayOfWeek(String dayOfWeekString, int dayOfWeekResource, int dayOfWeekInt) {
            this.dayOfWeekString = dayOfWeekString;
            this.dayOfWeekResource = dayOfWeekResource;
            this.dayOfWeekInt = dayOfWeekInt;
        }

        /**
         * Compares all three fields because values() creates new instances on each call, which
         * makes identity comparison unreliable. Objects of other types fall back to Object.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof DayOfWeek) {
                DayOfWeek dayOfWeek = (DayOfWeek) o;
                return dayOfWeek.dayOfWeekString.equals(this.dayOfWeekString)
                        && dayOfWeek.dayOfWeekResource == this.dayOfWeekResource
                        && dayOfWeek.dayOfWeekInt == this.dayOfWeekInt;
            } else {
                return super.equals(o);
            }
        }

        /**
         * Scans a freshly built values() array for a name that matches ignoring case, for example
         * "Friday" finds the friday entry. Returns null when nothing matches.
         */
        public static DayOfWeek from(String dayOfWeekString) {
            for (DayOfWeek dayOfWeek : values()) {

                if (dayOfWeek.dayOfWeekString == null) {
                    continue;
                }

                if (dayOfWeek.dayOfWeekString.toLowerCase().equals(dayOfWeekString.toLowerCase())) {
                    return dayOfWeek;
                }
            }

            return null;
        }

        /**
         * Indexes by the 0 to 6 constants rather than dayOfWeekInt, so from(1) is Tuesday, whose
         * dayOfWeekInt is 3. Out-of-range input such as 7 or -1 falls back to Monday.
         */
        public static DayOfWeek from(int day) {
            DayOfWeek[] daysOfTheWeek = DayOfWeek.values();

            if (day < 0 || day >= daysOfTheWeek.length) {
                return daysOfTheWeek[0];
            }

            return daysOfTheWeek[day];
        }

        /**
         * Builds new objects on every call, in Monday-first order, which the index constants
         * depend on.
         */
        public static DayOfWeek[] values() {
            return new DayOfWeek[]{
                    new DayOfWeek("monday", R.string.monday, 2),
                    new DayOfWeek("tuesday", R.string.tuesday, 3),
                    new DayOfWeek("wednesday", R.string.wednesday, 4),
                    new DayOfWeek("thursday", R.string.thursday, 5),
                    new DayOfWeek("friday", R.string.friday, 6),
                    new DayOfWeek("saturday", R.string.saturday, 7),
                    new DayOfWeek("sunday", R.string.sunday, 1)
            };
        }
    }
}
