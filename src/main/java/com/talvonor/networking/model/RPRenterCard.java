/*
 * Carries a renter card as Gson maps it to and from JSON: move-in date as a String, bed count and
 * income as Integers, and a photo URL. No parsing or checks happen here.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The renter card of a user: what a lead sends about the renter.
 */
public class RPRenterCard {
    @SerializedName("move_in_date")
    private String moveInDate;
    /**
     * Boxed so that an absent beds or income value stays null rather than becoming 0.
     */
    @SerializedName("beds")
    private Integer beds;
    @SerializedName("income")
    private Integer income;
    @SerializedName("photo_url")
    private String photoUrl;

    public RPRenterCard() {
    }

    public String getMoveInDate() {
        return moveInDate;
    }

    public void setMoveInDate(String moveInDate) {
        this.moveInDate = moveInDate;
    }

    public Integer getBeds() {
        return beds;
    }

    public void setBeds(Integer beds) {
        this.beds = beds;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
