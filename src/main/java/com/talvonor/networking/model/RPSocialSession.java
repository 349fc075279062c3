package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A session opened by a social sign-in: its key and the user.
 */
public class RPSocialSession {
    /**
     * The session credential arrives under key here, where RPSession uses token.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("user")
    private RPUser user;

    public RPSocialSession() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public RPUser getUser() {
        return user;
    }

    public void setUser(RPUser user) {
        this.user = user;
    }
}
