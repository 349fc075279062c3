/*
 * Builds and logs a Firebase account event. create returns null for other event names, a missing
 * parameters map or a missing screen. Otherwise it copies the default parameters and adds the
 * screen, the identity type and the originating screen. log passes the event name and that map to
 * the logger.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

/**
 * Log in, log out or sign up, with the kind of account used.
 */
internal class FirebaseAccountEvent(
    private val event: FirebaseTrackingEventName,
    private val parameters: Map<String, Any>
) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        // The logged name is the event's toString.
        logger(event.toString(), parameters)
    }

    companion object {
        private val validEvents = listOf(
            FirebaseTrackingEventName.LOGIN,
            FirebaseTrackingEventName.LOGOUT,
            FirebaseTrackingEventName.SIGNUP
        )

        fun create(
            event: FirebaseTrackingEventName,
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseAccountEvent? {
            // Only the three names in validEvents pass; any other returns null before any
            // parameter is read.
            if (!validEvents.contains(event)) return null
            parameters ?: return null

            // The screen is required. The identity type comes as a UserAccountType or as a
            // provider name, which is sent in the same lower-case form.
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            // Any other value, or none, leaves the identity type out instead of failing; for
            // example, "Google" is sent as "google".
            val identityType = when (val type = parameters[TrackingParameterName.IDENTITY_TYPE]) {
                is UserAccountType -> type.toFirebaseValue()
                is String -> type.lowercase()
                else -> null
            }

            // Copying leaves the caller's map unchanged, and every put below replaces a default
            // under the same key.
            val mutableParameters = defaultParameters.toMutableMap()
            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            mutableParameters["screen_name"] = screen.rawValue
            identityType?.let { mutableParameters[FirebaseTrackingParameterName.IDENTITY_TYPE.rawValue] = it }
            mutableParameters.putOriginatingScreen(parameters)

            return FirebaseAccountEvent(event, mutableParameters)
        }
    }
}
