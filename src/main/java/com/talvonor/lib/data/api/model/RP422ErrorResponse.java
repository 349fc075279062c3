package com.talvonor.lib.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A field the server rejected with 422 (unprocessable entity), by name.
 */
public class RP422ErrorResponse {
    /**
     * Gson sets these by key; either is null when the server leaves it out.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("message")
    private String message;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
