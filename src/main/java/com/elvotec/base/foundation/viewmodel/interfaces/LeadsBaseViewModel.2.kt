/*
 * Builds the parameter map sent with a lead-submission tracking event, and picks a click type for
 * it from the caller's value or from the listing's spotlight and paid flags.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName

/**
 * LEAD_TYPE and LEAD_SENT are always present. Every other key is added only when its argument is
 * non-null, because the map's values are typed Any and cannot hold null.
 */
internal fun buildLeadSubmissionParams(
    listing: Listing?,
    leadType: TrackingLeadType,
    clickType: TrackingClickType?,
    screen: TrackingScreenName?,
    originatingScreen: TrackingScreenName?,
    advertisingId: String? = null,
    appsFlyerId: String? = null,
    leadSent: Boolean = false,
    breadcrumb: TrackingBreadcrumb? = null,
): Map<TrackingParameterName, Any> {
    return mutableMapOf<TrackingParameterName, Any>(
        TrackingParameterName.LEAD_TYPE to leadType
    ).apply {
        listing?.let { put(TrackingParameterName.LISTING, it) }
        clickType?.let { put(TrackingParameterName.CLICK_TYPE, getClickType(listing, it)) }
        screen?.let { put(TrackingParameterName.SCREEN, it) }
        originatingScreen?.let { put(TrackingParameterName.ORIGINATING_SCREEN, it) }
        advertisingId?.let { put(TrackingParameterName.ADVERTISING_ID, it) }
        appsFlyerId?.let { put(TrackingParameterName.APPSFLYER_ID, it) }
        breadcrumb?.let { put(TrackingParameterName.BREADCRUMB, it) }
        put(TrackingParameterName.LEAD_SENT, leadSent)
    }
}

/**
 * Priority is the given type, then spotlight, then paid, then FREE. For example, a null type with
 * a listing that is both spotlight and paid gives SPOTLIGHT, and a null listing gives FREE.
 */
private fun getClickType(
    listing: Listing?,
    clickType: TrackingClickType?
): TrackingClickType = when {
    clickType != null -> clickType
    listing?.isSpotlight == true -> TrackingClickType.SPOTLIGHT
    listing?.isPaid() == true -> TrackingClickType.PAID
    else -> TrackingClickType.FREE
}
