/*
 * Gson-mapped record of a booked tour, tied to a listing through listingId. Date and status stay
 * the raw strings from the JSON, unparsed and unchecked. Each field has a plain getter and setter,
 * and fields missing from the JSON stay null.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A booked visit (tour) of a listing.
 */
public class RPBooking {
    @SerializedName("id")
    private String id;
    @SerializedName("listing_id")
    private String listingId;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;

    public RPBooking() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
