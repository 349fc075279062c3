/*
 * Gson-mapped id and status for a viewing request; status is kept as raw text, with no set of
 * allowed values enforced here.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a viewing request.
 */
public class RPBookAViewingResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;

    public RPBookAViewingResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
