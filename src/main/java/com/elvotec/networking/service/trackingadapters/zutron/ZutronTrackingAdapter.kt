/*
 * Forwards listing tracking events to the activity service. A detail-page view becomes a viewed
 * call, and a lead submission becomes a called or emailed call depending on its lead type. Events
 * with no listing in their parameters are dropped before any branching. The ready flow starts as
 * true and nothing here changes it, so callers see the adapter as ready at once.
 */
package com.elvotec.networking.service.trackingadapters.zutron

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.ZutronActivityService
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class ZutronTrackingAdapter(private val service: ZutronActivityService) : TrackingAdapter {
    override val adapterReadyStateFlow = MutableStateFlow(true)

    override suspend fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>?) {
        // A missing map, a missing key or a value that is not a Listing all give null here, which
        // leads to the early return.
        val listing = parameters?.get(TrackingParameterName.LISTING) as? Listing
        val listingId = listing?.id ?: return

        // Timber applies this tag only to the next log call made on this thread, so only the first
        // Timber.d in the branch below carries it.
        Timber.tag("ZutronTrackingAdapter")
        when (event) {
            TrackingEvent.PDP_VIEW -> {
                Timber.d("Logging pdp view listing id = $listingId")
                service.sendViewed(listingId)
            }
            TrackingEvent.LEAD_SUBMISSION -> {
                // A lead type that is absent or of another type falls through to the no-op branch.
                when (parameters?.get(TrackingParameterName.LEAD_TYPE) as? TrackingLeadType) {
                    TrackingLeadType.PHONE -> {
                        Timber.d("Logging phone call listing id = $listingId")
                        service.sendCalled(listingId)
                    }
                    // Tour requests and emails are both reported through the same emailed call.
                    TrackingLeadType.REQUEST_TOUR, TrackingLeadType.EMAIL -> {
                        Timber.d("Logging lead submission listing id = $listingId")
                        service.sendEmailed(listingId)
                    }
                    else -> {
                        // noop - no tracking required
                    }
                }
            }
            else -> {
                // noop - no tracking required
            }
        }
    }
}
