/*
 * Handles the save action on a rent notification. It reads a RentNotification from the start
 * intent, tracks a save click, then on an IO coroutine loads the listing by id, saves it as a
 * favorite, and replaces the notification with a saved or error version. Failures at either stage
 * are reported through trackException. All saves share one SupervisorJob: each finished save
 * checks whether it is the last child still running before stopping the service with the newest
 * start id, and onDestroy cancels whatever is left.
 */
package com.elvotec.base.foundation.notifications

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import com.elvotec.R
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through lazy inject(), so each is resolved on first access rather
 * than when the service is constructed.
 */
class SaveListingNotificationService : Service(), KoinComponent {

    private val rentNotificationsService: RentNotificationsService by inject()
    private val favoritesUseCase: FavoritesUseCase by inject()
    private val trackingUseCase: TrackingUseCase by inject()
    private val listingsUseCase: ListingsUseCase by inject()
    private val notificationManager: NotificationManager by inject()

    /**
     * A SupervisorJob keeps one failed save from cancelling the others or the scope, while
     * cancelling it cancels every outstanding save at once.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Written on each start and read on the main thread after a save ends, so it reflects starts
     * that arrived while that save was running.
     */
    private var lastStartId = 0

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        try {
            val notification = intent?.let {
                // On API 33 and above the typed overload is used, which needs no cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "NOTIFICATION",
                        RentNotification::class.java
                    )
                } else {
                    // Any extra of another type is treated as missing
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("NOTIFICATION") as? RentNotification
                }
            }

            // Tracked on every start before the notification is checked, so a start with a null
            // intent or extra still counts as a save click.
            trackingUseCase.trackEvent(
                TrackingEvent.BUTTON_CLICK,
                mapOf(
                    TrackingParameterName.CLICK_TYPE to TrackingClickType.SAVE,
                    TrackingParameterName.SCREEN to TrackingScreenName.NOTIFICATION
                )
            )

            // onStartCommand returns at once while this coroutine runs on IO; the callbacks nest
            // so the save only starts after the listing loads, and a failure at either stage
            // tracks the exception and posts error(notification).
            scope.launch {
                if (notification != null) {
                    notification.listingId?.let { listingId ->
                        getListing(
                            listingId,
                            success = { listing ->
                                saveListing(
                                    listing,
                                    success = {
                                        val parameters = mutableMapOf<TrackingParameterName, Any>()
                                        parameters[TrackingParameterName.LISTING] = listing
                                        parameters[TrackingParameterName.SCREEN] = TrackingScreenName.NOTIFICATION
                                        notification.campaignId?.let {
                                            // Campaign fields are added only when present; LISTING
                                            // and SCREEN are always set, so the map is never empty
                                            // and ifEmpty never turns it into null here.
                                            parameters[TrackingParameterName.CAMPAIGN_ID] = it
                                        }
                                        notification.campaignChannel?.let {
                                            parameters[TrackingParameterName.CAMPAIGN_CHANNEL] = it
                                        }
                                        notification.campaignName?.let {
                                            parameters[TrackingParameterName.CAMPAIGN_NAME] = it
                                        }
                                        trackingUseCase.trackEvent(
                                            TrackingEvent.FAVORITE,
                                            parameters.ifEmpty { null }
                                        )

                                        rentNotificationsService.updateNotification(
                                            saved(notification)
                                        )
                                    },
                                    failure = { failure ->
                                        trackingUseCase.trackException(failure)
                                        rentNotificationsService.updateNotification(
                                            error(notification)
                                        )
                                    }
                                )
                            },
                            failure = { failure ->
                                trackingUseCase.trackException(failure)
                                rentNotificationsService.updateNotification(
                                    error(notification)
                                )
                            }
                        )
                    } ?: run {
                        // A notification without a listingId is only reported, with its current
                        // state appended; the notification itself is left unchanged.
                        trackingUseCase.trackException(
                            Exception(
                                "SaveListingNotificationService empty listingId for notification: " +
                                        notification.getNotificationStateString(notificationManager)
                            )
                        )
                    }
                } else {
                    // Reached when the intent is null or carries no RentNotification under
                    // "NOTIFICATION".
                    trackingUseCase.trackException(
                        Exception(
                            "SaveListingNotificationService null notification from PendingIntent"
                        )
                    )
                }
                // Only the last save still running stops the service, for the latest start, so
                // onDestroy cancels no other save.
                withContext(Dispatchers.Main) { if (job.children.count() == 1) stopSelf(lastStartId) }
            }
        } catch (exception: Exception) {
            // Catches only what is thrown synchronously here, such as while reading the extra or
            // tracking the click; exceptions inside the launched coroutine do not reach this
            // handler.
            trackingUseCase.trackException(exception)
        }

        // The service stops itself once this start's work is done; if the process dies before,
        // it is not restarted without the tapped notification.
        return START_NOT_STICKY
    }

    /**
     * Cancelling the job stops any save still in flight, so its notification is neither marked
     * saved nor error.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * A Success with a null value is treated as a failure: for listing id "42" the failure
     * callback gets the no-listing-detail exception built from "42".
     */
    private suspend fun getListing(
        listingId: String,
        success: suspend (listing: Listing) -> Unit,
        failure: suspend (throwable: Throwable) -> Unit
    ) {
        when (val result = listingsUseCase.getListingById(listingId)) {
            is Success -> result.value?.let { success(it) }
                ?: failure(RentException.getNoListingDetailFoundException(listingId))
            is Failure -> failure(result.reason)
        }
    }

    /**
     * Turns the favorites result into a callback; both callbacks are suspend so they can run the
     * tracking and notification update inside the calling coroutine.
     */
    private suspend fun saveListing(
        listing: Listing,
        success: suspend () -> Unit,
        failure: suspend (throwable: Throwable) -> Unit
    ) {
        when (val result = favoritesUseCase.saveListing(listing)) {
            is Success -> success()
            is Failure -> failure(result.reason)
        }
    }

    /**
     * Swaps in the saved text and drops the save action, so the user sees the result.
     */
    private fun saved(notification: RentNotification) =
        notification.copy(
            message = getString(R.string.notifications_saved),
            saveEnabled = false
        )

    /**
     * On failure the original text stays, and the save action is offered again.
     */
    private fun error(notification: RentNotification) = notification
}
