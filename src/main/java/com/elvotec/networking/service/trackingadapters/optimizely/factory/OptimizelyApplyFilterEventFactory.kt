/*
 * Turns a generic filter-apply tracking call into an Optimizely FILTER_APPLY event, or null when
 * the call lacks a screen or a refinements string. The event parameters start as a copy of the
 * defaults. A screen or refinements key already in the defaults is then overwritten by the values
 * from the call.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelySimpleTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent
import com.elvotec.networking.service.trackingadapters.optimizely.events.putClickType

class OptimizelyApplyFilterEventFactory {

    operator fun invoke(
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>
    ): OptimizelyTrackingEvent? {
        // The screen and the applied refinements are required.
        val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
        // Refinements must already be a String; a value of any other type counts as missing and
        // drops the whole event.
        val refinements = parameters[TrackingParameterName.REFINEMENTS] as? String ?: return null

        val eventParameters = buildMap<String, Any?> {
            putAll(defaultParameters)
            this[OptimizelyTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            this[OptimizelyTrackingParameterName.REFINEMENTS.rawValue] = refinements
            putClickType(parameters)
        }

        return OptimizelySimpleTrackingEvent(
            eventName = OptimizelyTrackingEventName.FILTER_APPLY,
            parameters = eventParameters
        )
    }
}
