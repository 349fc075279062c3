/*
 * Turns a generic tracking parameter map into a Firebase lead-submission event and replays it to a
 * logger. The companion's create checks the required listing, screen and lead type. It then layers
 * screen, lead type, listing, originating-screen, optional id and breadcrumb, value and currency
 * entries over a copy of the default parameters. log sends the stored map once as the
 * lead-submission event, and a second time as "purchase" for a core listing whose lead was not
 * already sent.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isCore
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal data class FirebaseLeadSubmissionEvent(
    private val parameters: Map<String, Any>,
    private val isCore: Boolean,
    private val leadSent: Boolean
) : FirebaseTrackingEvent {

    override fun log(logger: (String, Map<String, Any>) -> Unit) {
        logger(
            FirebaseTrackingEventName.LEAD_SUBMISSION.rawValue,
            parameters
        )
        // Both calls share the same map: isCore true with leadSent false gives two logger calls,
        // while leadSent true gives only the lead-submission call.
        if (isCore && !leadSent) {
            logger("purchase", parameters)
        }
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseLeadSubmissionEvent? {
            // Returns null when the map is absent or when any of the three required entries is
            // missing or of another type; every other entry is optional.
            parameters ?: return null
            val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
            val screenName = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val leadType = parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null
            val advertisingId = parameters[TrackingParameterName.ADVERTISING_ID] as? String
            val appsflyerId = parameters[TrackingParameterName.APPSFLYER_ID] as? String
            // A missing or non-Boolean entry counts as not sent, which lets the purchase call fire
            // for core listings.
            val leadSent = parameters[TrackingParameterName.LEAD_SENT] as? Boolean ?: false
            val breadcrumb = parameters[TrackingParameterName.BREADCRUMB] as? TrackingBreadcrumb
            // Entries written below replace any default with the same key, since later puts win.
            val params = defaultParameters.toMutableMap().apply {
                put(
                    "screen_name",
                    screenName.rawValue
                )
                put(
                    FirebaseTrackingParameterName.SCREEN.rawValue,
                    screenName.rawValue
                )
                put(
                    FirebaseTrackingParameterName.LEAD_TYPE.rawValue,
                    leadType.toFirebaseValue()
                )
                putFirebaseListingValues(listing)
                putOriginatingScreen(parameters)
                advertisingId?.let {
                    put(
                        FirebaseTrackingParameterName.ADVERTISING_ID.rawValue,
                        advertisingId
                    )
                }
                appsflyerId?.let {
                    put(
                        FirebaseTrackingParameterName.APPSFLYER_ID.rawValue,
                        appsflyerId
                    )
                }
                breadcrumb?.let {
                    put(
                        FirebaseTrackingParameterName.BREADCRUMB.rawValue,
                        it.rawValue
                    )
                }
                // The value key is left out when nvrpl is null, while currency is set in every
                // case.
                listing.nvrpl?.let { put("value", it.toDouble()) }
                put("currency", "USD")
            }
            return FirebaseLeadSubmissionEvent(
                params,
                listing.isCore(),
                leadSent
            )
        }
    }
}
