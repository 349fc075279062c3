/*
 * A tour kind with a name and a display title, filled by Gson from the name and title keys and
 * passed between Android components as a Parcelable. The Parcel constructor reads the two strings
 * in the order writeToParcel writes them, name then title. Swapping either side would swap the
 * fields on arrival, since both are plain strings and nothing checks them.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of tour a property offers (in person, self-guided, live video).
 */
public class RPTourTypes implements Parcelable {
    public static final Creator<RPTourTypes> CREATOR = new Creator<RPTourTypes>() {
        @Override
        public RPTourTypes createFromParcel(Parcel in) {
            return new RPTourTypes(in);
        }

        @Override
        public RPTourTypes[] newArray(int size) {
            return new RPTourTypes[size];
        }
    };
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;

    public RPTourTypes() {
    }

    protected RPTourTypes(Parcel in) {
        name = in.readString();
        title = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
    }
}
