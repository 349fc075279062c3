package com.talvonor.android.lib.rpandroidanalytics;

import org.json.JSONObject;

/**
 * The tagging server's answer to a batch of tags: the HTTP status (-1 when none came) and, on 200,
 * the JSON body, whose "success" says whether the batch was taken.
 */
public class RPAnalyticsTaggingResponse {
    private int responseCode = -1;
    private JSONObject responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public JSONObject getResponseData() {
        return responseData;
    }

    public void setResponseData(JSONObject responseData) {
        this.responseData = responseData;
    }

    /**
     * Only a body whose "success" is true, or the string "true", counts. A missing body, a missing
     * key or any other value counts as failure.
     */
    public boolean isSuccessful() {
        return responseData != null && responseData.optBoolean("success", false);
    }
}
