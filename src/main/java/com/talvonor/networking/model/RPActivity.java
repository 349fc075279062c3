/*
 * Holds a saved activity that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep one field order: id behind a
 * presence byte, then title, type, the nested RPSavedSearch and the RPAlert list. CREATOR rebuilds
 * instances through that constructor.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved activity of the user: a saved search and the alerts on it.
 */
public class RPActivity implements Parcelable {
    public static final Creator<RPActivity> CREATOR = new Creator<RPActivity>() {
        @Override
        public RPActivity createFromParcel(Parcel in) {
            return new RPActivity(in);
        }

        @Override
        public RPActivity[] newArray(int size) {
            return new RPActivity[size];
        }
    };
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("details")
    private RPSavedSearch details;
    @SerializedName("alerts")
    private List<RPAlert> alerts;

    public RPActivity() {
    }

    protected RPActivity(Parcel in) {
        // A zero byte marks a null id; any other value means an int follows.
        id = in.readByte() == 0 ? null : in.readInt();
        title = in.readString();
        type = in.readString();
        details = in.readParcelable(RPSavedSearch.class.getClassLoader());
        // Gives null when a null list was written, and an empty list for an empty one.
        alerts = in.createTypedArrayList(RPAlert.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RPSavedSearch getDetails() {
        return details;
    }

    public void setDetails(RPSavedSearch details) {
        this.details = details;
    }

    public List<RPAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<RPAlert> alerts) {
        this.alerts = alerts;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this activity.
     */
    public RPActivity(Integer id, String title, String type, RPSavedSearch details, List<RPAlert> alerts) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.details = details;
        this.alerts = alerts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag comes first because writeInt cannot take a null Integer; reading it tells the
        // constructor whether an int follows.
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeParcelable(details, flags);
        dest.writeTypedList(alerts);
    }
}
