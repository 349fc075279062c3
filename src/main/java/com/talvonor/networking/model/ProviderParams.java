/*
 * Carries sign-in details as a Gson-mapped bean whose fields match the snake_case JSON keys in
 * their annotations. Each field has a plain getter and setter with no checks, and which fields get
 * set depends on the provider.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a sign-in provider (email, Google, Facebook) hands over.
 */
public class ProviderParams {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("jwt")
    private String jwt;

    /**
     * Every field starts null, so Gson can fill only the keys present and callers can set just the
     * ones a provider needs.
     */
    public ProviderParams() {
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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
