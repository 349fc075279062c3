package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A session with the REST API: its token and, once logged in, the user.
 */
public class RPSession {
    @SerializedName("token")
    private String token;
    /**
     * Null when the response carries only a token, such as before login.
     */
    @SerializedName("user")
    private RPUser user;

    public RPSession() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RPUser getUser() {
        return user;
    }

    public void setUser(RPUser user) {
        this.user = user;
    }
}
