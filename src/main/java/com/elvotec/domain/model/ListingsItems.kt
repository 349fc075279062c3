package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page of a listings search as the search screen shows it: the listings, the total count and
 * the map's polygons and bounds.
 */
@Parcelize
data class ListingsItems(
    val total: Int = 0,
    val listings: List<Listing> = emptyList(),
    val mapConfig: RentMapConfig = RentMapConfig(),
    val hasTotalCostWithFeesMessaging: Boolean = false,
) : Parcelable {
    /**
     * This is empty when there are no listings, even if total or the map config is set.
     */
    fun isEmpty(): Boolean = listings.isEmpty()

    companion object {
        // This is one shared instance, equal to any ListingsItems() built with defaults.
        val empty = ListingsItems()
    }
}
