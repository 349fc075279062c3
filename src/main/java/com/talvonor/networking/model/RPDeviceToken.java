/*
 * Gson-mapped device registration: an id, the push token and the platform name, all plain
 * unchecked strings. Every field starts null, so one can be filled with just the setters a request
 * needs.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A device registered for push notifications on a user.
 */
public class RPDeviceToken {
    @SerializedName("id")
    private String id;
    @SerializedName("token")
    private String token;
    @SerializedName("platform")
    private String platform;

    public RPDeviceToken() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
