/*
 * Describes a listing photo that Gson fills from the JSON keys url, category and caption, and that
 * Android can parcel. All three fields are Strings written and read in the same order, and a null
 * String survives the Parcel round trip as null.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A listing photo: its URL path and the category it shows (summary, kitchen, ...).
 */
public class RPPhoto implements Parcelable {
    public static final Creator<RPPhoto> CREATOR = new Creator<RPPhoto>() {
        @Override
        public RPPhoto createFromParcel(Parcel in) {
            return new RPPhoto(in);
        }

        @Override
        public RPPhoto[] newArray(int size) {
            return new RPPhoto[size];
        }
    };
    @SerializedName("url")
    private String url;
    @SerializedName("category")
    private String category;
    @SerializedName("caption")
    private String caption;

    public RPPhoto() {
    }

    /**
     * Must read url, category and caption in the order writeToParcel writes them; a new field has
     * to be added at the same position on both sides.
     */
    protected RPPhoto(Parcel in) {
        url = in.readString();
        category = in.readString();
        caption = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(category);
        dest.writeString(caption);
    }
}
