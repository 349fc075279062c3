/*
 * Adapts domain tracking calls to an OptimizelyTracker. Screen views go straight to the tracker as
 * a screen_view event. Other events are handed, together with the shared global parameters, to the
 * event factory, whose result is then given a sender lambda that forwards to the tracker.
 * setGlobalParameter writes the concurrent defaultParameters map and trackEvent reads it.
 */
package com.elvotec.networking.service.trackingadapters.optimizely

import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyTrackingEventFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

internal class OptimizelyTrackingAdapter(
    private val tracker: OptimizelyTracker,
    private val eventFactory: OptimizelyTrackingEventFactory,
    private val defaultParameters: ConcurrentHashMap<String, Any?> = ConcurrentHashMap(),
) : TrackingAdapter {
    private val _adapterReadySharedFlow = MutableStateFlow(false)
    override val adapterReadyStateFlow: StateFlow<Boolean> = _adapterReadySharedFlow

    override suspend fun initialize() {
        tracker.initialize()
        // Suspend until the tracker reports that it is ready.
        tracker.adapterReadyStateFlow.filter { it }.first()
        // Readiness becomes true only after the tracker's flow has emitted true, and no shown code
        // sets it back to false.
        _adapterReadySharedFlow.update { true }
    }

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        // Names with no Optimizely mapping are dropped, so only the seven names that toOptimizely
        // maps can become global parameters.
        val globalParameterName = name.toOptimizely()?.rawValue ?: return
        // A null value removes the key, because ConcurrentHashMap rejects null values and put
        // would throw.
        if (value == null) {
            defaultParameters.remove(globalParameterName)
        } else {
            defaultParameters[globalParameterName] = value
        }
    }

    /**
     * Only the screen key is sent here, and the global defaultParameters are not merged in.
     */
    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        tracker.trackEvent(
            event = OptimizelyTrackingEventName.SCREEN_VIEW.rawValue,
            parameters = mapOf(
                OptimizelyTrackingParameterName.SCREEN.rawValue to screenName.rawValue,
            ),
        )
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?
    ) {
        // A null result from the factory means this event is not sent to Optimizely, so nothing is
        // tracked.
        val trackingEvent = eventFactory(
            event = event,
            defaultParameters = defaultParameters,
            parameters = parameters,
        ) ?: return

        // The sender logs the event and forwards the raw name string and its params to the
        // tracker.
        trackingEvent {
            name: OptimizelyTrackingEventName,
            params: Map<String, Any?>
            ->
            Timber.tag("OptimizelyTrackingAdapter").d("Event: $name, params: $params")
            tracker.trackEvent(event = name.rawValue, parameters = params)
        }
    }

}
