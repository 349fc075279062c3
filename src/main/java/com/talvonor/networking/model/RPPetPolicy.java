/*
 * Carries a pet policy parsed by Gson from JSON and lets Android pass it between components as a
 * Parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must handle the
 * fields in the same order: title, cat flag, dog flag, description.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A pet policy of a property.
 */
public class RPPetPolicy implements Parcelable {
    public static final Creator<RPPetPolicy> CREATOR = new Creator<RPPetPolicy>() {
        @Override
        public RPPetPolicy createFromParcel(Parcel in) {
            return new RPPetPolicy(in);
        }

        @Override
        public RPPetPolicy[] newArray(int size) {
            return new RPPetPolicy[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("cat_ok")
    private boolean catOk;
    @SerializedName("dog_ok")
    private boolean dogOk;
    @SerializedName("description")
    private String description;

    public RPPetPolicy() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering either side shifts every later
     * value onto the wrong field.
     */
    protected RPPetPolicy(Parcel in) {
        title = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false, so any byte other than 1
        // reads back as false.
        catOk = in.readByte() == 1;
        dogOk = in.readByte() == 1;
        description = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCatOk() {
        return catOk;
    }

    public void setCatOk(boolean catOk) {
        this.catOk = catOk;
    }

    public boolean isDogOk() {
        return dogOk;
    }

    public void setDogOk(boolean dogOk) {
        this.dogOk = dogOk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (catOk ? 1 : 0));
        dest.writeByte((byte) (dogOk ? 1 : 0));
        dest.writeString(description);
    }
}
