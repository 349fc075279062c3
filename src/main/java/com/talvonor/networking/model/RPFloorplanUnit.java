/*
 * Holds one floor plan of a listing: bed and bath counts, area, price range, price drop, photos,
 * layouts, availability text and deposit, filled by Gson through the SerializedName keys and
 * changed through plain getters and setters. Two units count as the same when their ids match,
 * whatever their other fields. writeToParcel and the private Parcel constructor share one field
 * order and put negative markers in place of null numbers.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RPFloorplanUnit implements RPObject, Parcelable {

    public static final String EXTRA = "floorplan";

    @SerializedName("id") private String id;
    /**
     * Float, so fractional counts such as 1.5 baths fit.
     */
    @SerializedName("baths") private Float baths;
    @SerializedName("beds") private Float beds;
    @SerializedName("square_feet") private Integer squareFeet;
    @SerializedName("min_price") private Integer minPrice;
    @SerializedName("max_price") private Integer maxPrice;
    @SerializedName("layouts") private List<RPFloorplanUnitLayout> layouts;
    @SerializedName("price_drop") private Integer priceDrop;
    @SerializedName("photos") private List<String> photos;
    @SerializedName("title") private String title;
    @SerializedName("create_date") private String createDate;
    @SerializedName("available") private Boolean available;
    @SerializedName("available_unit_display") private String availableUnitDisplay;
    @SerializedName("deposit") private String deposit;

    public RPFloorplanUnit() {}

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Float getBaths() {
        return baths;
    }

    public void setBaths(Float baths) {
        this.baths = baths;
    }

    public Float getBeds() {
        return beds;
    }

    public void setBeds(Float beds) {
        this.beds = beds;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getSquareFeet() {
        return squareFeet;
    }

    public void setSquareFeet(Integer squareFeet) {
        this.squareFeet = squareFeet;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAvailableUnitDisplay() {
        return availableUnitDisplay;
    }

    public void setAvailableUnitDisplay(String availableUnitDisplay) {
        this.availableUnitDisplay = availableUnitDisplay;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public List<RPFloorplanUnitLayout> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<RPFloorplanUnitLayout> layouts) {
        this.layouts = layouts;
    }

    public Integer getPriceDrop() {
        return priceDrop;
    }

    public void setPriceDrop(Integer priceDrop) {
        this.priceDrop = priceDrop;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the id alone: units with the same id but different prices are equal, and two
        // units with null ids are equal too.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RPFloorplanUnit that = (RPFloorplanUnit) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Uses only id, in step with equals.
        return id.hashCode();
    }

    /**
     * Must read in exactly the order writeToParcel writes; a mismatch would shift every later
     * field.
     */
    private RPFloorplanUnit(Parcel in) {
        id = in.readString();
        baths = in.readFloat();
        // A stored -1 means null, so a real baths value of -1 also comes back null.
        baths = baths == -1 ? null : baths;
        beds = in.readFloat();
        // Beds use -2 instead of -1 as their null marker; this check uses BEDS_NULL_INT while
        // writeToParcel writes the literal -2, so both must change together.
        beds = beds == BEDS_NULL_INT ? null : beds;
        // Null and false both come back as false, so a restored copy can differ from the original
        // here.
        available = in.readInt() == 1;
        squareFeet = in.readInt();
        squareFeet = squareFeet == NULL_INT ? null : squareFeet;
        maxPrice = in.readInt();
        maxPrice = maxPrice == NULL_INT ? null : maxPrice;
        minPrice = in.readInt();
        minPrice = minPrice == NULL_INT ? null : minPrice;
        // Comes back as an ArrayList whatever list type was written.
        photos = in.readArrayList(String.class.getClassLoader());
        title = in.readString();
        createDate = in.readString();
        availableUnitDisplay = in.readString();
        deposit = in.readString();
        priceDrop = in.readInt();
        priceDrop = priceDrop == NULL_INT ? null : priceDrop;
        // Read last, matching the last write in writeToParcel.
        layouts = in.readArrayList(RPFloorplanUnitLayout.class.getClassLoader());
    }

    /**
     * Null marker for the Integer fields; baths uses the same value as a literal.
     */
    private static final int NULL_INT = -1;

    private static final int BEDS_NULL_INT = -2;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout the Parcel constructor depends on.
        dest.writeString(id);
        dest.writeFloat(baths != null ? baths : -1);
        dest.writeFloat(beds != null ? beds : -2);
        // Null and false are both written as 0.
        dest.writeInt(available != null && available ? 1 : 0);
        dest.writeInt(squareFeet != null ? squareFeet : NULL_INT);
        dest.writeInt(maxPrice != null ? maxPrice : NULL_INT);
        dest.writeInt(minPrice != null ? minPrice : NULL_INT);
        dest.writeList(photos);
        dest.writeString(title);
        dest.writeString(createDate);
        dest.writeString(availableUnitDisplay);
        dest.writeString(deposit);
        dest.writeInt(priceDrop != null ? priceDrop : NULL_INT);
        dest.writeList(layouts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field; Parcelable requires the name
     * CREATOR.
     */
    public static final Parcelable.Creator<RPFloorplanUnit> CREATOR = new Creator<RPFloorplanUnit>() {
        @Override
        public RPFloorplanUnit createFromParcel(Parcel in) {
            return new RPFloorplanUnit(in);
        }

        @Override
        public RPFloorplanUnit[] newArray(int size) {
            return new RPFloorplanUnit[size];
        }
    };
}
