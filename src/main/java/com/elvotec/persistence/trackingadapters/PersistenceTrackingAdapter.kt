/*
 * Records tracking calls as local database rows through PersistenceService instead of sending them
 * anywhere. Screen views become ScreenView rows, except PDP, which is written from the PDP_VIEW
 * event so the row can carry the listing id. Favorite toggles and lead submissions get rows of
 * their own, and every other event is dropped. Each row is stamped with the current time from
 * getTimeStamp.
 */
package com.elvotec.persistence.trackingadapters

import com.elvotec.domain.model.Listing
import com.elvotec.domain.persistence.PersistenceService
import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.ScreenView
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDateTime
import java.util.Date

class PersistenceTrackingAdapter(
    private val persistenceService: PersistenceService,
) : TrackingAdapter {
    /**
     * Starts true and nothing here changes it, so the adapter reports itself ready at once.
     */
    override val adapterReadyStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = true)

    /**
     * Builds a Date from the local clock through the device zone. For example, 10:00 local time in
     * a UTC+2 zone becomes the instant 08:00 UTC, which is the same instant as the current time.
     */
    private fun getTimeStamp(): Date {
        val time = LocalDateTime.now()
        val timeMillis = time.toEpochMilli()
        return Date(timeMillis)
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        // we already log PDP views in tracked event, so skip here
        when(screenName) {
            TrackingScreenName.PDP -> {
                // do nothing, already logged in tracked event
            }
            else -> {
                val screenView = ScreenView(screen = screenName.rawValue, timestamp = getTimeStamp())
                persistenceService.insertScreenView(screenView)
            }
        }
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        // Event kinds not matched below fall into the empty else branch and write nothing.
        when (event) {
                TrackingEvent.PDP_VIEW -> {
                    // Null parameters, or a LISTING value that is missing or not a Listing, end
                    // the call without writing a row. The same rule holds in the branches below.
                    val listing = parameters?.get(TrackingParameterName.LISTING) as? Listing ?: return
                    val screenView = ScreenView(screen = TrackingScreenName.PDP.rawValue, timestamp = getTimeStamp(), listingId = listing.id)
                    persistenceService.insertScreenView(screenView)
                }
                TrackingEvent.FAVORITE,
                TrackingEvent.UNFAVORITE -> {
                    val listing = parameters?.get(TrackingParameterName.LISTING) as? Listing ?: return
                    // Both events share one row type; value tells them apart.
                    val favoriteListing = FavoriteListing(timestamp = getTimeStamp(), listingId = listing.id, value = event == TrackingEvent.FAVORITE)
                    persistenceService.insertFavoriteListing(favoriteListing)
                }
                TrackingEvent.LEAD_SUBMISSION -> {
                    val listing = parameters?.get(TrackingParameterName.LISTING) as? Listing ?: return
                    // Lead rows also need a TrackingLeadType. Its type is stored as whatever
                    // toFirebaseValue returns, and if the type is missing the row is skipped.
                    val leadType = parameters?.get(TrackingParameterName.LEAD_TYPE) as? TrackingLeadType ?: return
                    val leadSubmission = LeadSubmission(timestamp = getTimeStamp(), listingId = listing.id, type = leadType.toFirebaseValue())
                    persistenceService.insertLeadSubmission(leadSubmission)
                }
                else -> {}
            }
    }
}
