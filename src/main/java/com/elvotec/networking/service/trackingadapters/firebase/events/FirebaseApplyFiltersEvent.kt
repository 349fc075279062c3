/*
 * Builds the apply-filters tracking event from domain parameters keyed by TrackingParameterName.
 * The companion's create checks and converts those parameters into a string-keyed map laid over
 * the default parameters. The resulting instance only passes that map and the APPLY_FILTERS name
 * to whatever logger function log is given.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal class FirebaseApplyFiltersEvent(private val parameters: Map<String, Any>) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(FirebaseTrackingEventName.APPLY_FILTERS.toString(), parameters)
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseApplyFiltersEvent? {
            // A null map yields null instead of a partial event, and so does a missing or wrongly
            // typed click type, screen or refinements entry, so callers must allow for no event.
            parameters ?: return null

            val clickType = parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val refinements = parameters[TrackingParameterName.REFINEMENTS] as? String ?: return null

            val eventParameters = buildMap<String, Any> {
                // Defaults go in first, so any default stored under one of the keys written below
                // is replaced; for example, a default SCREEN entry ends up holding
                // screen.rawValue.
                putAll(defaultParameters)
                this["screen_name"] = screen.rawValue
                this[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
                this[FirebaseTrackingParameterName.CLICK_TYPE.rawValue] = clickType.toFirebaseValue()
                this[FirebaseTrackingParameterName.REFINEMENTS.rawValue] = refinements
            }

            return FirebaseApplyFiltersEvent(
                parameters = eventParameters
            )
        }
    }
}
