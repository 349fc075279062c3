/*
 * Builds the Optimizely PDP_VIEW event for a property details page, returning null only when the
 * call carries no Listing. The screen is fixed to PDP, so a SCREEN entry in the call parameters is
 * ignored and one in the defaults is overwritten. The listing fields, click type and originating
 * screen follow.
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

class OptimizelyPdpViewEventFactory {

    operator fun invoke(
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // The listing is required; the screen is always the PDP.
        val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null

        val eventParameters = buildMap<String, Any?> {
            putAll(defaultParameters)
            // Writes the raw value of the PDP screen name, the same form the other factories use
            // for a screen passed in the call.
            this[OptimizelyTrackingParameterName.SCREEN.rawValue] = TrackingScreenName.PDP.rawValue
            putListingType(listing)
            putTplSource(listing)
            // Click type and originating screen are given the whole map and are not required for
            // this event.
            putClickType(parameters)
            putOriginatingScreen(parameters)
        }

        return OptimizelySimpleTrackingEvent(
            eventName = OptimizelyTrackingEventName.PDP_VIEW,
            parameters = eventParameters
        )
    }
}
