/*
 * Passes tracking calls to the tracking service and adds the context parameters held here to every
 * event it tracks.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService

class TrackingUseCase(
    private val service: TrackingService,
) {
    /**
     * Context parameters last as long as this instance and can only be added or overwritten, never
     * removed.
     */
    private val contextParameters = mutableMapOf<TrackingParameterName, Any>()

    fun setGlobalParameter(name: TrackingParameterName, value: Any?) =
        service.setGlobalParameter(name, value)

    fun setContextParameter(name: TrackingParameterName, value: Any) {
        contextParameters[name] = value
    }

    fun trackScreenView(screenName: TrackingScreenName) = service.trackScreenView(screenName)

    fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>? = null) {
        // Map plus lets the right side win on a shared key, so a caller's parameter overrides a
        // context parameter with the same name; a null map sends only the context.
        service.trackEvent(
            event = event,
            parameters = contextParameters + (parameters ?: mapOf()),
        )
    }

    fun trackException(throwable: Throwable) = service.trackException(throwable)

    fun setUserParameter(name: TrackingParameterName, value: Any?) =
        service.setUserParameter(name, value)
}
