/*
 * Routes a generic TrackingEvent to the matching Optimizely event factory, passing the shared
 * default parameters and the per-event parameter map. Several events share one factory with a
 * fixed event name: the lead button factory handles call, email and tour clicks, and the screen
 * interaction factory handles favorite, unfavorite, login, sign-up and share. A null parameter
 * map, or any event not listed, gives null, so nothing is tracked for it.
 */
package com.elvotec.networking.service.trackingadapters.optimizely.factory

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingEventName
import com.elvotec.networking.service.trackingadapters.optimizely.events.OptimizelyTrackingEvent

class OptimizelyTrackingEventFactory(
    private val applyFilterEventFactory: OptimizelyApplyFilterEventFactory,
    private val buttonClickEventFactory: OptimizelyButtonClickEventFactory,
    private val leadButtonClickEventFactory: OptimizelyLeadButtonClickEventFactory,
    private val leadSubmissionEventFactory: OptimizelyLeadSubmissionEventFactory,
    private val pdpViewEventFactory: OptimizelyPdpViewEventFactory,
    private val screenInteractionEventFactory: OptimizelyScreenInteractionEventFactory
) {
    operator fun invoke(
        event: TrackingEvent,
        defaultParameters: Map<String, Any?>,
        parameters: Map<TrackingParameterName, Any?>?
    ): OptimizelyTrackingEvent? {
        // A null map ends the call here, before any factory runs, so the factories only ever get a
        // non-null map.
        parameters ?: return null

        // A listed event can still give null, because each factory may return null when its own
        // required parameters are absent.
        return when (event) {
            TrackingEvent.BUTTON_CLICK ->
                buttonClickEventFactory(defaultParameters, parameters)
            TrackingEvent.CALL_CLICK ->
                leadButtonClickEventFactory(OptimizelyTrackingEventName.CALL_CLICK, defaultParameters, parameters)
            TrackingEvent.EMAIL_CLICK ->
                leadButtonClickEventFactory(OptimizelyTrackingEventName.EMAIL_CLICK, defaultParameters, parameters)
            TrackingEvent.FAVORITE ->
                screenInteractionEventFactory(OptimizelyTrackingEventName.FAVORITE, defaultParameters, parameters)
            TrackingEvent.FILTERS_APPLY ->
                applyFilterEventFactory(defaultParameters, parameters)
            // For a core listing, this one event reports two names when invoked.
            TrackingEvent.LEAD_SUBMISSION ->
                leadSubmissionEventFactory(defaultParameters, parameters)
            TrackingEvent.LOGIN ->
                screenInteractionEventFactory(OptimizelyTrackingEventName.LOGIN, defaultParameters, parameters)
            TrackingEvent.PDP_VIEW ->
                pdpViewEventFactory(defaultParameters, parameters)
            TrackingEvent.REQUEST_TOUR_CLICK ->
                leadButtonClickEventFactory(OptimizelyTrackingEventName.REQUEST_TOUR_CLICK, defaultParameters, parameters)
            TrackingEvent.SHARE ->
                screenInteractionEventFactory(OptimizelyTrackingEventName.SHARE, defaultParameters, parameters)
            TrackingEvent.SIGN_UP ->
                screenInteractionEventFactory(OptimizelyTrackingEventName.SIGN_UP, defaultParameters, parameters)
            TrackingEvent.UNFAVORITE ->
                screenInteractionEventFactory(OptimizelyTrackingEventName.UNFAVORITE, defaultParameters, parameters)

            else -> null
        }
    }
}
