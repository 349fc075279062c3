/*
 * Receives the answer to a registration call through Gson: the new id and, under the session key,
 * an RPSession holding a token and user.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The id a registration returns.
 */
public class RPRegisterResponseZid {
    @SerializedName("id")
    private String id;
    @SerializedName("session")
    private RPSession session;

    public RPRegisterResponseZid() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RPSession getSession() {
        return session;
    }

    public void setSession(RPSession session) {
        this.session = session;
    }
}
