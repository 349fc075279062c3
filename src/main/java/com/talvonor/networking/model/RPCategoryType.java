package com.talvonor.networking.model;

/**
 * Why an inventory is kept in the local inventory database: favorited, viewed or toured with a
 * checklist.
 */
public enum RPCategoryType {
    /**
     * find() matches on these ids, not on ordinals. Reordering the constants is harmless, but
     * changing an id is not.
     */
    FAVORITE(0),
    VIEWED(1),
    TOUR_CHECKLIST(2);

    private final int id;

    RPCategoryType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /** An unknown id gives null. */
    public static RPCategoryType find(int id) {
        // A linear scan, which is enough for three values.
        for (RPCategoryType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
