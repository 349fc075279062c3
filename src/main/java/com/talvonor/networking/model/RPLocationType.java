package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a searchable location. Parcelled by id().
 */
public enum RPLocationType {
    @SerializedName("city")
    CITY(0, "city"),
    @SerializedName("neighborhood")
    NEIGHBORHOOD(1, "neighborhood"),
    @SerializedName("zip")
    ZIP(2, "zip"),
    @SerializedName("county")
    COUNTY(3, "county"),
    @SerializedName("state")
    STATE(4, "state"),
    @SerializedName("school")
    SCHOOL(5, "school"),
    @SerializedName("building")
    BUILDING(6, "building");

    private final int id;
    private final String strName;

    RPLocationType(int id, String strName) {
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
    public static RPLocationType fromId(int id) {
        // A linear scan over the seven values.
        for (RPLocationType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
