package com.elvotec.networking.service.trackingadapters

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName

/**
 * Turns one tracking event and its parameters into the events an adapter sends.
 */
interface EventFactory<T> {
    /**
     * One tracking event can yield several adapter events, so the result is a list.
     */
    fun invoke(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>,
    ): List<T>
}
