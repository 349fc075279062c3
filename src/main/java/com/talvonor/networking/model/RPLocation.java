/*
 * Gson-mapped model of a searchable location, such as a named place with a type, coordinates, an
 * optional bounding box and a shape URL, that can also travel in an Android Parcel. JSON keys are
 * mapped by the SerializedName annotations. writeToParcel and the private Parcel constructor
 * handle the fields in one fixed order, encoding null coordinates and a null type with the
 * NULL_INT sentinel. Equality is based on the location type together with objectId, and the hash
 * is based on objectId alone.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

public class RPLocation implements Parcelable {
    public static final Creator<RPLocation> CREATOR = new Creator<RPLocation>() {
        @Override
        public RPLocation createFromParcel(Parcel in) {
            return new RPLocation(in);
        }

        @Override
        public RPLocation[] newArray(int size) {
            return new RPLocation[size];
        }
    };
    public static final String EXTRA = "location";
    /**
     * Sentinel written in place of a null longitude, latitude or location type.
     */
    private static final int NULL_INT = -1;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("name_key")
    private String nameKey;
    @SerializedName("search_name")
    private String searchName;
    @SerializedName("school_id")
    private String schoolId;
    /**
     * Read from the JSON key "type" and carried through the Parcel as the int from
     * RPLocationType.id().
     */
    @SerializedName("type")
    private RPLocationType locationType;
    @SerializedName("latitude")
    private Double latitude;
    /**
     * Bounding box read from "bbox", stored as a Maps LatLngBounds and parcelled as a nested
     * Parcelable.
     */
    @SerializedName("bbox")
    private LatLngBounds boundingBox;
    @SerializedName("shape_url")
    private String shapeUrl;
    @SerializedName("display_name")
    private String displayName;
    /**
     * The JSON key "id" fills this field.
     */
    @SerializedName("id")
    private String buildingId;

    public RPLocation() {
    }

    /**
     * Field order here must match writeToParcel exactly, because the Parcel stores values by
     * position and not by name.
     */
    private RPLocation(Parcel in) {
        // NULL_INT marks a value that was null when written
        double longitudeValue = in.readDouble();
        longitude = longitudeValue == NULL_INT ? null : longitudeValue;
        name = in.readString();
        objectId = in.readString();
        nameKey = in.readString();
        searchName = in.readString();
        schoolId = in.readString();
        // The type is rebuilt from the int that writeToParcel stored, which is NULL_INT when the
        // type was null.
        locationType = RPLocationType.fromId(in.readInt());
        double latitudeValue = in.readDouble();
        latitude = latitudeValue == NULL_INT ? null : latitudeValue;
        // The LatLngBounds class loader is passed so the nested Parcelable can be recreated.
        boundingBox = in.readParcelable(LatLngBounds.class.getClassLoader());
        shapeUrl = in.readString();
        displayName = in.readString();
        buildingId = in.readString();
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public RPLocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(RPLocationType type) {
        this.locationType = type;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public LatLngBounds getLatLngBounds() {
        return boundingBox;
    }

    public void setBoundingBox(LatLngBounds boundingBox) {
        this.boundingBox = boundingBox;
    }

    public String getShapeUrl() {
        return shapeUrl;
    }

    public void setShapeUrl(String shapeUrl) {
        this.shapeUrl = shapeUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RPLocation)) {
            return false;
        }

        RPLocation that = (RPLocation) o;

        // Both sides need the same type and a non-null, equal objectId. For example, two distinct
        // instances that both have a null objectId are not equal, although an instance is still
        // equal to itself through the identity check.
        return this.locationType == that.locationType
                && (this.objectId != null && this.objectId.equals(that.objectId));
    }

    @Override
    public int hashCode() {
        // Returns 0 when objectId is null.
        return this.objectId != null ? this.objectId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a longitude of 12.5 is written as 12.5, and a null longitude is written as -1.0
        // and read back as null.
        dest.writeDouble(longitude != null ? longitude : NULL_INT);
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeString(nameKey);
        dest.writeString(searchName);
        dest.writeString(schoolId);
        // Stores the type's id() so the constructor can map it back through fromId.
        dest.writeInt(locationType != null ? locationType.id() : NULL_INT);
        dest.writeDouble(latitude != null ? latitude : NULL_INT);
        dest.writeParcelable(boundingBox, flags);
        dest.writeString(shapeUrl);
        dest.writeString(displayName);
        dest.writeString(buildingId);
    }
}
