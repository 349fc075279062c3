/*
 * Holds one new-listings alert as Gson maps it from JSON: each field is filled from the key in its
 * SerializedName annotation, so renaming a Java field is harmless but changing an annotation value
 * breaks parsing.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A new-listings alert notification: the alert, its new listing and the listing picture to show.
 */
public class RPNotification {
    @SerializedName("alert_id")
    private String alertId;
    @SerializedName("alert_name")
    private String alertName;
    @SerializedName("picture_url")
    private String pictureUrl;
    @SerializedName("inventory")
    private RPInventory inventory;

    public RPNotification() {
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public RPInventory getInventory() {
        return inventory;
    }

    public void setInventory(RPInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * The inventory comes third and the picture URL last, the reverse of the field order, so
     * positional callers must follow this signature rather than the field list.
     */
    public RPNotification(String alertId, String alertName, RPInventory inventory, String pictureUrl) {
        this.alertId = alertId;
        this.alertName = alertName;
        this.inventory = inventory;
        this.pictureUrl = pictureUrl;
    }
}
