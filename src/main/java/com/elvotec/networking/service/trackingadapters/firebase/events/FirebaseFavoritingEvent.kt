/*
 * Builds a favoriting tracking event for a listing, under an event name the caller passes in
 * without any check of which name it is. create requires only a listing and a screen. It also
 * reads the click type, the originating screen and three campaign fields, but writes each one only
 * when it is present and of the expected type. The map is a copy of the defaults extended in that
 * order, and log passes it with the given name to the logger.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal class FirebaseFavoritingEvent(
    private val event: FirebaseTrackingEventName,
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(event.toString(), parameters)
    }

    companion object {
        fun create(
            event: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseFavoritingEvent? {
            parameters ?: return null

            // Only these two lookups can make create return null; the five below fall back to null
            // and simply leave their entry out.
            val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val clickType = parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType
            val originatingScreen = parameters[TrackingParameterName.ORIGINATING_SCREEN] as? TrackingScreenName
            val campaignId = parameters[TrackingParameterName.CAMPAIGN_ID] as? String
            val channel = parameters[TrackingParameterName.CAMPAIGN_CHANNEL] as? String
            val name = parameters[TrackingParameterName.CAMPAIGN_NAME] as? String

            val mutableParameters = defaultParameters.toMutableMap()
            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            mutableParameters["screen_name"] = screen.rawValue

            mutableParameters.putFirebaseListingValues(listing)

            // Each campaign value must be a String, so a value of another type under that key is
            // treated as absent, not as an error.
            campaignId?.let { mutableParameters[FirebaseTrackingParameterName.CAMPAIGN_ID.rawValue] = it }
            channel?.let { mutableParameters[FirebaseTrackingParameterName.CAMPAIGN_CHANNEL.rawValue] = it }
            name?.let { mutableParameters[FirebaseTrackingParameterName.CAMPAIGN_NAME.rawValue] = it }

            // This is stored as the screen's rawValue, the same form the screen entry above uses.
            originatingScreen?.let {
                mutableParameters[FirebaseTrackingParameterName.ORIGINATING_SCREEN.rawValue] = it.rawValue
            }

            clickType?.let {
                mutableParameters[FirebaseTrackingParameterName.CLICK_TYPE.rawValue] = it.toFirebaseValue()
            }

            return FirebaseFavoritingEvent(
                event = event,
                parameters = mutableParameters
            )
        }
    }
}
