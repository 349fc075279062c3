/*
 * Gson request body that wraps an RPRegisterUser under the JSON key "user".
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

public class RPRegisterParams {

    @SerializedName("user")
    private RPRegisterUser user;

    public RPRegisterUser getUser() {
        return user;
    }

    public void setUser(RPRegisterUser user) {
        this.user = user;
    }

}
