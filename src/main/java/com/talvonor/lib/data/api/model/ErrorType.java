package com.talvonor.lib.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One field error of a validation error answer: the field's name and what is wrong with it.
 */
public class ErrorType {
    /**
     * Gson fills these fields from the JSON keys; a missing key leaves the field null.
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
