package com.talvonor.networking.model;

/**
 * The REST API's listing-like objects (inventories, clusters, floor plan units), known by id.
 */
public interface RPObject {
    /**
     * Lets inventories, clusters and floor plan units be handled alike by their id.
     */
    String getId();
}
