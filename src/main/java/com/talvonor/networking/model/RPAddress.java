/*
 * Holds a listing's street number, street and unit as strings from Gson, and parcels them as three
 * strings in a fixed order.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Street address of a listing.
 */
public class RPAddress implements Parcelable {
    public static final Creator<RPAddress> CREATOR = new Creator<RPAddress>() {
        @Override
        public RPAddress createFromParcel(Parcel in) {
            return new RPAddress(in);
        }

        @Override
        public RPAddress[] newArray(int size) {
            return new RPAddress[size];
        }
    };
    @SerializedName("number")
    private String number;
    @SerializedName("street")
    private String street;
    @SerializedName("unit")
    private String unit;

    public RPAddress() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping two lines would put, say, the street
     * text into number without any error.
     */
    protected RPAddress(Parcel in) {
        number = in.readString();
        street = in.readString();
        unit = in.readString();
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null, so unset fields need no flag and read back as null.
        dest.writeString(number);
        dest.writeString(street);
        dest.writeString(unit);
    }
}
