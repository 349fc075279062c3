/*
 * Builds the Optimizely BUTTON_CLICK event from a generic tracking call, returning null unless the
 * call carries a TrackingClickType and a TrackingScreenName. The parameters start from the
 * defaults, then take the screen, the click fields and the originating screen. The listing fields
 * are added only when a Listing is present, and later puts replace earlier ones on equal keys.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelySimpleTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.putClickSubType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putClickType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putListingType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putOriginatingScreen
import com.elvotec.networking.service.trackingadapters.optimizely.events.putTplSource

class OptimizelyButtonClickEventFactory {

    operator fun invoke(
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // Click type and screen are required; the listing fields are added when a listing is given.
        parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null
        // The line above only checks that the click type is there; its value is not kept, and
        // putClickType below is given the whole parameter map instead.
        val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null

        val eventParameters = buildMap<String, Any?> {
            putAll(defaultParameters)
            this[OptimizelyTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            putClickType(parameters)
            putClickSubType(parameters)
            putOriginatingScreen(parameters)
            (parameters[TrackingParameterName.LISTING] as? Listing)?.let {
                // A LISTING entry of another type is skipped like a missing one, and the event is
                // still built without the listing fields.
                putListingType(it)
                putTplSource(it)
            }
        }

        return OptimizelySimpleTrackingEvent(
            eventName = OptimizelyTrackingEventName.BUTTON_CLICK,
            parameters = eventParameters
        )
    }
}
