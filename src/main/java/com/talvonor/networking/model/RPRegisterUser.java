/*
 * Holds the user fields of a registration request, which Gson serialises under the keys email,
 * password, first_name and last_name. Under Gson's default settings, any field left null is left
 * out of the JSON entirely.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user part of a registration request.
 */
public class RPRegisterUser {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public RPRegisterUser() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
}
