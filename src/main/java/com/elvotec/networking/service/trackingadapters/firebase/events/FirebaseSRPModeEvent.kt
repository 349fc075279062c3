/*
 * Builds the Firebase event logged when the search results switch between list and map, and logs
 * it by handing its name and parameters to a logger function. The companion's create checks the
 * event name and copies the default parameters. It then adds the screen, click type and
 * originating screen from the generic tracking parameters, and log passes that map on unchanged.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

/**
 * Switch of the search results between list and map; the name says which one was chosen.
 */
internal class FirebaseSRPModeEvent(
    private val event: FirebaseTrackingEventName,
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    /**
     * Hands over the event name in its string form together with the built map; nothing is sent
     * here, so the caller's logger decides where the event goes.
     */
    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(event.toString(), parameters)
    }

    companion object {
        private val validEvents = listOf(
            FirebaseTrackingEventName.LIST_VIEW_CLICK,
            FirebaseTrackingEventName.MAP_VIEW_CLICK
        )

        fun create(
            event: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseSRPModeEvent? {
            // Any other name passed to this factory gets null instead of an event, so only the two
            // names in validEvents can reach the logger.
            if (!validEvents.contains(event)) return null

            // Every field is optional: the switch is logged even without parameters.
            val mutableParameters = defaultParameters.toMutableMap()
            (parameters?.get(TrackingParameterName.SCREEN) as? TrackingScreenName)?.let { screen ->
                mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
                // The same screen value is written a second time under the literal key
                // screen_name, next to the key named by FirebaseTrackingParameterName.SCREEN.
                mutableParameters["screen_name"] = screen.rawValue
            }
            parameters?.let {
                // Runs only when parameters were given; with a null map the event carries just the
                // default parameters.
                mutableParameters.putClickType(it)
                mutableParameters.putOriginatingScreen(it)
            }

            return FirebaseSRPModeEvent(event, mutableParameters)
        }
    }
}
