package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a social sign-in: the user's id and the session it opened.
 */
public class RPZid {
    @SerializedName("zid")
    private String zid;
    /**
     * Null when the answer carries no "session" key.
     */
    @SerializedName("session")
    private RPSocialSession session;

    public RPZid() {
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public RPSocialSession getSession() {
        return session;
    }

    public void setSession(RPSocialSession session) {
        this.session = session;
    }
}
