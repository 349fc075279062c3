/*
 * Holds how a property takes tour requests: the vendor, the property id there, an enabled flag, a
 * disclaimer and the offered tour types, parsed by Gson and parcelled for Android. writeToParcel
 * and the Parcel constructor share one field order, with the tour types list last.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How a property takes tour requests: the scheduling vendor and the property id there.
 */
public class RPTour implements Parcelable {
    public static final Creator<RPTour> CREATOR = new Creator<RPTour>() {
        @Override
        public RPTour createFromParcel(Parcel in) {
            return new RPTour(in);
        }

        @Override
        public RPTour[] newArray(int size) {
            return new RPTour[size];
        }
    };
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("property_id")
    private String propertyId;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("tour_types")
    private List<RPTourTypes> tourTypes;

    public RPTour() {
    }

    protected RPTour(Parcel in) {
        vendor = in.readString();
        propertyId = in.readString();
        // enabled has three states in the Parcel: byte 0 alone for null, or byte 1 followed by a
        // second byte, 1 for true and 0 for false. Example: false is written as 1 then 0 and read
        // back as Boolean.FALSE.
        enabled = in.readByte() == 0 ? null : in.readByte() == 1;
        disclaimer = in.readString();
        // Uses RPTourTypes.CREATOR to match writeTypedList; a null list reads back as null.
        tourTypes = in.createTypedArrayList(RPTourTypes.CREATOR);
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public List<RPTourTypes> getTourTypes() {
        return tourTypes;
    }

    public void setTourTypes(List<RPTourTypes> tourTypes) {
        this.tourTypes = tourTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendor);
        dest.writeString(propertyId);
        dest.writeByte((byte) (enabled == null ? 0 : 1));
        // The second byte is written only when the first is 1, which is what the constructor
        // expects.
        if (enabled != null) dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(disclaimer);
        dest.writeTypedList(tourTypes);
    }
}
