package com.elvotec.networking.service.trackingadapters.firebase

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseAccountEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseApplyFiltersEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseButtonClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseFavoritingEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseImplicitSavedSearchEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseLeadSubmissionEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseLeadSubmitClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseListingImpressionEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseListingsSearchEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebasePDPViewEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebasePushNotificationEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSRPModeEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSectionViewEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSharingEvent

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class FirebaseTrackingAdapter(
    private val firebaseAnalytics: FirebaseAnalytics,
) : TrackingAdapter {

    /**
     * Always true: this adapter needs no asynchronous setup before it can track.
     */
    override val adapterReadyStateFlow = MutableStateFlow(true)

    /**
     * This init block runs before defaultParameters is initialized, so setGlobalParameters must
     * not touch that map or it will see null.
     */
    init {
        setGlobalParameters()
    }

    /**
     * Concurrent because setGlobalParameter may write while trackEvent reads on another thread;
     * the map holds no null values, since a null value removes the key instead.
     */
    val defaultParameters = ConcurrentHashMap<String, Any?>()

    /**
     * Records the device's Android API level as a user property, once per adapter instance.
     */
    private fun setGlobalParameters() {
        firebaseAnalytics.setUserProperty(
            FirebaseTrackingUserPropertyName.OS_VERSION.rawValue, Build.VERSION.SDK_INT.toString()
        )
    }

    /**
     * Parameters with no Firebase translation are ignored. A null value clears the default, so
     * later events no longer carry it.
     */
    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        val key = FirebaseTrackingParameterName.translateParameterName(name) ?: return

        if (value == null) {
            defaultParameters.remove(key.rawValue)
        } else {
            // UserAccountType is stored as its Firebase form so every event gets the same value
            // without converting it each time.
            defaultParameters[key.rawValue] =
                if (value is UserAccountType) value.toFirebaseValue() else value
        }
    }

    /**
     * Unlike global parameters, user properties go straight to Firebase and persist there; passing
     * null clears the property.
     */
    override fun setUserParameter(name: TrackingParameterName, value: Any?) {
        val key = name.toFirebaseUserPropertyName() ?: return
        Timber.d("UserParameter: ${key.rawValue} = $value")

        // user property values are truncated to 36 characters
        firebaseAnalytics.setUserProperty(key.rawValue, value?.toString()?.take(36))
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        val params = Bundle().apply {
            // The screen name is sent under both the standard screen_name key and the app's own
            // screen parameter key.
            putString("screen_name", screenName.rawValue)
            putString(FirebaseTrackingParameterName.SCREEN.rawValue, screenName.rawValue)
        }

        Timber.tag("FirebaseTrackingAdapter").d("Event: screen_view, screen: ${screenName.rawValue}")
        firebaseAnalytics.logEvent("screen_view", params)
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any?>
    ) {
        // A null factory means this event type is deliberately not sent to Firebase, so it returns
        // without logging an error, unlike a failed creation below.
        val createEvent = factory(event) ?: return
        // The defaults are snapshotted with toMap() so a concurrent setGlobalParameter call cannot
        // change them while this event is being built.
        val firebaseEvent = createEvent(defaultParameters.toMap(), parameters)
        // A factory may return null when the parameters it needs are missing; the event is then
        // dropped after logging an error.
        if (firebaseEvent == null) {
            Timber.tag("FirebaseTrackingAdapter").e("Unable to create event for ${event.name}")
            return
        }

        firebaseEvent.log { eventName, eventParameters ->
            Timber.tag("FirebaseTrackingAdapter").d("Event: $eventName, params: $eventParameters")
            firebaseAnalytics.logEvent(eventName, eventParameters.toBundle())
        }
    }

    /**
     * Only Int, Long, Float, Double and String values are copied into the Bundle; any other type,
     * including Boolean and null, is silently dropped from the logged event.
     */
    private fun Map<String, Any?>.toBundle(): Bundle {
        return Bundle().apply {
            this@toBundle.forEach {
                when (it.value) {
                    is Int -> putInt(it.key, it.value as Int)
                    is Long -> putLong(it.key, it.value as Long)
                    is Float -> putFloat(it.key, it.value as Float)
                    is Double -> putDouble(it.key, it.value as Double)
                    is String -> putString(it.key, it.value as String)
                }
            }
        }
    }

    /**
     * The returned function takes the snapshotted defaults and the call's parameters and builds
     * the event. Because the when is exhaustive, a new TrackingEvent value must be mapped here
     * before the code compiles.
     */
    private fun factory(event: TrackingEvent):
        ((Map<String, Any?>, Map<TrackingParameterName, Any?>?) -> FirebaseTrackingEvent?)? {
        return when (event) {
            TrackingEvent.PDP_VIEW -> FirebasePDPViewEvent::create
            TrackingEvent.MEDIA_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.THREE_D_TOURS_VIDEOS_CLICK, defaultParams, params
                )
            }

            TrackingEvent.FAVORITE -> { defaultParams, params ->
                FirebaseFavoritingEvent.create(
                    FirebaseTrackingEventName.FAVORITE, defaultParams, params
                )
            }

            TrackingEvent.UNFAVORITE -> { defaultParams, params ->
                FirebaseFavoritingEvent.create(
                    FirebaseTrackingEventName.UNFAVORITE, defaultParams, params
                )
            }

            TrackingEvent.SHARE -> FirebaseSharingEvent::create
            TrackingEvent.MAP_VIEW_CLICK -> { defaultParams, params ->
                FirebaseSRPModeEvent.create(
                    FirebaseTrackingEventName.MAP_VIEW_CLICK, defaultParams, params
                )
            }

            TrackingEvent.LIST_VIEW_CLICK -> { defaultParams, params ->
                FirebaseSRPModeEvent.create(
                    FirebaseTrackingEventName.LIST_VIEW_CLICK, defaultParams, params
                )
            }

            TrackingEvent.CALL_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.CALL_CLICK, defaultParams, params
                )
            }

            TrackingEvent.EMAIL_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.EMAIL_CLICK, defaultParams, params
                )
            }

            TrackingEvent.REQUEST_TOUR_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.REQUEST_TOUR_CLICK, defaultParams, params
                )
            }

            TrackingEvent.LEAD_SUBMIT_CLICK -> FirebaseLeadSubmitClickEvent::create
            TrackingEvent.LEAD_SUBMISSION -> FirebaseLeadSubmissionEvent::create
            TrackingEvent.LOGIN -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.LOGIN, defaultParams, params
                )
            }

            TrackingEvent.LOGOUT -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.LOGOUT, defaultParams, params
                )
            }

            TrackingEvent.SIGN_UP -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.SIGNUP, defaultParams, params
                )
            }

            TrackingEvent.BUTTON_CLICK -> FirebaseButtonClickEvent::create
            TrackingEvent.PUSH_RECEIVED -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_RECEIVED, defaultParams, params
                )
            }

            TrackingEvent.PUSH_OPENED -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_OPENED, defaultParams, params
                )
            }

            TrackingEvent.PUSH_PROMPT -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_PROMPT, defaultParams, params
                )
            }

            TrackingEvent.PUSH_OPT_IN -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_OPT_IN, defaultParams, params
                )
            }

            TrackingEvent.FILTERS_APPLY -> FirebaseApplyFiltersEvent::create
            // This event is built only from the global defaults; the per-call parameters are
            // ignored.
            TrackingEvent.IMPLICIT_SAVED_SEARCH -> { defaultParams, _ ->
                FirebaseImplicitSavedSearchEvent.create(defaultParams)
            }

            TrackingEvent.SECTION_VIEW -> { defaultParams, params ->
                FirebaseSectionViewEvent.create(
                    FirebaseTrackingEventName.SECTION_VIEW, defaultParams, params
                )
            }

            TrackingEvent.LISTING_IMPRESSION -> FirebaseListingImpressionEvent::create
            TrackingEvent.LISTING_SEARCH -> FirebaseListingsSearchEvent::create
            // These events produce no Firebase event here; screen views are sent through
            // trackScreenView instead.
            TrackingEvent.APP_OPENED -> null
            TrackingEvent.SCREEN_VIEW -> null
            TrackingEvent.SRP_INTERACTION -> null
        }
    }
}
