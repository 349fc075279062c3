package com.talvonor.lib.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a rejected lead (422): a code such as VALIDATION_ERROR and the fields at fault.
 */
public class LeadErrorResponse {
    @SerializedName("code")
    private String code;
    /**
     * Null, not an empty list, when the answer has no "errors" key.
     */
    @SerializedName("errors")
    private List<ErrorType> errors;

    public String getCode() {
        return code;
    }

    public List<ErrorType> getErrors() {
        return errors;
    }
}
