package com.talvonor.networking.db;

import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPTourChecklist;

/**
 * What the device keeps about one inventory: whether it is favorited (and the favorite's id),
 * viewed, or toured with a checklist.
 */
public class InventoryDb {
    private final RPInventoryContentType contentType;
    private final String id;
    /**
     * These fields are left package-private so InventoryDbHelper can set them.
     */
    RPInventory inventory;
    String favoriteId;
    boolean favorited;
    boolean viewed;
    RPTourChecklist checklist;

    InventoryDb(RPInventoryContentType contentType, String id) {
        this.contentType = contentType;
        this.id = id;
    }

    public RPInventoryContentType getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    /** The inventory as last stored with a favorite or a view; null when none was. */
    public RPInventory getInventory() {
        return inventory;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public boolean isViewed() {
        return viewed;
    }

    /**
     * A row counts as toured exactly when it holds a checklist; there is no separate flag.
     */
    public boolean isTourChecklist() {
        return checklist != null;
    }

    public RPTourChecklist getChecklist() {
        return checklist;
    }

    /**
     * An empty row is deleted on write instead of stored. Inventory and favoriteId alone do not
     * keep it.
     */
    boolean isEmpty() {
        return !favorited && !viewed && checklist == null;
    }
}
