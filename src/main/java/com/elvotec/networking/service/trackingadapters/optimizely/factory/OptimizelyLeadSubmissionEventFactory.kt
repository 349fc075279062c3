/*
 * Builds the lead submission event from generic tracking parameters. It needs a lead type, a
 * listing and a screen of the expected types and returns null if any is missing or mistyped.
 * Otherwise it merges the default parameters with values taken from those three and from the
 * originating screen. It then picks the event class by whether the listing is core.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isCore
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyCoreLeadSubmissionEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelySimpleTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.putListingType
import com.elvotec.networking.service.trackingadapters.optimizely.events.putOriginatingScreen
import com.elvotec.networking.service.trackingadapters.optimizely.events.putRevenue
import com.elvotec.networking.service.trackingadapters.optimizely.events.putTplSource

class OptimizelyLeadSubmissionEventFactory {

    operator fun invoke(
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // Each cast-or-return guard ends the call with null, so no partial event is ever built.
        val leadType = parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null
        val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
        val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null

        val eventParameters = buildMap<String, Any?> {
            // Defaults go in first, so any later key with the same raw name overwrites the default
            // value.
            putAll(defaultParameters)
            this[OptimizelyTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            putListingType(listing)
            this[OptimizelyTrackingParameterName.LEAD_TYPE.rawValue] = leadType.toFirebaseValue()
            putRevenue(listing)
            putTplSource(listing)
            putOriginatingScreen(parameters)
        }

        // Core listings get an event that reports both the core and the plain lead submission
        // names; every other listing reports only the plain name.
        return if (listing.isCore) {
            OptimizelyCoreLeadSubmissionEvent(
                parameters = eventParameters
            )
        } else {
            OptimizelySimpleTrackingEvent(
                eventName = OptimizelyTrackingEventName.LEAD_SUBMISSION,
                parameters = eventParameters
            )
        }
    }
}
