/*
 * A plain account record that Gson fills from the API's JSON. It maps snake_case keys such as
 * first_name and last_name onto camelCase fields through their annotations. Any key missing from
 * the JSON leaves its field null, because the no-argument constructor sets nothing. The record
 * holds no logic of its own.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user account.
 */
public class RPUser {
    @SerializedName("id")
    private String id;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    /**
     * Kept under its own key beside id; nothing here relates the two values.
     */
    @SerializedName("zid")
    private String zid;

    public RPUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }
}
