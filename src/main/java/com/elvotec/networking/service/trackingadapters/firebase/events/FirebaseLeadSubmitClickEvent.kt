/*
 * Builds and logs the lead submit click. create returns null without a parameters map, a screen or
 * a lead type. Otherwise it layers the screen, lead type, click type, originating screen and
 * listing values over a copy of the defaults. log always uses the LEAD_SUBMIT_CLICK name.
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.toFirebaseValue

/**
 * Tap on a lead form's submit button, before the lead is sent.
 */
internal class FirebaseLeadSubmitClickEvent(private val parameters: Map<String, Any>) : FirebaseTrackingEvent {

    override fun log(logger: (eventName: String, parameters: Map<String, Any>) -> Unit) {
        logger(FirebaseTrackingEventName.LEAD_SUBMIT_CLICK.toString(), parameters)
    }

    companion object {
        fun create(
            defaultParameters: Map<String, Any>,
            parameters: Map<TrackingParameterName, Any>?
        ): FirebaseLeadSubmitClickEvent? {
            parameters ?: return null

            // Screen and lead type are required; the listing and click type are added when given.
            val screen = parameters[TrackingParameterName.SCREEN] as? TrackingScreenName ?: return null
            val leadType = parameters[TrackingParameterName.LEAD_TYPE] as? TrackingLeadType ?: return null

            // Copying leaves defaultParameters untouched. The screen is written under both the
            // Firebase SCREEN key and "screen_name".
            val mutableParameters = defaultParameters.toMutableMap()
            mutableParameters[FirebaseTrackingParameterName.SCREEN.rawValue] = screen.rawValue
            mutableParameters["screen_name"] = screen.rawValue
            mutableParameters[FirebaseTrackingParameterName.LEAD_TYPE.rawValue] = leadType.toFirebaseValue()
            mutableParameters.putClickType(parameters)
            mutableParameters.putOriginatingScreen(parameters)
            (parameters[TrackingParameterName.LISTING] as? Listing)?.let {
                mutableParameters.putFirebaseListingValues(it)
            }

            return FirebaseLeadSubmitClickEvent(mutableParameters)
        }
    }
}
