package com.elvotec.main.srp.presentation

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.StartFeature

/**
 * Updates the selection state of a listing item in the SnapshotStateList.
 * This replaces the matching item in place with an updated copy.
 *
 * @param listingId The ID of the listing to update
 * @param selected The new selection state
 * @param seen Optional seen state (if null, the current seen state is kept)
 */
fun SnapshotStateList<SrpUIItem>.updateSelected(
    listingId: String,
    selected: Boolean,
    seen: Boolean? = null
) {
    // Only the first listing with this id is updated; if none matches, the list is left unchanged.
    val index = indexOfFirst {
        it.isListingItem() && it.asListingItem()?.listing?.id == listingId
    }

    if (index >= 0) {
        val currentItem = this[index].asListingItem()
        if (currentItem != null) {
            // Create updated copy
            this[index] = currentItem.copy(
                seen = seen ?: currentItem.seen,
                selected = selected
            )
        }
    }
}

/**
 * Null and every feature other than SRP_MAP fall back to the list screen.
 */
fun StartFeature?.getSRPScreen() = if (this == StartFeature.SRP_MAP) {
    SRPScreenState.Map
} else {
    SRPScreenState.List
}

fun SnapshotStateList<SrpUIItem>.sync(
    currentView: SRPScreenState,
    showCostAndFeesAnnouncement: Boolean
) {
    // An empty list gets no announcement, so it is never shown without results.
    if (isEmpty()) {
        return
    }

    when (currentView) {
        SRPScreenState.List -> {
            if (showCostAndFeesAnnouncement) {
                // True when no announcement exists yet, which keeps at most one at the top.
                val hasAnnouncement = none { it is SrpUIItem.CostAndFeesAnnouncement }
                if (hasAnnouncement) {
                    add(0, SrpUIItem.CostAndFeesAnnouncement())
                }
            } else {
                if (any { it is SrpUIItem.CostAndFeesAnnouncement }) {
                    removeAll { it is SrpUIItem.CostAndFeesAnnouncement }
                }
            }
        }
        SRPScreenState.Map -> {
            // The map shows listings only, so the announcement and any other non-listing rows are
            // dropped.
            removeAll { !it.isListingItem() }
        }
        SRPScreenState.LocationSearch -> {

        }
    }

}

/**
 * The applied filters as the site's refinement words (as in its search links), for tracking: the
 * other site joins them with "-", this one with "_".
 */
fun Filters.toRefinements(isAG: Boolean): String = listOfNotNull(
    price?.min?.let { "min-price-${it.toInt()}" },
    price?.max?.let { "max-price-${it.toInt()}" },
    bedrooms?.let { if (it == Beds.STUDIO) "studio" else "${it.ordinal}-bedroom" },
    bathrooms?.let { "${it.ordinal + 1}-bathroom" },
    pets?.let {
        when (it) {
            Pets.CATS_OK -> "cat-friendly"
            Pets.DOGS_OK -> "dog-friendly"
            Pets.CATS_AND_DOGS_OK -> "pet-friendly"
            Pets.NO_PETS -> "no-pets"
        }
    },
    squareFeet?.min?.let { "sqft-min-${it.toInt()}" },
).plus(amenities.orEmpty().map { it.name.lowercase().replace('_', '-') })
    .plus(propertyType.orEmpty().map { it.name.lowercase() })
    .joinToString(if (isAG) "-" else "_")
