/*
 * Holds a tour checklist made of sections of items, each with an answer value that is null while
 * unanswered, filled by Gson and parcelled for Android. getUpPercent and getDownPercent both walk
 * every section and item through percentOf, counting only answered items, and reset sets every
 * answer back to null. Parcel reading and writing share one field order, with sections last.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/**
 * The checklist a renter fills in while touring a property.
 */
public class RPTourChecklist implements Parcelable {
    public static final Creator<RPTourChecklist> CREATOR = new Creator<RPTourChecklist>() {
        @Override
        public RPTourChecklist createFromParcel(Parcel in) {
            return new RPTourChecklist(in);
        }

        @Override
        public RPTourChecklist[] newArray(int size) {
            return new RPTourChecklist[size];
        }
    };
    /**
     * A primitive int, so a JSON object without id yields 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("listing_id")
    private String listingId;
    @SerializedName("property_name")
    private String propertyName;
    @SerializedName("tour_date")
    private String tourDate;
    @SerializedName("sections")
    private List<RPTourChecklistSection> sections;

    public RPTourChecklist() {
    }

    protected RPTourChecklist(Parcel in) {
        id = in.readInt();
        listingId = in.readString();
        propertyName = in.readString();
        tourDate = in.readString();
        sections = in.createTypedArrayList(RPTourChecklistSection.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public List<RPTourChecklistSection> getSections() {
        return sections;
    }

    public void setSections(List<RPTourChecklistSection> sections) {
        this.sections = sections;
    }

    /** Share of answered items marked up, as a whole percent such as "75%". */
    public String getUpPercent() {
        return percentOf(true);
    }

    /** Share of answered items marked down, as a whole percent such as "25%". */
    public String getDownPercent() {
        return percentOf(false);
    }

    /**
     * Counts answered items and those whose answer equals value; sections or item lists that are
     * null are skipped instead of failing.
     */
    private String percentOf(boolean value) {
        int answered = 0;
        int matching = 0;
        if (sections != null) {
            for (RPTourChecklistSection section : sections) {
                if (section.getItems() == null) continue;
                for (RPTourChecklistSectionItem item : section.getItems()) {
                    if (item.getValue() == null) continue;
                    answered++;
                    if (item.getValue() == value) matching++;
                }
            }
        }
        // Rounded to the nearest whole percent, with 0 when nothing is answered so there is no
        // division by zero. Example: 3 up of 4 answered gives 3 * 100 / 4 = 75, so up is 75% and
        // down, from the 1 remaining, is 25%. The two rounded shares can sum to 101, as 1 of 8
        // gives 13% and 7 of 8 gives 88%.
        int percent = answered == 0 ? 0 : Math.round(matching * 100f / answered);
        // Locale.US keeps the digits ASCII whatever the device locale; %% emits a literal percent
        // sign.
        return String.format(Locale.US, "%d%%", percent);
    }

    /** Clears every answer. */
    public void reset() {
        // Does nothing when there are no sections; afterwards every item is unanswered, so both
        // percentages read 0%.
        if (sections == null) return;
        for (RPTourChecklistSection section : sections) {
            if (section.getItems() == null) continue;
            for (RPTourChecklistSectionItem item : section.getItems()) {
                item.setValue(null);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(listingId);
        dest.writeString(propertyName);
        dest.writeString(tourDate);
        dest.writeTypedList(sections);
    }
}
