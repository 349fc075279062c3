/*
 * Gson-mapped response whose only field, read from the JSON key "zid", holds an
 * RPRegisterResponseZid.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

public class RPRegisterResponse {

    @SerializedName("zid")
    private RPRegisterResponseZid zid;

    public RPRegisterResponseZid getZid() {
        return zid;
    }

    public void setZid(RPRegisterResponseZid zid) {
        this.zid = zid;
    }
}
