/*
 * Builds a Firebase analytics event for lead clicks (call, email, tour request or tour scheduling)
 * from a generic tracking parameter map. create accepts only the four allowed event names, checks
 * that listing, screen, lead type and click type are present with the right types, and returns
 * null otherwise. It merges these values onto the default parameters. log then passes the event
 * name and the non-null entries to the logger.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal class FirebaseLeadClickEvent(
    private val event: FirebaseTrackingEventName,
    private val parameters: Map<String, Any?>
) : FirebaseTrackingEvent {
    companion object {
        /**
         * Only these four names produce an event; any other name makes create return null.
         */
        private val validEvents = listOf(
            FirebaseTrackingEventName.CALL_CLICK,
            FirebaseTrackingEventName.EMAIL_CLICK,
            FirebaseTrackingEventName.REQUEST_TOUR_CLICK,
            FirebaseTrackingEventName.SCHEDULE_TOUR_CLICK
        )
        fun create(
            event: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any?>,
            parameters: Map<TrackingParameterName, Any?>?
        ): FirebaseLeadClickEvent? {
            if (validEvents.contains(event) && parameters != null) {
                // Each required value is cast with as?, so a missing key or a wrongly typed value
                // returns null instead of throwing; only ORIGINATING_SCREEN may be absent.
                val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
                val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
                val originatingScreen =
                    parameters[TrackingParameterName.ORIGINATING_SCREEN] as? TrackingScreenName
                val leadType =
                    parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null
                val clickType =
                    parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null

                // The with block brings extractListingValues into scope; it yields category, id
                // and type in that order.
                val (listingCategory, listingId, listingType) = with(FirebaseTrackingEvent) {
                    listing.extractListingValues()
                }
                // Entries put here override any default with the same key, and the copy leaves
                // defaultParameters unchanged.
                val parameters = defaultParameters.toMutableMap().apply {
                    put(FirebaseTrackingParameterName.SCREEN.rawValue, screen.rawValue)
                    // The screen is stored under two keys: the SCREEN raw value and the literal
                    // "screen_name".
                    put("screen_name", screen.rawValue)
                    put(FirebaseTrackingParameterName.LISTING_ID.rawValue, listingId)
                    put(FirebaseTrackingParameterName.LISTING_TYPE.rawValue, listingType)
                    put(FirebaseTrackingParameterName.LEAD_TYPE.rawValue, leadType.toFirebaseValue())
                    put(FirebaseTrackingParameterName.CLICK_TYPE.rawValue, clickType.toFirebaseValue())
                    // Category and originating screen are added only when non-null, while
                    // listingId and listingType are put even if null and then dropped by log.
                    if (listingCategory != null) {
                        put(FirebaseTrackingParameterName.LISTING_CATEGORY.rawValue, listingCategory)
                    }
                    if (originatingScreen != null) {
                        put(
                            FirebaseTrackingParameterName.ORIGINATING_SCREEN.rawValue,
                            originatingScreen.rawValue
                        )
                    }
                }
                return FirebaseLeadClickEvent(event = event, parameters = parameters)
            }
            return null
        }
    }

    override fun log(logger: Logger) {
        // The event is logged under its toString() name with the non-null entries of the map built in create.
        logger(event.toString(), parameters.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }
}
