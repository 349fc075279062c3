/*
 * Holds what a property's lead form shows and asks for, filled by Gson and parcelled for Android.
 * The Parcel constructor reads in the order writeToParcel writes: consent text, phoneRequired
 * behind a presence byte, one byte for smsOptIn, then the consent entities.
 */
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
    /**
     * A primitive, so it is false when the JSON leaves it out. It has no setter, so only Gson and
     * the Parcel constructor set it.
     */
    @SerializedName("sms_opt_in")
    private boolean smsOptIn;
    @SerializedName("sms_consent_entities")
    private String smsConsentEntities;

    public RPLeadDetails() {
    }

    protected RPLeadDetails(Parcel in) {
        consentText = in.readString();
        // Reads two bytes, presence and then value, because phoneRequired can be null.
        phoneRequired = in.readByte() == 0 ? null : in.readByte() == 1;
        // Reads one byte only, because smsOptIn is a primitive and always has a value.
        smsOptIn = in.readByte() == 1;
        smsConsentEntities = in.readString();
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

    /** Whether the renter agreed to text messages about this property. */
    public boolean isSmsOptIn() {
        return smsOptIn;
    }

    /** Who the text messages may come from, as the consent names them. */
    public String getSmsConsentEntities() {
        return smsConsentEntities;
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
        // Written unconditionally, unlike phoneRequired above, which keeps the two reads in step.
        dest.writeByte((byte) (smsOptIn ? 1 : 0));
        dest.writeString(smsConsentEntities);
    }
}
