/*
 * Builds a Firebase event recording how long a section of a screen was viewed, from a section
 * name, a duration and a screen. create needs all three and returns null otherwise. It writes them
 * over the defaults and returns a FirebasePushNotificationEvent carrying the caller's event name,
 * whose log sends the map under eventName.toString().
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

internal class FirebaseSectionViewEvent(
    val eventName: FirebaseTrackingEventName,
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (String, Map<String, Any>) -> Unit) {
        logger(eventName.toString(), parameters)
    }

    companion object {
        fun create(
            eventName: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebasePushNotificationEvent? {
            parameters ?: return null
            val sectionName = parameters[TrackingParameterName.PDP_SECTION_NAME] as? String ?: return null
            // The duration must be boxed as a Long; an Int value such as 30 fails the safe cast
            // and makes create return null.
            val duration = parameters[TrackingParameterName.VALUE] as? Long ?: return null
            val screen =  parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val params = defaultParameters.toMutableMap().apply {
                put(FirebaseTrackingParameterName.SCREEN.rawValue,
                    screen.rawValue)
                put(FirebaseTrackingParameterName.PDP_SECTION_NAME.rawValue,
                    sectionName)
                put(FirebaseTrackingParameterName.VALUE.rawValue,
                    duration)
                }
            return FirebasePushNotificationEvent(eventName, params)
        }
    }
}
