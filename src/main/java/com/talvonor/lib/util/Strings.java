package com.talvonor.lib.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** A count such as beds or baths: "2" for 2.0, "1.5" for 1.5; empty for null. */
    public static String formatFloat(Float value) {
        if (value == null) {
            return "";
        }
        // Locale.US keeps a dot separator; at most two decimals, trailing zeros dropped: 3.0 gives
        // "3", 2.25 gives "2.25".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
