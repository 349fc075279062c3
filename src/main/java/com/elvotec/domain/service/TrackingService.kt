package com.elvotec.domain.service

import kotlinx.coroutines.flow.SharedFlow

interface TrackingService {

    /**
     * Emits whether tracking adapters are ready to receive events.
     */
    val trackingReadyStateFlow: SharedFlow<Boolean>

    /**
     * Prepares the tracking adapters before events are sent.
     */
    fun initializeAdapters()

    /**
     * Set a global parameter, i.e. one that is available for all telemetry events.
     *
     * @param name the name of the parameter
     * @param value the value of the parameter
     */
    fun setGlobalParameter(name: TrackingParameterName, value: Any?)

    /**
     * Track an app event.
     *
     * @param event one of the [TrackingEvent]
     * @param parameters (optional): parameters to be included in the event notification
     */
    fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>? = null
    )

    /**
     * Record a user profile parameter to be available for reporting.
     *
     * @param name the name of the user parameter
     * @param value the value of the user parameter
     */
    fun setUserParameter(name: TrackingParameterName, value: Any?)

    /**
     * Reports a caught or uncaught throwable to tracking.
     */
    fun trackException(throwable: Throwable)

    /**
     * Records a view of the given screen.
     */
    fun trackScreenView(screenName: TrackingScreenName)
}
