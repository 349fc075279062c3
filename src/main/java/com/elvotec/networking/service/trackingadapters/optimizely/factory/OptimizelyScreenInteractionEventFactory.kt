/*
 * Builds an Optimizely event for screen interactions under the name the caller passes. It checks
 * no required field, so it returns an event even for an empty parameter map. In that case only the
 * defaults and whatever putClickType and putOriginatingScreen add are sent.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelySimpleTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.putClickType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putListingType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putOriginatingScreen
import com.elvotec.networking.service.trackingadapters.optimizely.events.putTplSource

/**
 * Favorite, unfavorite, share, log in and sign up; the caller names the event.
 */
class OptimizelyScreenInteractionEventFactory {

    operator fun invoke(
        eventName: OptimizelyTrackingEventName,
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // Every field is optional; a screen or listing is added when given.
        val eventParameters = buildMap<String, Any?> {
            putAll(defaultParameters)
            (parameters[TrackingParameterName.SCREEN] as? TrackingScreenName)?.let {
                // A SCREEN value that isn't a TrackingScreenName leaves any screen key from the
                // defaults as it was.
                this[OptimizelyTrackingParameterName.SCREEN.rawValue] = it.rawValue
            }
            putClickType(parameters)
            putOriginatingScreen(parameters)
            (parameters[TrackingParameterName.LISTING] as? Listing)?.let {
                // Listing fields are added only when the LISTING entry is a Listing; otherwise the
                // event goes out without them.
                putListingType(it)
                putTplSource(it)
            }
        }

        // The passed name is not checked against the interaction events, so any
        // OptimizelyTrackingEventName is accepted.
        return OptimizelySimpleTrackingEvent(eventName = eventName, parameters = eventParameters)
    }
}
