/*
 * Forwards tracking calls to RiftService when the RIFT_ENABLED configuration flag allows it,
 * turning each event into Rift events through a per-event factory. Parameters set through
 * setGlobalParameter live in a concurrent map and are merged under each call's own parameters, so
 * the call's values win on key clashes.
 */
package com.elvotec.networking.service.trackingadapters.rift

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.rift.factory.RiftEventFactory
import com.elvotec.rift.RiftService

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

class RiftTrackingAdapter(
    private val configuration: Configuration,
    private val factories: Map<TrackingEvent, RiftEventFactory>,
    private val riftService: RiftService,
    private val screenViewFactory: RiftEventFactory,
) : TrackingAdapter {

    /**
     * Starts as true, so the adapter reports itself ready without any setup step.
     */
    override val adapterReadyStateFlow = MutableStateFlow(true)

    private val defaultParameters = ConcurrentHashMap<TrackingParameterName, Any>()

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        // A null value removes the key, since ConcurrentHashMap cannot store nulls.
        if (value == null) {
            defaultParameters.remove(name)
        } else {
            defaultParameters[name] = value
        }
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        if (!isRiftEnabled(configuration)) return
        // A null parameter map drops the event, even when global parameters are set.
        parameters ?: return
        // Events with no registered factory are skipped without error.
        factories[event]?.let {
            riftService.track(
                events = it.invoke(event, defaultParameters + parameters),
            )
        }
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        if (!isRiftEnabled(configuration)) return
        riftService.track(
            events = screenViewFactory.invoke(
                TrackingEvent.SCREEN_VIEW, defaultParameters + (TrackingParameterName.SCREEN to screenName)
                )
        )
    }

    /**
     * The flag is read on every call, with true passed as the default.
     */
    private fun isRiftEnabled(
        configuration: Configuration,
    ): Boolean = configuration.boolean(RemoteConfigurationKeys.RIFT_ENABLED, true)
}
