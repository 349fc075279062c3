/*
 * A titled group of checklist items. Gson fills it from the API's title and items keys, and it
 * moves between Android components as a Parcelable. The parcel holds the title string first and
 * then the items as a typed list. Each item is written by its own writeToParcel and read back by
 * its own CREATOR, so both sides must keep that order.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A section of a tour checklist.
 */
public class RPTourChecklistSection implements Parcelable {
    public static final Creator<RPTourChecklistSection> CREATOR = new Creator<RPTourChecklistSection>() {
        @Override
        public RPTourChecklistSection createFromParcel(Parcel in) {
            return new RPTourChecklistSection(in);
        }

        @Override
        public RPTourChecklistSection[] newArray(int size) {
            return new RPTourChecklistSection[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private List<RPTourChecklistSectionItem> items;

    public RPTourChecklistSection() {
    }

    protected RPTourChecklistSection(Parcel in) {
        title = in.readString();
        // The items come back with the item class's CREATOR, in the order writeTypedList wrote
        // them. A null list written by writeToParcel reads back as null rather than as an empty
        // list.
        items = in.createTypedArrayList(RPTourChecklistSectionItem.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RPTourChecklistSectionItem> getItems() {
        return items;
    }

    public void setItems(List<RPTourChecklistSectionItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(items);
    }
}
