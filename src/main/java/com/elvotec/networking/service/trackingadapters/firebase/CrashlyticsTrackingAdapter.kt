/*
 * Mirrors a few app tracking events into Crashlytics. LOGIN and SIGN_UP set the authenticated
 * custom key to true, LOGOUT sets it to false, and each of the three adds a log line.
 * SRP_INTERACTION and PDP_VIEW store the listing id from the LISTING parameter under their own
 * custom keys. Any other event is ignored, and exceptions go straight to recordException.
 */
package com.elvotec.networking.service.trackingadapters.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import kotlinx.coroutines.flow.MutableStateFlow

class CrashlyticsTrackingAdapter(private val crashlytics: FirebaseCrashlytics) : TrackingAdapter {
    /**
     * Starts true, so the adapter reports itself ready as soon as it is built.
     */
    override val adapterReadyStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Dispatch table read by trackEvent; an event with no entry here produces no Crashlytics call
     * at all.
     */
    private val events: Map<TrackingEvent, (Map<TrackingParameterName, Any>?) -> Unit> = mapOf(
        TrackingEvent.LOGIN to { parameters ->
            setAuthenticated(true)
            crashlytics.log("User signed in")
        },
        TrackingEvent.LOGOUT to { parameters ->
            setAuthenticated(false)
            crashlytics.log("User signed out")
        },
        TrackingEvent.SIGN_UP to { parameters ->
            setAuthenticated(true)
            crashlytics.log("User created account")
        },
        TrackingEvent.SRP_INTERACTION to { parameters ->
            parameters?.let {
                listingId(it)?.let { crashlytics.setCustomKey("last_interacted_listing", it) }
            }
        },
        TrackingEvent.PDP_VIEW to { parameters ->
            parameters?.let {
                listingId(it)?.let { crashlytics.setCustomKey("last_viewed_listing", it) }
            }
        },
    )

    override suspend fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>?) {
        events[event]?.invoke(parameters)
    }

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
    }

    private fun setAuthenticated(isAuthenticated: Boolean) {
        crashlytics.setCustomKey("authenticated", isAuthenticated)
    }

    override fun trackException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    /**
     * Yields null when LISTING is absent or holds something other than a Listing, and then no
     * custom key is written.
     */
    private fun listingId(parameters: Map<TrackingParameterName, Any>): String? {
        return (parameters[TrackingParameterName.LISTING] as? Listing)?.id
    }
}
