/*
 * Formats and parses display strings for money, dates, listing URLs, bed and bath counts, square
 * footage and plain numbers. Currency and number output goes through two static US-locale
 * formatters shared by all callers. The constructor tunes the currency formatter to whole dollars,
 * and formatCurrency with a grouping flag changes that formatter for every later call. The count
 * formatters map special values such as null, 0 and, for beds, -1 to localized labels from
 * resources, and they pick plural forms by the rounded count.
 */
package com.talvonor.lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.talvonor.lib.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility used to help format/parse currency, dates, counts, etc
 */
@SuppressWarnings({"JavaDoc"})
public class FormatUtil {

    private final static NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.US);
    private final static NumberFormat numberFormatInstance = NumberFormat.getNumberInstance(Locale.US);

    public FormatUtil() {
        // Applied to the static formatters on each construction; with zero fraction digits, 1200
        // formats as $1,200 instead of $1,200.00.
        currencyInstance.setMaximumFractionDigits(0);
        currencyInstance.setParseIntegerOnly(true);
        // UNNECESSARY throws ArithmeticException if a value would need rounding; the
        // formatCurrency overloads pass only whole int values, so no rounding is needed.
        currencyInstance.setRoundingMode(RoundingMode.UNNECESSARY);

        if (currencyInstance instanceof DecimalFormat) {
            ((DecimalFormat) currencyInstance).setDecimalSeparatorAlwaysShown(false);
        }

        numberFormatInstance.setGroupingUsed(true);
    }

    /**
     * This method is used to format any given date object into the standard format
     *
     * @param date the date object to be formatted
     * @return a string of the formatted date
     */
    public static String formatDate(Date date) {

        if (date == null) {
            return "";
        }

        // A new SimpleDateFormat is made on each call because instances keep mutable state; the
        // output is month, day and four-digit year separated by slashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Format a long to currency string
     *
     * @param currency the long value to be formatted
     * @return the formatted currency string formatted($*)
     */
    public String formatCurrency(Long currency) {

        if (currency == null) {
            return "";
        }

        // intValue keeps only the low 32 bits, so Long values outside the int range wrap around
        // before formatting.
        return formatCurrency(currency.intValue());
    }

    public String formatCurrency(int currency) {
        // The replace strips cents when the constructor's zero-fraction setting has not been
        // applied, turning $1,200.00 into $1,200.
        return currencyInstance.format(currency).replace(".00", "");
    }

    public String formatCurrency(int currency, boolean groupingUsed) {
        // Changes grouping on the shared formatter, so later formatCurrency(int) calls keep this
        // setting; with false, 1200 gives $1200.
        currencyInstance.setGroupingUsed(groupingUsed);
        return currencyInstance.format(currency).replace(".00", "");
    }

    /**
     * Parse a currency string into a long. This will attempt to parse the string against the
     * default currency formatted format ($#,###)
     *
     * @param currencyString string to be formatted
     * @return resulting long value. -1 if invalid currency string
     */
    public long parseCurrency(String currencyString) {
        try {
            // Strict parse of input like "$1,200". On ParseException the fallback drops any cents and
            // keeps only the digits, so "1,200 USD" gives 1200. A minus sign is dropped, so negative input comes
            // back positive. Input with no digits returns -1.
            Number number = currencyInstance.parse(currencyString);
            return number.longValue();
        } catch (ParseException e) {

            currencyString = currencyString.replaceAll("\\.\\d*", "").replaceAll("\\D+", "");

            try {
                long number = Long.parseLong(currencyString);
                return number;
            } catch (NumberFormatException ex) {
                return -1;
            }
        }
    }

    /**
     * @param base partial url for listing including any leading or trailing slashes
     */
    public static String generateListingUrl(String base) {

        // If base starts with "/", remove it.
        if (base.startsWith("/")) {
            // Only one leading slash is removed; '/apartments/x' becomes 'apartments/x' before it
            // is appended to the fixed site root.
            base = base.substring(1);
        }

        Uri uri = Uri.parse("https://www.rentals.example/");
        // appendEncodedPath treats base as already encoded, so its characters are not escaped
        // again.
        uri = uri.buildUpon().appendEncodedPath(base).build();
        return uri.toString();
    }

    public static String formatBedCount(Context context, Float bedCount) {
        return formatBedCount(context, bedCount, true);
    }

    // Null gives a not-applicable label, 0 gives studio and -1 gives loft. Other counts use the
    // bed plural, with the count rounded only to choose the plural form: 1.5 picks the form for 2
    // but shows '1.5', while 2.0 shows '2'. Without the label, the number goes through
    // getFormattedFloat.
    public static String formatBedCount(Context context, Float bedCount, boolean withLabel) {
        Resources res = context.getResources();
        if (bedCount == null) {
            return withLabel ? res.getString(R.string.not_applicable_beds) : res.getString(R.string.not_applicable);
        } else if (bedCount == 0) {
            return res.getString(R.string.studio);
        } else if (bedCount == -1) {
            return res.getString(R.string.loft);
        } else {
            return withLabel ?
                    res.getQuantityString(R.plurals.bed_content, Math.round(bedCount),
                            bedCount == Math.round(bedCount) ? String.valueOf(Math.round(bedCount)) : String.valueOf(bedCount)) :
                    getFormattedFloat(context, bedCount);
        }
    }

    public static String formatMinMaxBedCount(Context context, Integer bedCount) {
        return formatMinMaxBedCount(context, bedCount, true);
    }

    // Integer version of formatBedCount with the same special values; unlabeled output is the
    // plain integer, so 3 gives '3'.
    public static String formatMinMaxBedCount(Context context, Integer bedCount, boolean withLabel) {
        Resources res = context.getResources();
        if (bedCount == null) {
            return withLabel ? res.getString(R.string.not_applicable_beds) : res.getString(R.string.not_applicable);
        } else if (bedCount == 0) {
            return res.getString(R.string.studio);
        } else if (bedCount == -1) {
            return res.getString(R.string.loft);
        } else {
            return withLabel ?
                    res.getQuantityString(R.plurals.bed_content, Math.round(bedCount), bedCount == Math.round(bedCount)
                            ? String.valueOf(Math.round(bedCount)) : String.valueOf(bedCount)) : bedCount.toString();
        }
    }

    public static String formatBathCount(Context context, Float bathCount) {

        return formatBathCount(context, bathCount, true);
    }

    public static String formatBathCount(Context context, Float bathCount, boolean withLabel) {

        // Null is treated as zero, and zero renders the not-applicable text with the plural form
        // for quantity 2.
        bathCount = bathCount == null ? 0f : bathCount;
        if (bathCount == 0) {
            String baths = context.getResources().getQuantityString(R.plurals.bath_content, 2,
                    context.getResources().getString(R.string.not_applicable));
            return baths;
        } else {
            // As with beds, 2.5 selects the plural form for 3 but shows '2.5'.
            return withLabel
                    ? context.getResources().getQuantityString(R.plurals.bath_content, Math.round(bathCount), bathCount == Math
                    .round(bathCount) ? String.valueOf(Math.round(bathCount)) : String.valueOf(bathCount))
                    : getFormattedFloat(context, bathCount);
        }
    }

    public static String formatMinMaxBathCount(Context context, Integer bathCount) {
        return formatMinMaxBathCount(context, bathCount, true);
    }

    public static String formatMinMaxBathCount(Context context, Integer bathCount, boolean withLabel) {
        // bathCount must be non-null because it is unboxed. An Integer such as 2 selects quantity
        // 2 and shows '2'.
        return withLabel
                ? context.getResources().getQuantityString(R.plurals.bath_content, Math.round(bathCount), bathCount.intValue() == Math
                .round(bathCount) ? String.valueOf(Math.round(bathCount)) : String.valueOf(bathCount)) : bathCount.toString();
    }

    public static String formatSquareFeet(Context context, Integer squareFeet) {
        return formatSquareFeet(context, squareFeet, true);
    }

    public static String formatSquareFeet(Context context, Integer squareFeet, boolean withLabel) {

        // Null and 0 both render the not-applicable text in the sqft template; 1200 renders as
        // 1,200, with or without the template.
        squareFeet = squareFeet == null ? 0 : squareFeet;
        String sq_ft;
        if (squareFeet == 0) {
            sq_ft = String.format(context.getResources().getString(R.string.sqft),
                    context.getResources().getString(R.string.not_applicable));
        } else {
            if (withLabel) {
                sq_ft = String.format(context.getResources().getString(R.string.sqft), numberFormatInstance.format(squareFeet));
            } else {
                sq_ft = numberFormatInstance.format(squareFeet);
            }

        }
        return sq_ft;
    }

    public static String getFormattedFloat(Context context, Float value) {
        // Null or zero gives not applicable; whole values drop the decimal, so 2.0 gives '2' and
        // 2.5 gives '2.5'.
        if (value == null || value == 0.0) {
            return context.getString(R.string.not_applicable);
        }
        if (value == Math.round(value)) {
            return String.format("%d", Math.round(value));
        } else {
            return String.format("%s", value);
        }
    }

    public static String getFormattedNumber(Context context, Integer count) {
        if (count == null) {
            return "";
        }
        // Uses the shared US formatter with grouping, so 12345 gives 12,345; null gives an empty
        // string.
        return numberFormatInstance.format(count);
    }
}
