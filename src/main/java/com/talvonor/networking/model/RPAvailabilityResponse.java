/*
 * Gson-mapped free viewing slots for one listing id. The appointments list is stored and returned
 * as is, and stays null when the JSON has no appointments key.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Viewing availability of a listing.
 */
public class RPAvailabilityResponse {
    @SerializedName("listing_id")
    private String listingId;
    @SerializedName("appointments")
    private List<RPAppointment> appointments;

    public RPAvailabilityResponse() {
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public List<RPAppointment> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<RPAppointment> appointments) {
        this.appointments = appointments;
    }
}
