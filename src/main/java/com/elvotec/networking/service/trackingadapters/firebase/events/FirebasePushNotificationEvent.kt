/*
 * Builds Firebase push-notification events whose name is chosen by the caller and whose parameters
 * are the defaults plus whichever campaign, listing and Zutron ids are present. create rejects
 * only a null parameter map. Every other entry is optional and is skipped when it is missing or
 * not a String. log sends the stored map under eventName.toString().
 */
package com.elvotec.networking.service.trackingadapters.firebase.events

import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEvent
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingEventName
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingParameterName

internal class FirebasePushNotificationEvent(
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
            // Each optional id is read with a safe cast, so a value of another type is treated
            // like an absent one and adds no key.
            val listingId = parameters[TrackingParameterName.LISTING_ID] as? String
            val campaignId = parameters[TrackingParameterName.CAMPAIGN_ID] as? String
            val campaignChannel = parameters[TrackingParameterName.CAMPAIGN_CHANNEL] as? String
            val campaignName = parameters[TrackingParameterName.CAMPAIGN_NAME] as? String
            val zutronId = parameters[TrackingParameterName.ZUTRON_ID] as? String
            // The Zutron id is only added when the defaults carry no non-empty push-received value
            val zutronIdIsValid =
                !defaultParameters.keys.contains(FirebaseTrackingEventName.PUSH_RECEIVED.rawValue) ||
                    (defaultParameters[FirebaseTrackingEventName.PUSH_RECEIVED.rawValue] as? String).isNullOrEmpty()
            // Present ids overwrite default entries with the same key; for example, a default
            // listing id is replaced when the parameters carry one.
            val params = defaultParameters.toMutableMap().apply {
                listingId?.let {
                    put(
                        FirebaseTrackingParameterName.LISTING_ID.rawValue,
                        it
                    )
                }
                campaignId?.let {
                    put(
                        FirebaseTrackingParameterName.CAMPAIGN_ID.rawValue,
                        it
                    )
                }
                campaignChannel?.let {
                    put(
                        FirebaseTrackingParameterName.CAMPAIGN_CHANNEL.rawValue,
                        it
                    )
                }
                campaignName?.let {
                    put(
                        FirebaseTrackingParameterName.CAMPAIGN_NAME.rawValue,
                        it
                    )
                }
                // Both conditions are needed: a supplied Zutron id is dropped when the defaults
                // hold a non-empty String under the push-received key, while an empty or
                // non-String value there still lets it through.
                if (zutronId != null && zutronIdIsValid) {
                    put(
                        FirebaseTrackingParameterName.ZUTRON_ID.rawValue,
                        zutronId
                    )
                }
            }
            return FirebasePushNotificationEvent(eventName, params)
        }
    }
}
