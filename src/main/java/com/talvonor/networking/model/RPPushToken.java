/*
 * Mirrors a push-token record exchanged with the API as JSON through Gson: the token string, its
 * platform and app, the owning user, and whether it is enabled. It has no logic; each accessor
 * reads or writes one field.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A push token registered with the API.
 */
public class RPPushToken {
    @SerializedName("id")
    private String id;
    @SerializedName("token")
    private String token;
    @SerializedName("platform")
    private String platform;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("user_id")
    private String userId;
    /**
     * A boxed Boolean, so a record whose JSON lacks enabled keeps null here, distinct from an
     * explicit false.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    public RPPushToken() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
