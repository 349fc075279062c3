/*
 * Extension helpers that copy tracking values into an Optimizely parameter map keyed by raw
 * parameter names. The helpers that read the generic parameter map add a key only when the value
 * has the expected type, so a missing or mistyped entry leaves the map unchanged. The helpers that
 * take a Listing write from its fields instead.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName

internal fun MutableMap<String, Any?>.putClickType(
    parameters: Map<TrackingParameterName, Any?>
) {
    (parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType)?.let { type ->
        this[OptimizelyTrackingParameterName.CLICK_TYPE.rawValue] = type.toFirebaseValue()
    }
}

internal fun MutableMap<String, Any?>.putClickSubType(
    parameters: Map<TrackingParameterName, Any?>
) {
    (parameters[TrackingParameterName.CLICK_SUB_TYPE] as? TrackingClickSubType)?.let { type ->
        this[OptimizelyTrackingParameterName.CLICK_SUB_TYPE.rawValue] = type.toFirebaseValue()
    }
}

internal fun MutableMap<String, Any?>.putListingType(
    listing: Listing
) {
    // The value is the string paid or free, chosen by isPaid, so this key is always written.
    this[OptimizelyTrackingParameterName.LISTING_TYPE.rawValue] = if (listing.isPaid) "paid" else "free"
}

internal fun MutableMap<String, Any?>.putOriginatingScreen(
    parameters: Map<TrackingParameterName, Any?>
) {
    (parameters[TrackingParameterName.ORIGINATING_SCREEN] as? TrackingScreenName)?.let { name ->
        this[OptimizelyTrackingParameterName.ORIGINATING_SCREEN.rawValue] = name.rawValue
    }
}

internal fun MutableMap<String, Any?>.putTplSource(
    listing: Listing
) {
    // A null tplSource adds no key; a non-null one is stored under the listing category key.
    listing.tplSource?.let { value ->
        this[OptimizelyTrackingParameterName.LISTING_CATEGORY.rawValue] = value
    }
}

internal fun MutableMap<String, Any?>.putRevenue(
    listing: Listing
) {
    // Scales nvrpl by 100 and truncates toward zero with toInt, and a null nvrpl gives 0; for
    // example 12.3456 becomes 1234.
    this[OptimizelyTrackingParameterName.REVENUE.rawValue] = ((listing.nvrpl ?: 0.0) * 100).toInt()
}
