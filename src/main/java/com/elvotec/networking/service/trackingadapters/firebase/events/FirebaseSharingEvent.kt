/*
 * Builds and logs a Firebase share event for a listing, always under the literal name "share".
 * create returns null unless the map carries a Listing and a TrackingScreenName. It then writes
 * the screen under two keys and passes the map through the originating-screen, click-type and
 * listing helpers.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

internal class FirebaseSharingEvent(
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (String, Map<String, Any>) -> Unit) {
        logger(
            "share",
            parameters
        )
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseSharingEvent? {
            parameters ?: return null
            val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
            val screenName = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            // The helpers run after the screen puts, so any key they write that is already set
            // replaces the earlier value.
            val params = defaultParameters.toMutableMap().apply {
                put(
                    FirebaseTrackingParameterName.SCREEN.rawValue,
                    screenName.rawValue
                )
                put(
                    "screen_name",
                    screenName.rawValue
                )
                putOriginatingScreen(parameters)
                putClickType(parameters)
                putFirebaseListingValues(listing)
            }
            return FirebaseSharingEvent(params)
        }
    }
}
