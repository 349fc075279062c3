/*
 * Wraps the default parameters unchanged into an IMPLICIT_SAVED_SEARCH event, and log hands that
 * map to the logger under that name.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName

internal class FirebaseImplicitSavedSearchEvent(private val parameters: Map<String, Any>) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(FirebaseTrackingEventName.IMPLICIT_SAVED_SEARCH.toString(), parameters)
    }

    companion object {
        /**
         * This never returns null because it needs no domain parameters, and it stores the given
         * defaults map itself without making a copy.
         */
        fun create(defaultParameters: Map<String, Any>): FirebaseTrackingEvent {
            return FirebaseImplicitSavedSearchEvent(defaultParameters)
        }
    }
}
