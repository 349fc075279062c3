/*
 * Gson-mapped pair of lists from a location search. Both hold RPLocation, so listings come in the
 * same shape as places and are told apart only by the list that holds them.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What matches a location search: places, and listings (as locations of their buildings).
 */
public class RPLocationSearchResult {
    @SerializedName("locations")
    private List<RPLocation> locations;
    @SerializedName("listings")
    private List<RPLocation> listings;

    public RPLocationSearchResult() {
    }

    public List<RPLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<RPLocation> locations) {
        this.locations = locations;
    }

    public List<RPLocation> getListings() {
        return listings;
    }

    public void setListings(List<RPLocation> listings) {
        this.listings = listings;
    }
}
