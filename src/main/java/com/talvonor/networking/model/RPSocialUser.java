/*
 * Builds the body of a social sign-in request. Its fields carry the provider name, a
 * ProviderParams holder with the values the provider supplied, the app, a token and an auth id;
 * toHashMap turns them into a two-level map with the provider values nested under provider_params,
 * dropping any value that is null or empty through putIfSet.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A social sign-in request: the provider, what it handed over and the app's ids.
 */
public class RPSocialUser {
    @SerializedName("provider")
    private String provider;
    @SerializedName("provider_params")
    private ProviderParams providerParams;
    @SerializedName("app")
    private String app;
    @SerializedName("token")
    private String token;
    @SerializedName("auth_id")
    private String authId;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public ProviderParams getProviderParams() {
        return providerParams;
    }

    public void setProviderParams(ProviderParams providerParams) {
        this.providerParams = providerParams;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public RPSocialUser(String provider, ProviderParams providerParams, String app, String token, String authId) {
        this.provider = provider;
        this.providerParams = providerParams;
        this.app = app;
        this.token = token;
        this.authId = authId;
    }

    /** The request body of the social sign-in call; empty provider values are left out. */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> params = new HashMap<>();
        // Created even when providerParams is null, so provider_params is always present, as an
        // empty map in that case.
        HashMap<String, Object> providerValues = new HashMap<>();
        if (providerParams != null) {
            putIfSet(providerValues, "email", providerParams.getEmail());
            putIfSet(providerValues, "password", providerParams.getPassword());
            putIfSet(providerValues, "first_name", providerParams.getFirstName());
            putIfSet(providerValues, "last_name", providerParams.getLastName());
            putIfSet(providerValues, "access_token", providerParams.getAccessToken());
            putIfSet(providerValues, "jwt", providerParams.getJwt());
        }
        // provider is put unconditionally, so a null provider still appears as a key with a null
        // value; HashMap accepts null values.
        params.put("provider", provider);
        params.put("provider_params", providerValues);
        // Example: app "x", token "" and authId null yield only the app key here; empty and null
        // both count as unset.
        putIfSet(params, "app", app);
        putIfSet(params, "token", token);
        putIfSet(params, "auth_id", authId);
        return params;
    }

    /**
     * Skips null and zero-length strings alike; a string of spaces is not empty and is kept.
     */
    private static void putIfSet(HashMap<String, Object> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }
}
