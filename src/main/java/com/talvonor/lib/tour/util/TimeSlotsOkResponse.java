package com.talvonor.lib.tour.util;

import com.google.gson.annotations.SerializedName;

/**
 * The time slots answer: result is a JSON object, as a string, of each date's times.
 */
public class TimeSlotsOkResponse {
    /**
     * This is JSON text, not a parsed object, so callers must parse it again.
     */
    @SerializedName("result")
    private String result;
    /**
     * Boxed, so it is null when the answer has no sms_opt_in.
     */
    @SerializedName("sms_opt_in")
    private Boolean smsOptIn;

    public String getResult() {
        return result;
    }

    public Boolean getSmsOptIn() {
        return smsOptIn;
    }
}
