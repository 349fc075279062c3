/*
 * Builds and logs a Firebase listing-search event from the default parameters plus a refinements
 * entry. Unlike the sibling factories, create never returns null. log sends the map under the
 * event name's toString() form.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

internal class FirebaseListingsSearchEvent(
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (String, Map<String, Any>) -> Unit) {
        logger(
            FirebaseTrackingEventName.LISTING_SEARCH.toString(),
            parameters
        )
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseListingsSearchEvent {
            // A null map, an absent entry or a non-String value all yield an empty refinements
            // string, so the refinements key is always present.
            val refinements = parameters?.get(TrackingParameterName.REFINEMENTS) as? String ?: ""
            val params: Map<String, Any> = buildMap {
                putAll(defaultParameters)
                put(
                    FirebaseTrackingParameterName.REFINEMENTS.rawValue,
                    refinements
                )
            }
            return FirebaseListingsSearchEvent(params)
        }
    }
}
