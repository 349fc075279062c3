/*
 * Holds a floor plan group that Gson fills from JSON and Android parcels: a title, a count,
 * display text for available units and the RPFloorplanUnit list. The Parcel constructor reads
 * these in the order writeToParcel writes them, with a presence byte before count.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A floor plan group of a property and its units.
 */
public class RPFloorplan implements Parcelable {
    public static final Creator<RPFloorplan> CREATOR = new Creator<RPFloorplan>() {
        @Override
        public RPFloorplan createFromParcel(Parcel in) {
            return new RPFloorplan(in);
        }

        @Override
        public RPFloorplan[] newArray(int size) {
            return new RPFloorplan[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("count")
    private Integer count;
    @SerializedName("available_unit_display")
    private String availableUnitDisplay;
    @SerializedName("units")
    private List<RPFloorplanUnit> units;

    public RPFloorplan() {
    }

    protected RPFloorplan(Parcel in) {
        title = in.readString();
        // A zero byte means count was null; otherwise an int follows.
        count = in.readByte() == 0 ? null : in.readInt();
        availableUnitDisplay = in.readString();
        // Reads the list with RPFloorplanUnit.CREATOR; a null list that was written comes back
        // null, and an empty one comes back empty.
        units = in.createTypedArrayList(RPFloorplanUnit.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAvailableUnitDisplay() {
        return availableUnitDisplay;
    }

    public void setAvailableUnitDisplay(String availableUnitDisplay) {
        this.availableUnitDisplay = availableUnitDisplay;
    }

    public List<RPFloorplanUnit> getUnits() {
        return units;
    }

    public void setUnits(List<RPFloorplanUnit> units) {
        this.units = units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A count of 0 writes 1 then 0 and reads back as 0, which keeps it apart from a null
        // count, which writes only 0.
        dest.writeByte((byte) (count == null ? 0 : 1));
        if (count != null) dest.writeInt(count);
        dest.writeString(availableUnitDisplay);
        // Each unit writes itself through its own writeToParcel, so RPFloorplanUnit must stay
        // Parcelable for this call to compile.
        dest.writeTypedList(units);
    }
}
