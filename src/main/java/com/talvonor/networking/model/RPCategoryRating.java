/*
 * Holds one category's rating as Gson reads it and parcels the pair for Android, with rating as a
 * nullable Float behind a presence byte.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A rating of one category (e.g. maintenance) from reviews.
 */
public class RPCategoryRating implements Parcelable {
    public static final Creator<RPCategoryRating> CREATOR = new Creator<RPCategoryRating>() {
        @Override
        public RPCategoryRating createFromParcel(Parcel in) {
            return new RPCategoryRating(in);
        }

        @Override
        public RPCategoryRating[] newArray(int size) {
            return new RPCategoryRating[size];
        }
    };
    @SerializedName("category")
    private String category;
    /**
     * A Float rather than a float, so a missing rating stays null instead of reading as 0.
     */
    @SerializedName("rating")
    private Float rating;

    public RPCategoryRating() {
    }

    protected RPCategoryRating(Parcel in) {
        category = in.readString();
        rating = in.readByte() == 0 ? null : in.readFloat();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        // The flag comes first so a null rating writes nothing more; a rating of 4.5 writes 1 then
        // the float and reads back as 4.5.
        dest.writeByte((byte) (rating == null ? 0 : 1));
        if (rating != null) dest.writeFloat(rating);
    }
}
