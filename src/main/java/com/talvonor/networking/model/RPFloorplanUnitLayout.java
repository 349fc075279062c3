/*
 * Gson-mapped model of one floor plan unit layout, carrying its id, price, area, bed and bath
 * counts and availability, that can also be passed between Android components as a Parcel. JSON
 * keys come from the SerializedName annotations, while the Parcel form is produced by
 * writeToParcel and read back by the private Parcel constructor, which must handle the same fields
 * in the same order. Nullable numbers go into the Parcel as the NULL_INT sentinel. Two layouts
 * count as equal when their ids match.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RPFloorplanUnitLayout implements RPObject, Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel through the private constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<RPFloorplanUnitLayout> CREATOR = new Creator<RPFloorplanUnitLayout>() {
        @Override
        public RPFloorplanUnitLayout createFromParcel(Parcel in) {
            return new RPFloorplanUnitLayout(in);
        }

        @Override
        public RPFloorplanUnitLayout[] newArray(int size) {
            return new RPFloorplanUnitLayout[size];
        }
    };
    public static final String EXTRA = "floorplan_unit_layout";
    /**
     * Stands in for a null sqft, baths or beds, because Parcel primitives cannot hold null.
     */
    private static final int NULL_INT = -1;
    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private String price;

    @SerializedName("square_feet")
    private Integer sqft;

    @SerializedName("baths")
    private Float baths;

    @SerializedName("beds")
    private Float beds;

    @SerializedName("available")
    private Boolean available;

    @SerializedName("available_date")
    private String availableDate;

    @SerializedName("available_unit_display")
    private String availableUnitDisplay;

    public RPFloorplanUnitLayout() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading one field out of order would shift
     * every later value into the wrong field.
     */
    private RPFloorplanUnitLayout(Parcel in) {
        id = in.readString();
        price = in.readString();
        // NULL_INT marks a value that was null when written
        int sqftValue = in.readInt();
        sqft = sqftValue == NULL_INT ? null : sqftValue;
        float bathsValue = in.readFloat();
        // The float is compared with the int -1 after widening, so a written -1.0f comes back as
        // null.
        baths = bathsValue == NULL_INT ? null : bathsValue;
        float bedsValue = in.readFloat();
        beds = bedsValue == NULL_INT ? null : bedsValue;
        // Any value other than 1 gives false, so a null available, written as 0, comes back as
        // false rather than null.
        available = in.readInt() == 1;
        availableDate = in.readString();
        availableUnitDisplay = in.readString();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getSqft() {
        return sqft;
    }

    public void setSqft(Integer sqft) {
        this.sqft = sqft;
    }

    public Float getBeds() {
        return beds;
    }

    public void setBeds(Float beds) {
        this.beds = beds;
    }

    public Float getBaths() {
        return baths;
    }

    public void setBaths(Float baths) {
        this.baths = baths;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public String getAvailableUnitDisplay() {
        return availableUnitDisplay;
    }

    public void setAvailableUnitDisplay(String availableUnitDisplay) {
        this.availableUnitDisplay = availableUnitDisplay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RPFloorplanUnitLayout that = (RPFloorplanUnitLayout) o;

        // Only id is compared, so two layouts with the same id but different prices are equal, and
        // two with null ids are also equal.
        return this.id != null ? this.id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(price);
        // Example: sqft 850 is written as 850, while a null sqft is written as -1 and read back as
        // null.
        dest.writeInt(sqft != null ? sqft : NULL_INT);
        dest.writeFloat(baths != null ? baths : NULL_INT);
        dest.writeFloat(beds != null ? beds : NULL_INT);
        // Null and false are both written as 0.
        dest.writeInt(available != null && available ? 1 : 0);
        dest.writeString(availableDate);
        dest.writeString(availableUnitDisplay);
    }
}
