/*
 * Helpers that fill a mutable Firebase parameter map, keyed by the raw strings of
 * FirebaseTrackingParameterName, from a Listing or from a map of domain tracking parameters. Each
 * parameter helper copies one domain entry only when it is present and, where checked, of the
 * expected type, and otherwise leaves the map unchanged. Callers can chain them on one map, and a
 * later put with the same key overwrites the earlier value.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal fun MutableMap<String, Any>.putFirebaseListingValues(listing: Listing) {
    // A listing for which isPaid holds is reported as "paid", and every other listing as "free".
    val type = if (listing.isPaid) "paid" else "free"
    put(FirebaseTrackingParameterName.LISTING_TYPE.rawValue, type)
    put(FirebaseTrackingParameterName.LISTING_ID.rawValue, listing.id)
    // A null tplSource or tier leaves its key absent rather than storing null, because the map's
    // values are non-null Any.
    listing.tplSource?.let { tplSource ->
        put(FirebaseTrackingParameterName.LISTING_CATEGORY.rawValue, tplSource)
    }
    listing.listingTier?.let { tier ->
        put(FirebaseTrackingParameterName.LISTING_TIER.rawValue, tier)
    }
}

/**
 * The safe cast yields null both when the key is missing and when the value is not a
 * TrackingScreenName, so a wrongly typed entry is skipped without an error.
 */
internal fun MutableMap<String, Any>.putOriginatingScreen(parameters: Map<TrackingParameterName, Any?>) {
    (parameters[TrackingParameterName.ORIGINATING_SCREEN] as? TrackingScreenName)?.let { screen ->
        put(FirebaseTrackingParameterName.ORIGINATING_SCREEN.rawValue, screen.rawValue)
    }
}

internal fun MutableMap<String, Any>.putClickType(parameters: Map<TrackingParameterName, Any?>) {
    (parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType)?.let { type ->
        put(FirebaseTrackingParameterName.CLICK_TYPE.rawValue, type.toFirebaseValue())
    }
}

internal fun MutableMap<String, Any>.putClickSubType(parameters: Map<TrackingParameterName, Any?>) {
    (parameters[TrackingParameterName.CLICK_SUB_TYPE] as? TrackingClickSubType)?.let { type ->
        put(FirebaseTrackingParameterName.CLICK_SUBTYPE.rawValue, type.toFirebaseValue())
    }
}

internal fun MutableMap<String, Any>.putClickText(parameters: Map<TrackingParameterName, Any?>) {
    // Unlike the typed helpers, this accepts any non-null value and stores its toString() result,
    // so a number such as 3 is sent as "3".
    parameters[TrackingParameterName.CLICK_TEXT]?.let { text ->
        put(FirebaseTrackingParameterName.CLICK_TEXT.rawValue, text.toString())
    }
}
