/*
 * Keeps user and global tracking values in one concurrent map and, on each trackEvent, merges them
 * with the event's own parameters before choosing what to send. An opened push is recorded first
 * and then sent as a VIEW push activity. Favorites, search result interactions and listing views
 * become user activities, and other events send nothing. Missing or wrongly typed values make the
 * matching step return quietly instead of throwing.
 */
package com.elvotec.networking.service.trackingadapters.activity

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.PushActivity
import com.elvotec.domain.model.PushOpened
import com.elvotec.domain.model.TrackingActivityType
import com.elvotec.domain.model.UserActivity
import com.elvotec.domain.service.TrackingActivityService
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Records activity on the server: an opened push, and favorites, search result interactions and
 * listing views. A user known by email sends user activity; an opened push about a listing sends
 * push activity. Each needs the user's zid and the listing; without them nothing is sent.
 */
class ActivityTrackingAdapter(
    private val activityService: TrackingActivityService,
) : TrackingAdapter {

    /**
     * Always ready: the service needs no setup.
     */
    override val adapterReadyStateFlow = MutableStateFlow(true)

    /**
     * User and global parameters (zid, email, names, push device id), under the event's own.
     */
    private val userParameters = ConcurrentHashMap<TrackingParameterName, Any>()

    override fun setUserParameter(name: TrackingParameterName, value: Any?) = keep(name, value)

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) = keep(name, value)

    private fun keep(name: TrackingParameterName, value: Any?) {
        // ConcurrentHashMap accepts no null values, so a null clears the stored value instead of
        // being put.
        if (value == null) userParameters.remove(name) else userParameters[name] = value
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        // Map plus builds a new map in which the event's parameters win on a shared key. For
        // example, a stored LISTING_ID "a" and an event LISTING_ID "b" give "b".
        val all = userParameters + parameters.orEmpty()
        when (event) {
            TrackingEvent.PUSH_OPENED -> {
                recordPushOpened(all)
                // The early returns in recordPushOpened end only that step, so push activity is
                // still tried when the campaign or message id is missing.
                sendPushActivity(TrackingActivityType.VIEW, all)
            }
            TrackingEvent.FAVORITE -> sendUserActivity(TrackingActivityType.FAVORITED, all)
            TrackingEvent.SRP_INTERACTION -> sendUserActivity(TrackingActivityType.SRP_INTERACTION, all)
            TrackingEvent.PDP_VIEW -> sendUserActivity(TrackingActivityType.VIEW, all)
            else -> {
                // noop - no activity for this event
            }
        }
    }

    private suspend fun recordPushOpened(parameters: Map<TrackingParameterName, Any>) {
        // Both ids are required and are sent as strings from toString. templateId is optional and
        // becomes null unless it parses as an Int; for example, "12" gives 12 and "abc" gives
        // null.
        val campaignId = parameters[TrackingParameterName.CAMPAIGN_ID]?.toString() ?: return
        val messageId = parameters[TrackingParameterName.MESSAGE_ID]?.toString() ?: return
        val templateId = parameters[TrackingParameterName.TEMPLATE_ID]?.toString()?.toIntOrNull()
        Timber.tag("ActivityTrackingAdapter").d("Recording push opened, campaign = $campaignId")
        activityService.recordPushOpened(PushOpened(campaignId, messageId, templateId))
    }

    private suspend fun sendPushActivity(
        type: TrackingActivityType,
        parameters: Map<TrackingParameterName, Any>,
    ) {
        // A zid that is not a String counts as missing. Email is optional here, and registered is
        // true only when an email was found.
        val zid = parameters[TrackingParameterName.ZUTRON_ID] as? String ?: return
        val listingId = parameters.listingId() ?: return
        val email = parameters[TrackingParameterName.EMAIL] as? String
        activityService.sendPushActivity(
            PushActivity(
                email = email,
                type = type,
                zutronId = zid,
                sfmcDeviceId = parameters[TrackingParameterName.SFMC_DEVICE_ID] as? String,
                firstName = parameters[TrackingParameterName.FIRST_NAME] as? String,
                lastName = parameters[TrackingParameterName.LAST_NAME] as? String,
                listingId = listingId,
                registered = email != null,
            )
        )
    }

    private suspend fun sendUserActivity(
        type: TrackingActivityType,
        parameters: Map<TrackingParameterName, Any>,
    ) {
        // Unlike push activity, user activity also needs an email, so registered is always true.
        val zid = parameters[TrackingParameterName.ZUTRON_ID] as? String ?: return
        val email = parameters[TrackingParameterName.EMAIL] as? String ?: return
        val listingId = parameters.listingId() ?: return
        Timber.tag("ActivityTrackingAdapter").d("Sending ${type.rawValue} activity, listing id = $listingId")
        activityService.sendUserActivity(
            UserActivity(
                email = email,
                type = type,
                zutronId = zid,
                firstName = parameters[TrackingParameterName.FIRST_NAME] as? String,
                lastName = parameters[TrackingParameterName.LAST_NAME] as? String,
                listingId = listingId,
                registered = true,
            )
        )
    }

    /**
     * A Listing under LISTING takes priority. When that key is missing or holds another type, the
     * LISTING_ID string is used; for example, a Listing with id "x" and LISTING_ID "y" gives "x".
     */
    private fun Map<TrackingParameterName, Any>.listingId(): String? =
        (this[TrackingParameterName.LISTING] as? Listing)?.id ?: this[TrackingParameterName.LISTING_ID] as? String
}
