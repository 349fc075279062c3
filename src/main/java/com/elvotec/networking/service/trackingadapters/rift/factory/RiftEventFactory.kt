/*
 * Defines the extension helpers that each Rift factory uses to pull typed values out of a tracking
 * parameter map. Optional values come back as null when a key is absent or holds another type.
 * listing(), page() and section() throw IllegalArgumentException in that case instead. Every
 * listing-derived helper goes through listing(), so each of them also throws when there is no
 * Listing. Because the interface is sealed, its implementations live in this module and package.
 */
package com.elvotec.networking.service.trackingadapters.rift.factory

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingParameterName.CLICK_TYPE
import com.elvotec.domain.service.TrackingParameterName.LEAD_TYPE
import com.elvotec.domain.service.TrackingParameterName.LISTING
import com.elvotec.domain.service.TrackingParameterName.OPTIMIZELY_GROUP_ID
import com.elvotec.domain.service.TrackingParameterName.ORIGINATING_SCREEN
import com.elvotec.domain.service.TrackingParameterName.SCREEN
import com.elvotec.domain.service.TrackingParameterName.ZUTRON_ID
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.EventFactory
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue
import com.elvotec.rift.events.RiftEvent

sealed interface RiftEventFactory : EventFactory<RiftEvent> {
    fun Map<TrackingParameterName, Any>.experimentVariant(): String? =
        this[OPTIMIZELY_GROUP_ID] as? String

    fun Map<TrackingParameterName, Any>.leadType(): String? =
        (this[LEAD_TYPE] as? TrackingLeadType)?.toFirebaseValue()

    /**
     * Throws with "listing is required" both when LISTING is absent and when it maps to something
     * other than a Listing.
     */
    fun Map<TrackingParameterName, Any>.listing(): Listing =
        requireNotNull(this[LISTING] as? Listing) { "listing is required" }

    fun Map<TrackingParameterName, Any>.listingCategory(): String? = listing().tplSource

    fun Map<TrackingParameterName, Any>.listingId(): String? = listing().id

    fun Map<TrackingParameterName, Any>.listingTier(): String? = listing().listingTier

    /**
     * If isPaid() is true this gives "paid", and "free" in every other case, so the result is
     * never null.
     */
    fun Map<TrackingParameterName, Any>.listingType(): String =
        if (listing().isPaid()) "paid" else "free"

    /**
     * A null nvrpl falls back to 0.0, so the text is "0.0". An nvrpl of 12.5 gives "12.5".
     */
    fun Map<TrackingParameterName, Any>.nvrpl(): String = (listing().nvrpl ?: 0.0).toString()

    fun Map<TrackingParameterName, Any>.originatingScreen(): TrackingScreenName? =
        this[ORIGINATING_SCREEN] as? TrackingScreenName

    fun Map<TrackingParameterName, Any>.page(): TrackingScreenName =
        requireNotNull(this[SCREEN] as? TrackingScreenName) { "page is required" }

    fun Map<TrackingParameterName, Any>.section(): String =
        requireNotNull((this[CLICK_TYPE] as? TrackingClickType)?.toFirebaseValue()) { "section is required" }

    fun Map<TrackingParameterName, Any>.zid(): String? = this[ZUTRON_ID] as? String
}
