/*
 * Looks a name up in a static map from lower-cased full names to abbreviations, built once from a
 * flat array of pairs. The instance only holds the input string; getStateAbbr normalises it, tries
 * the map keys, and then tries the abbreviations themselves. A null state gives null.
 */
package com.talvonor.lib.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The postal abbreviation of a US state name ("New York" gives "NY"). A name that is already an
 * abbreviation comes back upper-cased; an unknown name comes back as given.
 */
public class StateLookupUtil {
    /**
     * Keys are lower-cased full names, values are upper-case abbreviations.
     */
    private static final Map<String, String> ABBREVIATIONS = new HashMap<>();

    static {
        String[] pairs = {"Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
                "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District Of Columbia", "DC", "Florida", "FL",
                "Georgia", "GA", "Hawaii", "HI", "Idaho", "ID", "Illinois", "IL", "Indiana", "IN", "Iowa", "IA",
                "Kansas", "KS", "Kentucky", "KY", "Louisiana", "LA", "Maine", "ME", "Maryland", "MD",
                "Massachusetts", "MA", "Michigan", "MI", "Minnesota", "MN", "Mississippi", "MS", "Missouri", "MO",
                "Montana", "MT", "Nebraska", "NE", "Nevada", "NV", "New Hampshire", "NH", "New Jersey", "NJ",
                "New Mexico", "NM", "New York", "NY", "North Carolina", "NC", "North Dakota", "ND", "Ohio", "OH",
                "Oklahoma", "OK", "Oregon", "OR", "Pennsylvania", "PA", "Rhode Island", "RI", "South Carolina", "SC",
                "South Dakota", "SD", "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT",
                "Virginia", "VA", "Washington", "WA", "West Virginia", "WV", "Wisconsin", "WI", "Wyoming", "WY"};
        // The array alternates name and abbreviation, so it must have an even length.
        for (int i = 0; i < pairs.length; i += 2) {
            ABBREVIATIONS.put(pairs[i].toLowerCase(Locale.US), pairs[i + 1]);
        }
    }

    private final String state;

    public StateLookupUtil(String state) {
        this.state = state;
    }

    public String getStateAbbr() {
        if (state == null) {
            return null;
        }
        // Trims, collapses runs of whitespace and lower-cases: "  New   York " becomes "new york",
        // which gives "NY".
        String key = state.trim().replaceAll("\\s+", " ").toLowerCase(Locale.US);
        String abbreviation = ABBREVIATIONS.get(key);
        if (abbreviation != null) {
            return abbreviation;
        }
        // Scans the values, so " ny" gives "NY".
        if (ABBREVIATIONS.containsValue(state.trim().toUpperCase(Locale.US))) {
            return state.trim().toUpperCase(Locale.US);
        }
        // An unknown name comes back as given, untrimmed.
        return state;
    }
}
