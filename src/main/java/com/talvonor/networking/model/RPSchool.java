/*
 * Describes a school near a listing, filled by Gson from JSON and passed between Android
 * components as a Parcel. The Parcel form writes the four strings, the class types list, then
 * rating, latitude and longitude each behind a presence byte, then address and shape URL; the
 * Parcel constructor reads the same sequence, so both sides must change together.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A school near a listing.
 */
public class RPSchool implements Parcelable {
    public static final Creator<RPSchool> CREATOR = new Creator<RPSchool>() {
        @Override
        public RPSchool createFromParcel(Parcel in) {
            return new RPSchool(in);
        }

        @Override
        public RPSchool[] newArray(int size) {
            return new RPSchool[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("grade")
    private String grade;
    @SerializedName("class_types")
    private List<String> classTypes;
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * The Java name differs from the JSON key address; only the annotation decides what Gson reads
     * and writes.
     */
    @SerializedName("address")
    private String schoolAddress;
    @SerializedName("shape_url")
    private String shapeUrl;

    public RPSchool() {
    }

    /**
     * Mirrors writeToParcel step by step; a field added to one side but not the other misaligns
     * every read after it.
     */
    protected RPSchool(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        grade = in.readString();
        // Pairs with writeStringList; a null list is written as a negative length and read back as
        // null.
        classTypes = in.createStringArrayList();
        // Each boxed number is read only after a presence byte: 0 means it was null and nothing
        // follows. Example: rating 8 was written as byte 1 then int 8; a missing latitude as a
        // single byte 0, after which longitude's presence byte is read.
        rating = in.readByte() == 0 ? null : in.readInt();
        latitude = in.readByte() == 0 ? null : in.readDouble();
        longitude = in.readByte() == 0 ? null : in.readDouble();
        schoolAddress = in.readString();
        shapeUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<String> getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(List<String> classTypes) {
        this.classTypes = classTypes;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getShapeUrl() {
        return shapeUrl;
    }

    public void setShapeUrl(String shapeUrl) {
        this.shapeUrl = shapeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(grade);
        dest.writeStringList(classTypes);
        // Writes a presence byte before each nullable number so a null Integer or Double is never
        // unboxed; unboxing null here would throw NullPointerException.
        dest.writeByte((byte) (rating == null ? 0 : 1));
        if (rating != null) dest.writeInt(rating);
        dest.writeByte((byte) (latitude == null ? 0 : 1));
        if (latitude != null) dest.writeDouble(latitude);
        dest.writeByte((byte) (longitude == null ? 0 : 1));
        if (longitude != null) dest.writeDouble(longitude);
        dest.writeString(schoolAddress);
        dest.writeString(shapeUrl);
    }
}
