package com.elvotec.networking.service.trackingadapters.comscore

import android.content.Context
import com.comscore.analytics.comScore
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingScreenName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hands screen views to comScore when it is enabled in the configuration, under the publisher id
 * configured there, with the user's consent to share usage data as a label that follows the
 * stored choice.
 */
class ComscoreTrackingAdapter(
    private val scope: CoroutineScope,
    private val configuration: Configuration,
    private val context: Context,
    private val localStorageService: LocalStorageService,
) : TrackingAdapter {

    /**
     * Ready once the configuration is read and comScore, when enabled, is set up.
     */
    override val adapterReadyStateFlow = MutableStateFlow(false)

    /**
     * Written in initialize and read in trackScreenView, which may run on different threads.
     */
    @Volatile
    private var isEnabled = false

    override suspend fun initialize() {
        // The flag and the publisher id are read only after the configuration is ready.
        configuration.onReady()
        isEnabled = configuration.boolean(COMSCORE_KEY_IS_ENABLED, false)
        if (isEnabled) {
            // Passes the application context, so comScore keeps no reference to an activity.
            comScore.setAppContext(context.applicationContext)
            comScore.setCustomerC2(configuration.string(COMSCORE_KEY_PUBLISHER_ID))
            // Runs in the adapter's scope and updates the label on every change of the stored
            // choice. Initialize does not wait for it.
            scope.launch {
                localStorageService.shareUsageData.collect { optIn ->
                    comScore.setLabel(ComscoreLabel.UserConsent.value, optIn.toComscoreUserConsent().value)
                }
            }
        }
        // Set even when disabled, so anything waiting on readiness is not blocked.
        adapterReadyStateFlow.value = true
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        // Screen views before initialize, or while disabled, are dropped.
        if (!isEnabled) return
        comScore.view(hashMapOf(ComscoreEventParam.Category.value to screenName.rawValue))
    }

    /**
     * No stored choice yet is Unknown, not No.
     */
    private fun Boolean?.toComscoreUserConsent(): ComscoreUserConsent = when (this) {
        true -> ComscoreUserConsent.Yes
        false -> ComscoreUserConsent.No
        null -> ComscoreUserConsent.Unknown
    }
}
