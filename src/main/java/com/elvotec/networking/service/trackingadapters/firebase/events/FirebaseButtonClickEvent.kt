/*
 * Turns domain tracking parameters into the button-click event for the tracking logger. create
 * requires a click type and a screen and copies the defaults into a mutable map. It writes the
 * required values, then lets the optional helpers and the listing helper add entries. log passes
 * the finished map under the BUTTON_CLICK name.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

internal class FirebaseButtonClickEvent(private val parameters: Map<String, Any>) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(FirebaseTrackingEventName.BUTTON_CLICK.toString(), parameters)
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseButtonClickEvent? {
            // A null map, or a click type or screen that is absent or of another type, returns
            // null; everything after these two checks is optional.
            parameters ?: return null

            val clickType = parameters[TrackingParameterName.CLICK_TYPE] as? TrackingClickType ?: return null
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null

            // toMutableMap copies the defaults, so the caller's map stays unchanged while entries
            // are added or replaced here.
            val mutableParameters = defaultParameters.toMutableMap()
            mutableParameters["screen_name"] = screen.rawValue
            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            mutableParameters[FirebaseTrackingParameterName.CLICK_TYPE.rawValue] = clickType.toFirebaseValue()
            // The helpers get the raw domain map and run after the required writes, so if one of
            // them sets a key already written above, its value wins.
            mutableParameters.putClickSubType(parameters)
            mutableParameters.putClickText(parameters)
            mutableParameters.putOriginatingScreen(parameters)

            (parameters[TrackingParameterName.REFINEMENTS] as? TrackingClickSubType)?.let {
                mutableParameters[FirebaseTrackingParameterName.REFINEMENTS.rawValue] = it
            }

            (parameters[TrackingParameterName.LISTING] as? Listing)?.let {
                mutableParameters.putFirebaseListingValues(it)
            }

            return FirebaseButtonClickEvent(mutableParameters)
        }
    }
}
