/*
 * Writes tracking calls as log text through the injected logger and passes exceptions to the error
 * callback. Global parameters are kept in a concurrent map and merged into each event's parameters
 * before formatting. Listing and account-type values get their own text.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

class LogTrackingAdapter(
    val logger: (message: String) -> Unit,
    val error: (error: Throwable) -> Unit,
): TrackingAdapter {

    /**
     * Starts as true, so callers waiting for readiness can go ahead at once.
     */
    override val adapterReadyStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    private val defaultParameters = ConcurrentHashMap<TrackingParameterName, Any>()

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        // A ConcurrentHashMap cannot hold null values, so null removes the global parameter.
        when (value) {
            null -> defaultParameters.remove(name)
            else -> defaultParameters[name] = value
        }

    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        logger("Screen view: ${screenName.rawValue}")
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        // With Map plus the right side wins, so a per-event value replaces a global one of the
        // same name; null parameters count as empty.
        val eventParams = defaultParameters + (parameters.orEmpty())
        val parameterString = buildParameterString(eventParams)

        logger("Event: ${event.rawValue} - $parameterString")
    }

    override fun trackException(throwable: Throwable) {
        error(throwable)
    }

    private fun buildParameterString(
        eventParams: Map<TrackingParameterName, Any>,
    ): String {
        return eventParams
            .map { entry ->
                when (entry.key) {
                    TrackingParameterName.LISTING -> entry.formatListing()
                    TrackingParameterName.IDENTITY_TYPE -> entry.formatAccountType()
                    else -> "${entry.key.rawValue}: ${entry.value}"
                }
            }
            .joinToString(", ")
    }

    /**
     * A LISTING entry whose value is not a Listing yields an empty string, which still takes a
     * slot in the comma-joined output. A paid listing with tplSource set reads "<key>: id=… name=…
     * type=paid category=…".
     */
    private fun Map.Entry<TrackingParameterName, Any>.formatListing(): String {
        return when(val listing = value) {
            is Listing -> "${key.rawValue}: id=${listing.id} name=${listing.name} type=${if (listing.isPaid()) "paid" else "free"}" + if (listing.tplSource != null) " category=${listing.tplSource}" else ""
            else -> ""
        }
    }

    private fun Map.Entry<TrackingParameterName, Any>.formatAccountType(): String {
        // The safe cast turns any value that is not a UserAccountType into null, which formats as
        // an empty string.
        return when (val accountType = value as? UserAccountType) {
            is UserAccountType.Apple -> "${key.rawValue}: apple"
            UserAccountType.Email -> "${key.rawValue}: email"
            UserAccountType.Google -> "${key.rawValue}: google"
            null -> ""
        }
    }
}
