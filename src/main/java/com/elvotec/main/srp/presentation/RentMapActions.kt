/*
 * Groups the callbacks a rental listing map uses for seen and selected listings, bottom navigation
 * visibility, and saved location and zoom.
 */
package com.elvotec.main.srp.presentation

import com.elvotec.domain.model.Location

/**
 * Only the first two callbacks are required; the others default to no-ops, and saveLocation must
 * be called from a coroutine.
 */
data class RentMapActions(
    val onListingSeen: (listingId: String) -> Unit,

    val changeBottomNavVisibility: (Boolean) -> Unit,
    val selectListing: (listingId: String) -> Unit = {},
    val unselectListing: (listingId: String) -> Unit = {},
    val clearSelectedListings: () -> Unit = {},
    val saveLocation: suspend (Location) -> Unit = {},
    val saveZoomLevel: (Float) -> Unit = {}
)
