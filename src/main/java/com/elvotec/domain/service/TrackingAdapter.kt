package com.elvotec.domain.service

import kotlinx.coroutines.flow.StateFlow

/**
 * Common contract for tracking adapters.
 */
interface TrackingAdapter {
    /**
     * The state flow that indicates when the adapter can start processing the incoming events.
     */
    val adapterReadyStateFlow: StateFlow<Boolean>

    /**
     * Signals that the adapter must initialize itself.
     */
    suspend fun initialize() {}

    /**
     * Sets the relevant user parameter.
     * @param name the parameter name.
     * @param value the value of the parameter.
     */
    fun setUserParameter(name: TrackingParameterName, value: Any?) {}

    /**
     * Sets the relevant parameter globally meaning for any followup event that comes as either a relevant or default parameter.
     * @param name the parameter name.
     * @param value the value of the parameter.
     */
    fun setGlobalParameter(name: TrackingParameterName, value: Any?) {}

    /**
     * Tracks a screen for the purpose of screen view.
     * @param screenName  A screen name from [TrackingScreenName] enumerator.
     */
    suspend fun trackScreenView(screenName: TrackingScreenName) {}

    /**
     * Tracks the provided event along with the provided parameters.
     * @param event the event.
     * @param parameters the parameters assigned to this event.
     */
    suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any> ?= null,
    ) {}

    /**
     * Unlike the other hooks this one is not suspending, so it can be called from catch blocks
     * outside a coroutine.
     */
    fun trackException(throwable: Throwable) {}
}
