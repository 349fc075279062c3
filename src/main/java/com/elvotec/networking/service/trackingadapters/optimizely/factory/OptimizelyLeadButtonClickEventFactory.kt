/*
 * Builds the Optimizely event for a listing's lead buttons under the event name the caller passes.
 * It returns null when any of the listing, screen, lead type or click type is missing or of the
 * wrong type. The map starts from the defaults and adds the screen, the lead type, the click type,
 * the listing fields and the originating screen in that order, so on equal keys the later value
 * wins.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelySimpleTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.putClickType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putListingType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putOriginatingScreen
import com.elvotec.networking.service.trackingadapters.optimizely.events.putTplSource

/**
 * Call, email and tour request buttons of a listing; the caller names the event.
 */
class OptimizelyLeadButtonClickEventFactory {

    operator fun invoke(
        eventName: OptimizelyTrackingEventName,
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // Listing, screen, lead type and click type are all required.
        val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
        val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
        val leadType = parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null
        // Only checked for presence; the value is not kept, since putClickType reads from the
        // whole map.
        parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null

        val eventParameters = buildMap<String, Any?> {
            putAll(defaultParameters)
            this[OptimizelyTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            // The lead type is converted with toFirebaseValue from the Firebase adapter package
            // rather than sent as a raw value of its own.
            this[OptimizelyTrackingParameterName.LEAD_TYPE.rawValue] = leadType.toFirebaseValue()
            putClickType(parameters)
            putListingType(listing)
            putTplSource(listing)
            putOriginatingScreen(parameters)
        }

        // The passed name is not checked against the lead events, so any
        // OptimizelyTrackingEventName is accepted.
        return OptimizelySimpleTrackingEvent(eventName = eventName, parameters = eventParameters)
    }
}
