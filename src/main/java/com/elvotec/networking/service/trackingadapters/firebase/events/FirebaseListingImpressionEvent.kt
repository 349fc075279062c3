/*
 * Builds and logs a Firebase listing-impression event whose parameters are the defaults plus the
 * listing id. create returns null when the parameter map is absent or its listing id entry is
 * missing or not a String. Otherwise log sends the stored map under the listing-impression event
 * name.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

internal data class FirebaseListingImpressionEvent(
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (String, Map<String, Any>) -> Unit) {
        logger(
            FirebaseTrackingEventName.LISTING_IMPRESSION.rawValue,
            parameters
        )
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseListingImpressionEvent? {
            parameters ?: return null
            val listingId = parameters[TrackingParameterName.LISTING_ID] as? String ?: return null
            // The listing id is written after the defaults are copied, so it replaces a default
            // under the same key.
            val params: Map<String, Any> = defaultParameters.toMutableMap().apply {
                put(
                    FirebaseTrackingParameterName.LISTING_ID.rawValue,
                    listingId
                )
            }
            return FirebaseListingImpressionEvent(params)
        }
    }
}
