package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What a lead form shows and requires for a property.
 */
public class RPLeadDetails implements Parcelable {
    public static final Creator<RPLeadDetails> CREATOR = new Creator<RPLeadDetails>() {
        @Override
        public RPLeadDetails createFromParcel(Parcel in) {
            return new RPLeadDetails(in);
        }

        @Override
        public RPLeadDetails[] newArray(int size) {
            return new RPLeadDetails[size];
        }
    };
    @SerializedName("consent_text")
    private String consentText;
    @SerializedName("phone_required")
    private Boolean phoneRequired;

    public RPLeadDetails() {
    }

    protected RPLeadDetails(Parcel in) {
        consentText = in.readString();
        phoneRequired = in.readByte() == 0 ? null : in.readByte() == 1;
    }

    public String getConsentText() {
        return consentText;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    public Boolean getPhoneRequired() {
        return phoneRequired;
    }

    public void setPhoneRequired(Boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consentText);
        dest.writeByte((byte) (phoneRequired == null ? 0 : 1));
        if (phoneRequired != null) dest.writeByte((byte) (phoneRequired ? 1 : 0));
    }
}
