/*
 * Gson-mapped, parcelable group of inventory items at a single map coordinate, with the group's
 * latitude, longitude, list of RPInventory entries and a count. The count may arrive from the
 * "count" key or, when that is absent, be taken from the list size the first time it is read.
 * writeToParcel and the private Parcel constructor handle the four fields in the same order, using
 * NULL_INT for null numbers.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RPMapInventoryCluster implements Parcelable {
    public static final Creator<RPMapInventoryCluster> CREATOR = new Creator<RPMapInventoryCluster>() {
        @Override
        public RPMapInventoryCluster createFromParcel(Parcel in) {
            return new RPMapInventoryCluster(in);
        }

        @Override
        public RPMapInventoryCluster[] newArray(int size) {
            return new RPMapInventoryCluster[size];
        }
    };
    /**
     * Sentinel written in place of a null latitude, longitude or count.
     */
    private static final int NULL_INT = -1;
    public static final String EXTRA = "map_inventory_cluster";
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("inventory")
    private List<RPInventory> inventories;
    @SerializedName("count")
    private Integer inventoryCount;

    public RPMapInventoryCluster(Double latitude, Double longitude, List<RPInventory> inventories, Integer inventoryCount) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.inventories = inventories;
        this.inventoryCount = inventoryCount;
    }

    /**
     * Reads latitude, longitude, the list and the count in the order writeToParcel writes them.
     */
    private RPMapInventoryCluster(Parcel in) {
        // NULL_INT marks a value that was null when written
        double latitudeValue = in.readDouble();
        latitude = latitudeValue == NULL_INT ? null : latitudeValue;
        double longitudeValue = in.readDouble();
        longitude = longitudeValue == NULL_INT ? null : longitudeValue;
        // The RPInventory class loader is needed to rebuild the list elements written by
        // writeList.
        inventories = in.readArrayList(RPInventory.class.getClassLoader());
        int countValue = in.readInt();
        inventoryCount = countValue == NULL_INT ? null : countValue;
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

    public List<RPInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<RPInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * When no count was set, the list size is stored and returned. For example, a null count with
     * 3 inventories returns 3 and keeps 3 for later calls. If both are null, the method returns
     * null.
     */
    public Integer getInventoryCount() {
        if (inventoryCount == null && inventories != null) {
            inventoryCount = inventories.size();
        }

        return inventoryCount;
    }

    public void setInventoryCount(Integer inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude != null ? latitude : NULL_INT);
        dest.writeDouble(longitude != null ? longitude : NULL_INT);
        dest.writeList(inventories);
        // A count that was never read or set is still null here, so it is written as -1 and comes
        // back as null.
        dest.writeInt(inventoryCount != null ? inventoryCount : NULL_INT);
    }
}
