package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * What an inventory is: a building (with floor plans) or a single listing. Parcelled by id().
 */
public enum RPInventoryContentType {
    @SerializedName("building")
    BUILDING(0, "building"),
    @SerializedName("listing")
    LISTING(1, "listing");

    private final int id;
    private final String strName;

    RPInventoryContentType(int id, String strName) {
        this.id = id;
        this.strName = strName;
    }

    public int id() {
        return id;
    }

    /** The name the API uses for it. */
    public String strName() {
        return strName;
    }

    /** An unknown id (such as the -1 written for none) gives null. */
    public static RPInventoryContentType fromId(int id) {
        // A linear scan over the two values.
        for (RPInventoryContentType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
