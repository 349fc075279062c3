package com.talvonor.lib.tour.util;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of the tour calls: the reason, e.g. CONNECTION_REFUSED.
 */
public class TimeSlotErrorResponse {
    /**
     * Gson fills this from the error body; it stays null when the body has no "message".
     */
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
