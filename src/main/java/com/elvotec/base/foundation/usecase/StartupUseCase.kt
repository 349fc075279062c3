/*
 * Sets up app-wide services at launch and queues local-notification background work. invoke()
 * makes the injected image loader the process-wide Coil loader and starts the tracking adapters.
 * The suspending initialize() then runs user-usage handling, push SDK setup, AppsFlyer, FullStory
 * and Datadog, and finally schedules work through RentWorkManager. The re-engagement requests are
 * replaced on every initialize() call. The threshold, implicit-saved-search and SRP cohort work is
 * queued only when the user-usage service reports the first run of its Functionality.
 */
package com.elvotec.base.foundation.usecase

import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.appsflyer.AppsFlyerLib
import com.elvotec.R
import com.elvotec.base.foundation.fullstory.FullStoryService
import com.elvotec.base.foundation.implicitsaved.ImplicitSavedSearchType
import com.elvotec.base.foundation.implicitsaved.ImplicitSavedSearchWorker.Companion.implicitSavedRequest
import com.elvotec.base.foundation.managers.RentWorkManager
import com.elvotec.base.foundation.notifications.workers.NotificationsThresholdWorker.Companion.clearLocalNotificationThresholdRequest
import com.elvotec.base.foundation.notifications.workers.ReEngageNotificationsWorker.Companion.reEngageRequest
import com.elvotec.base.foundation.notifications.workers.SRPCohortWorker.Companion.srpCohortRequest
import com.elvotec.datadog.DatadogAppStartup
import com.elvotec.domain.model.Functionality
import com.elvotec.domain.service.PushNotificationsService
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.service.UserUsageService
import kotlinx.coroutines.flow.SharedFlow

class StartupUseCase(
    private val userUsage: UserUsageService,
    private val pushNotificationsService: PushNotificationsService,
    private val trackingService: TrackingService,
    private val workManager: RentWorkManager,
    private val fullStory: FullStoryService,
    private val imageLoader: ImageLoader,
    private val datadog: DatadogAppStartup
) {
    /**
     * Read once at construction, so this exposes whatever flow the tracking service held at that
     * moment; callers collect it to learn when tracking is ready.
     */
    val trackingReadyStateFlow: SharedFlow<Boolean> = trackingService.trackingReadyStateFlow

    operator fun invoke() {
        // The lambda is Coil's factory for the singleton loader, so code that asks
        // SingletonImageLoader for a loader gets the injected instance.
        SingletonImageLoader.setSafe {
            imageLoader
        }
        trackingService.initializeAdapters()
    }

    suspend fun initialize() {
        userUsage()
        // The SDK callback hands back a device id, which is stored as a global tracking parameter
        // so later tracking calls carry it.
        pushNotificationsService.initSDK {
            trackingService.setGlobalParameter(TrackingParameterName.SFMC_DEVICE_ID, it)
        }

        AppsFlyerLib.getInstance().addPushNotificationDeepLinkPath(
            "af_push_link"
        )

        fullStory.initialize()
        datadog.initialize()

        // Nothing runs concurrently: each helper runs in turn, and the three suspending ones may
        // wait on the user-usage service before scheduling.
        notificationsThresholdWorker()
        reEngageWorker()
        implicitSavedSearchWorker()
        srpCohortWorker()
    }

    private fun reEngageWorker() {
        // Cancelling by tag first drops any requests carrying that tag, so repeated launches
        // replace them instead of adding more.
        workManager.cancelRequestsByTag("re_engage_tag")
        // The first arguments 72, 120 and 168 pair with the day 3, day 5 and day 7 string
        // resources, and each request takes its own title, message and campaign name and id.
        workManager.schedule(
            reEngageRequest(
                72,
                11,
                workManager.getString(R.string.re_engage_day_3_notification_title),
                workManager.getString(R.string.re_engage_day_3_notification_message),
                workManager.getString(R.string.notifications_re_engagement_day_3_campaign_name),
                workManager.getString(R.string.notifications_re_engagement_day_3_campaign_id)
            )
        )

        workManager.schedule(
            reEngageRequest(
                120,
                19,
                workManager.getString(R.string.re_engage_day_5_notification_title),
                workManager.getString(R.string.re_engage_day_5_notification_message),
                workManager.getString(R.string.notifications_re_engagement_day_5_campaign_name),
                workManager.getString(R.string.notifications_re_engagement_day_5_campaign_id)
            )
        )

        workManager.schedule(
            reEngageRequest(
                168,
                14,
                workManager.getString(R.string.re_engage_day_7_notification_title),
                workManager.getString(R.string.re_engage_day_7_notification_message),
                workManager.getString(R.string.notifications_re_engagement_day_7_campaign_name),
                workManager.getString(R.string.notifications_re_engagement_day_7_campaign_id)
            )
        )
    }

    private suspend fun implicitSavedSearchWorker() {
        // The DayOne request is queued only when IMPLICIT_SAVED_SEARCH is reported as a first run,
        // so later launches skip it.
        if (userUsage.isFirstRunFunctionality(Functionality.IMPLICIT_SAVED_SEARCH)) {
            workManager.schedule(
                implicitSavedRequest(ImplicitSavedSearchType.DayOne)
            )
        }
    }

    private suspend fun notificationsThresholdWorker() {
        if (userUsage.isFirstRunFunctionality(Functionality.LOCAL_NOTIFICATIONS_COUNTER_RESET)) {
            // Removing the named unique work before scheduling keeps an earlier clear request from
            // staying queued beside the new one.
            workManager.cancelUniqueWork("NOTIFICATIONS_CLEAR_WORK_REQUEST_NAME")
            workManager.schedule(clearLocalNotificationThresholdRequest())
        }
    }

    private suspend fun srpCohortWorker() {
        // Both SRP requests depend on this one first-run check, so they are queued together or not
        // at all.
        if (userUsage.isFirstRunFunctionality(Functionality.SRP_COHORT)) {

            val title24h = workManager.getString(R.string.srp_24_notification_title)
            val message24h = workManager.getString(R.string.srp_24_notification_message)
            val campaignId24h = workManager.getString(R.string.srp_24_notification_campaign_id)

            // The 24 and 48 first arguments pair with the srp_24 and srp_48 resources, and both
            // requests pass 10 as the second argument.
            workManager.schedule(
                srpCohortRequest(
                    24,
                    10,
                    title24h,
                    message24h,
                    workManager.getString(R.string.srp_24_notification_campaign_name),
                    campaignId24h
                )
            )

            val title48h = workManager.getString(R.string.srp_48_notification_title)
            val message48h = workManager.getString(R.string.srp_48_notification_message)
            val campaignId48h = workManager.getString(R.string.srp_48_notification_campaign_id)

            workManager.schedule(
                srpCohortRequest(
                    48,
                    10,
                    title48h,
                    message48h,
                    workManager.getString(R.string.srp_48_notification_campaign_name),
                    campaignId48h
                )
            )
        }
    }
}
