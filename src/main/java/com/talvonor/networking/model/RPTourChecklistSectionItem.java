/*
 * One checklist question with an id, a title and a three-state answer, read by Gson from the
 * item_id, title and value keys and parcelled for passing between components. The Parcel
 * constructor must read the fields in the order writeToParcel puts them: id, title, then the
 * answer as one or two bytes.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a tour checklist, answered up (true), down (false) or not (null).
 */
public class RPTourChecklistSectionItem implements Parcelable {
    public static final Creator<RPTourChecklistSectionItem> CREATOR = new Creator<RPTourChecklistSectionItem>() {
        @Override
        public RPTourChecklistSectionItem createFromParcel(Parcel in) {
            return new RPTourChecklistSectionItem(in);
        }

        @Override
        public RPTourChecklistSectionItem[] newArray(int size) {
            return new RPTourChecklistSectionItem[size];
        }
    };
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private Boolean value;

    public RPTourChecklistSectionItem() {
    }

    protected RPTourChecklistSectionItem(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        // A first byte of 0 means there is no answer and nothing more follows. Otherwise a second
        // byte holds the answer, and 1 reads as true. So true arrives as 1 then 1, false as 1 then
        // 0, and null as a lone 0.
        value = in.readByte() == 0 ? null : in.readByte() == 1;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(title);
        // A single byte cannot hold three states, so a presence flag goes first. The answer byte
        // follows only when the flag is 1, which is exactly when the reader expects a second byte.
        dest.writeByte((byte) (value == null ? 0 : 1));
        if (value != null) dest.writeByte((byte) (value ? 1 : 0));
    }
}
