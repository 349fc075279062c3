/*
 * Builds a "view_item" event for a listing's details page. create returns null when there is no
 * Listing; otherwise it fills a copy of the defaults with the PDP screen, listing values,
 * originating screen and click type.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

/**
 * A listing's details page was opened, logged as Firebase's "view_item" on the PDP screen.
 */
internal class FirebasePDPViewEvent(private val parameters: Map<String, Any>) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger("view_item", parameters)
    }

    companion object {
        /**
         * A null parameters map also returns null, because the safe call yields no listing.
         */
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebasePDPViewEvent? {
            // The listing is required; the screen is always the PDP.
            val listing = parameters?.get(TrackingParameterName.LISTING) as? Listing ?: return null

            // The puts run in order, so a later helper that writes a key already set replaces it;
            // the defaults map itself is not changed.
            val mutableParameters = defaultParameters.toMutableMap()
            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = TrackingScreenName.PDP.rawValue
            mutableParameters["screen_name"] = TrackingScreenName.PDP.rawValue
            mutableParameters.putFirebaseListingValues(listing)
            mutableParameters.putOriginatingScreen(parameters)
            mutableParameters.putClickType(parameters)

            return FirebasePDPViewEvent(mutableParameters)
        }
    }
}
