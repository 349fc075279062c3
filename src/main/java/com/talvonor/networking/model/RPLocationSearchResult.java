package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place or a listing that matches a location search.
 */
public class RPLocationSearchResult {
    @SerializedName("type")
    private String type;
    @SerializedName("location")
    private RPLocation location;
    @SerializedName("inventory")
    private RPInventory inventory;

    public RPLocationSearchResult() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RPLocation getLocation() {
        return location;
    }

    public void setLocation(RPLocation location) {
        this.location = location;
    }

    public RPInventory getInventory() {
        return inventory;
    }

    public void setInventory(RPInventory inventory) {
        this.inventory = inventory;
    }
}
