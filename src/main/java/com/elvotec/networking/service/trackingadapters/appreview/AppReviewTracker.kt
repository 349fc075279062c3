/*
 * Feeds app tracking calls into the review state machine as a TrackingAdapter. initialize restores
 * the machine's state from storage and only then sets adapterReadyStateFlow to true. Search result
 * list screen views and the app-open, favorite and lead events become machine events, and all
 * other calls are ignored. Each handled call, when the remote switch is on, logs the state before
 * and after the transition.
 */
package com.elvotec.networking.service.trackingadapters.appreview

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine.Event
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine.Event.SRP_VIEWED
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine.State
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine.State.REVIEW_PROMPTED
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

internal class AppReviewTracker(
    private val stateMachine: AppReviewStateMachine,
    configuration: Configuration,
) : TrackingAdapter {
    /**
     * Read from remote configuration on first use rather than at construction, falling back to
     * true.
     */
    private val isEnabled: Boolean by lazy {
        configuration.boolean(
            key = RemoteConfigurationKeys.IN_APP_REVIEW_ENABLED,
            default = true,
        )
    }

    override val adapterReadyStateFlow = MutableStateFlow(false)

    override suspend fun initialize() {
        stateMachine.initialize()

        if (stateMachine.state == REVIEW_PROMPTED) {
            Timber.tag("AppReviewTrackingAdapter").d("Review has been prompted for this version, no prompts will be presented.")
        }
        // Set only after the machine has read storage, so anything waiting on this flow sees the
        // restored state.
        adapterReadyStateFlow.value = true
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        when (screenName) {
            TrackingScreenName.SRP_LIST -> {
                // The switch is checked inside this branch, so other screens never read the
                // configuration.
                if (!isEnabled) return
                val current = stateMachine.state
                stateMachine.tryEvent(SRP_VIEWED)
                logStateTransition(current, "srp viewed")
            }

            else -> {} // do nothing
        }
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        if (!isEnabled) return
        // Captured before the event so the log can show both sides of the transition.
        val current = stateMachine.state

        // Each mapped branch fires its machine event and yields a label for the log, while any
        // other event returns without logging.
        val eventName = when (event) {
            TrackingEvent.APP_OPENED -> {
                stateMachine.tryEvent(Event.APP_OPENED)
                "app opened"
            }

            TrackingEvent.FAVORITE -> {
                stateMachine.tryEvent(Event.FAVORITE)
                "favorite"
            }

            TrackingEvent.LEAD_SUBMISSION -> {
                stateMachine.tryEvent(Event.LEAD)
                "lead"
            }

            else -> return
        }

        logStateTransition(current, eventName)
    }

    private fun logStateTransition(previousState: State, eventName: String) {
        Timber.tag("AppReviewTrackingAdapter")
        Timber.d("Received event $eventName state transitioned from $previousState -> ${stateMachine.state}")
    }
}
