/*
 * Builds one of four listing click events from domain tracking parameters, under an event name the
 * caller picks. create rejects any name outside validEvents before it looks at the parameters. It
 * then needs a listing, a screen, a lead type and a click type, and writes their converted values
 * over a copy of the defaults. Shared helpers add the listing and originating-screen entries. log
 * forwards the chosen name and the map to the supplied logger.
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

internal class FirebaseClickEvent(
    private val event: FirebaseTrackingEventName,
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(event.toString(), parameters)
    }

    companion object {
        /**
         * This allow-list is checked first in create; for example, passing BUTTON_CLICK returns
         * null even when all parameters are complete.
         */
        private val validEvents = listOf(
            FirebaseTrackingEventName.CALL_CLICK,
            FirebaseTrackingEventName.EMAIL_CLICK,
            FirebaseTrackingEventName.REQUEST_TOUR_CLICK,
            FirebaseTrackingEventName.THREE_D_TOURS_VIDEOS_CLICK
        )

        fun create(
            event: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseClickEvent? {
            if (!validEvents.contains(event)) return null
            // All four entries below are required, and if any is missing or has another type, no
            // event is built.
            parameters ?: return null

            val listing = parameters[TrackingParameterName.LISTING] as? Listing ?: return null
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val leadType = parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null
            val clickType = parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null

            val mutableParameters = defaultParameters.toMutableMap()

            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            mutableParameters["screen_name"] = screen.rawValue
            mutableParameters[FirebaseTrackingParameterName.LEAD_TYPE.rawValue] = leadType.toFirebaseValue()
            mutableParameters[FirebaseTrackingParameterName.CLICK_TYPE.rawValue] = clickType.toFirebaseValue()

            // The helpers run last, after the required entries are in place, and receive the raw
            // domain map for the originating screen.
            mutableParameters.putFirebaseListingValues(listing)
            mutableParameters.putOriginatingScreen(parameters)

            return FirebaseClickEvent(
                event = event,
                parameters = mutableParameters
            )
        }
    }
}
