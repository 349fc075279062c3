/*
 * Models search result rows as a parcelable sealed hierarchy: listing rows with display and
 * selection state, and an announcement row.
 */
package com.elvotec.main.srp.presentation

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.elvotec.domain.model.Listing
import kotlinx.parcelize.Parcelize

sealed class SrpUIItem : Parcelable {
    abstract val id: String

    fun isListingItem(): Boolean = this is ListingItem

    @Parcelize
    data class ListingItem(
        val listing: Listing,
        val priceFormatted: String,
        val latLng: LatLng,
        val seen: Boolean,
        var selected: Boolean = false
    ) : SrpUIItem() {
        /**
         * Taken from the listing, so rows match by listing id.
         */
        override val id: String
            get() = listing.id
    }

    /**
     * The default id makes every default-built announcement equal to any other.
     */
    @Parcelize
    data class CostAndFeesAnnouncement(
        override val id: String = "cost_and_fees_announcement"
    ) : SrpUIItem()

}
