/*
 * Holds a saved search alert that Gson fills from JSON, that Android can pass along as a
 * Parcelable, and that code can also assemble through Builder. The Parcel constructor reads fields
 * in the order writeToParcel writes them, with presence bytes before the nullable enabled and
 * freshCount. toSearchFilters turns the alert into filters for a listing search.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

/**
 * A search alert: the saved filters and area, and how many fresh listings it has.
 */
public class RPAlert implements Parcelable {
    public static final Creator<RPAlert> CREATOR = new Creator<RPAlert>() {
        @Override
        public RPAlert createFromParcel(Parcel in) {
            return new RPAlert(in);
        }

        @Override
        public RPAlert[] newArray(int size) {
            return new RPAlert[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("fresh_count")
    private Integer freshCount;
    @SerializedName("filters")
    private RPFilters filters;
    @SerializedName("bbox")
    private LatLngBounds boundingBox;

    public RPAlert() {
    }

    protected RPAlert(Parcel in) {
        id = in.readString();
        title = in.readString();
        // Reads two bytes, presence and then value: enabled false is written as 1 then 0 and reads
        // back as false, while null is a single 0.
        enabled = in.readByte() == 0 ? null : in.readByte() == 1;
        // Uses the same presence byte as enabled, followed by an int only when the count was set.
        freshCount = in.readByte() == 0 ? null : in.readInt();
        filters = in.readParcelable(RPFilters.class.getClassLoader());
        boundingBox = in.readParcelable(LatLngBounds.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getFreshCount() {
        return freshCount;
    }

    public void setFreshCount(Integer freshCount) {
        this.freshCount = freshCount;
    }

    public RPFilters getFilters() {
        return filters;
    }

    public void setFilters(RPFilters filters) {
        this.filters = filters;
    }

    public LatLngBounds getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(LatLngBounds boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** The filters to search this alert's listings with (none set: any listing). */
    public RPFilters toSearchFilters() {
        // A set filters object is returned itself, so changing the result changes this alert. With
        // none set, a new empty RPFilters comes back on each call, and changes to it are not kept.
        return filters != null ? filters : new RPFilters();
    }

    /**
     * Fills one RPAlert made along with the builder, and build returns that same instance each
     * time. freshCount and boundingBox cannot be set here, so they stay null.
     */
    public static class Builder {
        private final RPAlert alert = new RPAlert();

        public Builder setId(String id) {
            alert.setId(id);
            return this;
        }

        public Builder setTitle(String title) {
            alert.setTitle(title);
            return this;
        }

        public Builder setEnabled(Boolean enabled) {
            alert.setEnabled(enabled);
            return this;
        }

        public Builder setFilters(RPFilters filters) {
            alert.setFilters(filters);
            return this;
        }

        public RPAlert build() {
            return alert;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (enabled == null ? 0 : 1));
        // Written only when set, matching the second readByte in the Parcel constructor.
        if (enabled != null) dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (freshCount == null ? 0 : 1));
        if (freshCount != null) dest.writeInt(freshCount);
        dest.writeParcelable(filters, flags);
        dest.writeParcelable(boundingBox, flags);
    }
}
