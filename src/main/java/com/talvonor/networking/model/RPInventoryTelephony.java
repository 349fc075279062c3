/*
 * Gson-mapped, parcelable holder for two strings, a dni tracker id and a fallback number, read
 * from the JSON keys "dni_tracker_id" and "fallback_number".
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RPInventoryTelephony implements Parcelable {
    public static final Creator<RPInventoryTelephony> CREATOR = new Creator<RPInventoryTelephony>() {
        @Override
        public RPInventoryTelephony createFromParcel(Parcel in) {
            return new RPInventoryTelephony(in);
        }

        @Override
        public RPInventoryTelephony[] newArray(int size) {
            return new RPInventoryTelephony[size];
        }
    };
    @SerializedName("dni_tracker_id")
    private String dniTrackerId;
    @SerializedName("fallback_number")
    private String fallbackNumber;

    public RPInventoryTelephony() {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, tracker id first.
     */
    protected RPInventoryTelephony(Parcel in) {
        dniTrackerId = in.readString();
        fallbackNumber = in.readString();
    }

    public String getDniTrackerId() {
        return dniTrackerId;
    }

    public void setDniTrackerId(String dniTrackerId) {
        this.dniTrackerId = dniTrackerId;
    }

    public String getFallbackNumber() {
        return fallbackNumber;
    }

    public void setFallbackNumber(String fallbackNumber) {
        this.fallbackNumber = fallbackNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dniTrackerId);
        dest.writeString(fallbackNumber);
    }
}
