/*
 * One viewing record as Gson reads it from the API: the record's id, the viewed object's id, its
 * content type and inventory entry, and when the record was made. Gson builds it through the
 * no-argument constructor and sets the fields directly, so keys absent from the JSON leave those
 * fields null.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A listing the user has viewed.
 */
public class RPViewed {
    @SerializedName("id")
    private String id;
    /**
     * The object_id key lands in a field named listingId. The field can be renamed freely, but
     * changing the annotation changes which JSON key is read.
     */
    @SerializedName("object_id")
    private String listingId;
    @SerializedName("content_type")
    private RPInventoryContentType contentType;
    @SerializedName("inventory")
    private RPInventory inventory;
    /**
     * Held as the raw string the API sends; nothing here parses it as a date.
     */
    @SerializedName("create_date")
    private String createDate;

    public RPViewed() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public RPInventoryContentType getContentType() {
        return contentType;
    }

    public void setContentType(RPInventoryContentType contentType) {
        this.contentType = contentType;
    }

    public RPInventory getInventory() {
        return inventory;
    }

    public void setInventory(RPInventory inventory) {
        this.inventory = inventory;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
