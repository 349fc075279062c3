/*
 * Posts rent notifications through the Android NotificationManager using one
 * NotificationCompat.Builder that is shared and changed by every call. sendNotification runs on
 * the app scope. Remote notifications are posted at once. Local ones wait for configuration, pass
 * a use-case gate, and then bump a received counter. notify stores the notification to get its
 * system id, adds the given actions plus an optional save action, posts it and tracks the receipt,
 * then posts it again under the same id once its image downloads. The companion functions build
 * the PendingIntents that a tap or an action button launches.
 */
package com.elvotec.base.foundation.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import coil3.toBitmap

import com.elvotec.R
import com.elvotec.base.foundation.utils.downloadImage
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.model.RentNotificationAction
import com.elvotec.domain.model.RentNotificationActionIntent
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.ui.DeeplinkActivity
import com.elvotec.launcher.ui.NotificationActionActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import kotlin.random.Random

/**
 * The builder is injected and reused for every notification. clearActions resets only the action
 * buttons, so any other field that a call does not set keeps the value from the previous build.
 */
class RentNotificationsService(
    private val context: android.content.Context,
    private val builder: androidx.core.app.NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
    private val appScope: CoroutineScope,
    private val userUseCase: UserUseCase,
    private val trackingUseCase: TrackingUseCase,
    internal val configuration: Configuration,
    internal val pushNotificationsUseCase: PushNotificationsUseCase
) {
    /**
     * Returns at once; the work runs in appScope. checkSavedSearches is passed straight to
     * shouldShowLocalNotification and only matters when isLocal is true.
     */
    fun sendNotification(
        notification: RentNotification, notificationIntent: PendingIntent,
        isLocal: Boolean = true, checkSavedSearches: Boolean = true
    ) {
        appScope.launch {
            if (!isLocal) {
                notify(notification, notificationIntent)
                return@launch
            }

            // The local-notification gate is asked only after configuration.onReady() returns.
            configuration.onReady()
            if (!pushNotificationsUseCase.shouldShowLocalNotification(checkSavedSearches)) {
                return@launch
            }

            notify(notification, notificationIntent)
            // notify catches its own exceptions, so this counter goes up once the gate has passed,
            // even if posting failed.
            pushNotificationsUseCase.increaseLocalNotificationReceivedCount()
        }
    }

    /**
     * Re-posts under notification.id without inserting it again, so the id must be the one notify
     * posted under. Color, style and content intent are not set here, so they carry over from the
     * builder's last use.
     */
    fun updateNotification(notification: RentNotification) {
        try {
            builder.setSmallIcon(getNotificationIcon())
                .setContentTitle(
                    notification.title
                )
                .setContentText(
                    notification.message
                )
                .clearActions()
            // Buttons from the notification come first, then the save button, matching the order
            // in notify.
            notification.actions?.let { actions ->
                for (action in actions) {
                    builder.addAction(action.icon, action.title, action.intent)
                }
            }
            // Here the save button is labelled try_again, where notify labels it save-for-later.
            if (notification.shouldShowSave) {
                val action = getActionSaveIntent(
                    context,
                    context.getString(R.string.try_again),
                    notification
                )
                builder.addAction(action.icon, action.title, action.intent)
            }
            // Posting under an existing id replaces the shown notification in place.
            notificationManager.notify(notification.id, builder.build())
        } catch (e: Exception) {
            // The exception is wrapped with the manager's current notification state so the
            // failure report carries that context.
            trackingUseCase.trackException(
                Exception(notification.getNotificationStateString(notificationManager), e)
            )
        }
    }

    /**
     * Suspends while the notification is inserted, tracked, and its image downloads. Any exception
     * is tracked instead of thrown.
     */
    internal suspend fun notify(
        notification: RentNotification, notificationIntent: PendingIntent
    ) {
        try {
            builder.setSmallIcon(getNotificationIcon())
                .setColor(context.getColor(R.color.notification_icon))
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notification.message)
                )
                .setContentIntent(notificationIntent)
                .clearActions()
            // The stored notification's id is used as the system notification id
            val notificationId = pushNotificationsUseCase.insertNotification(notification).toInt()
            // Caller-supplied actions are added after clearActions, so buttons from an earlier
            // notification do not leak in.
            notification.actions?.let { actions ->
                for (action in actions) {
                    builder.addAction(action.icon, action.title, action.intent)
                }
            }
            // The copy carries the stored id, so the save service receives the id this
            // notification was posted under. updateNotification can then replace it.
            if (notification.shouldShowSave) {
                val action = getActionSaveIntent(
                    context,
                    context.getString(R.string.notifications_save_for_later),
                    notification.copy(id = notificationId)
                )
                builder.addAction(action.icon, action.title, action.intent)
            }
            // Kept so the image re-post can start from the exact notification already shown.
            val postedNotification = builder.build()
            notificationManager.notify(notificationId, postedNotification)
            // Receipt is tracked after the text-only post and before the image download, so a slow
            // or failing image does not delay it.
            trackNotificationReceived(notification)

            // Re-post the same notification once its image is available
            notification.imageUrl?.let { imageUrl ->
                val imageBitmap = loadNotificationImage(context, imageUrl)
                // A null bitmap leaves the text-only notification already posted in place. A
                // builder made from the posted notification carries its actions and content
                // intent, so the re-post keeps them.
                imageBitmap?.let { bitmap ->
                    notificationManager.notify(
                        notificationId, NotificationCompat.Builder(context, postedNotification)
                            .setLargeIcon(bitmap)
                            .setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap).bigLargeIcon(null as Bitmap?)
                            ).build()
                    )
                }
            }
        } catch (e: Exception) {
            // If insertNotification throws, nothing has been posted yet.
            trackingUseCase.trackException(e)
        }
    }

    /**
     * Returns null and tracks an exception both when the download fails and when it succeeds
     * without a usable bitmap. Callers then keep the text-only notification.
     */
    private suspend fun loadNotificationImage(context: android.content.Context, imageURL: String): Bitmap? =
        downloadImage(
            context,
            imageURL,
            onError = { result ->
                trackingUseCase.trackException(
                    Throwable(
                        "Notification image download failed. url: " + imageURL,
                        result.throwable
                    )
                )
                null
            }
        ) { imageResult ->
            val bitmap = imageResult.image?.toBitmap()
            // A successful result can still carry no image, or one that gives no bitmap, and this
            // is reported separately from a download error.
            if (bitmap == null) {
                trackingUseCase.trackException(
                    Throwable(
                        "Notification image download succeeded with null bitmap. url: $imageURL"
                    )
                )
            }
            bitmap
        }

    /**
     * On API 33 and above the drawable ic_notification is used; on older releases the launcher
     * mipmap is used.
     */
    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            R.drawable.ic_notification
        } else {
            R.mipmap.ic_launcher
        }
    }

    /**
     * Builds the parameter map from whichever fields are present. If no campaign fields, no
     * listing id and no zid are present, the map is empty and null is sent instead.
     */
    private suspend fun trackNotificationReceived(notification: RentNotification) {
        trackingUseCase.trackEvent(TrackingEvent.PUSH_RECEIVED,
            buildMap {
                notification.listingId?.let { put(TrackingParameterName.LISTING_ID, it) }
                notification.campaignId?.let { put(TrackingParameterName.CAMPAIGN_ID, it) }
                notification.campaignChannel?.let {
                    put(
                        TrackingParameterName.CAMPAIGN_CHANNEL,
                        it
                    )
                }
                notification.campaignName?.let { put(TrackingParameterName.CAMPAIGN_NAME, it) }
                // first() suspends until the zid flow emits once. A null emission simply leaves
                // the parameter out.
                val zid = userUseCase.zid.first()
                if (zid != null) put(TrackingParameterName.ZUTRON_ID, zid)
            }.takeIf { it.isNotEmpty() })
    }

    companion object {
        /**
         * A random request code keeps two notifications from usually resolving to the same
         * PendingIntent, whose extras FLAG_UPDATE_CURRENT would otherwise overwrite.
         */
        fun getNotificationIntent(
            context: android.content.Context, notification: RentNotification
        ): PendingIntent {
            val intent = Intent(context, DeeplinkActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("NOTIFICATION", notification as Parcelable)
                // A notification without a uri opens DeeplinkActivity with only the parcelled
                // extra and no data.
                notification.uri?.let { data = Uri.parse(it) }
            }
            return PendingIntent.getActivity(
                context,
                Random.nextInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Wraps the action intent for NotificationActionActivity. Unlike the other builders it
         * sets only FLAG_IMMUTABLE, without FLAG_UPDATE_CURRENT.
         */
        fun getActionTaggingIntent(
            context: android.content.Context, notificationActionIntent: RentNotificationActionIntent
        ): PendingIntent {
            val intent = Intent(context, NotificationActionActivity::class.java).apply {
                putExtra("NOTIFICATION_ACTION_INTENT", notificationActionIntent as Parcelable)
            }
            return PendingIntent.getActivity(
                context, Random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Produces a save button whose PendingIntent starts SaveListingNotificationService with
         * the notification parcelled under "NOTIFICATION". The icon is always ic_notification and
         * the label is the caller's text.
         */
        fun getActionSaveIntent(
            context: android.content.Context, text: String, notification: RentNotification
        ): RentNotificationAction {
            val randomPendingIntentId = Random.nextInt()

            val safeIntent = Intent(context, SaveListingNotificationService::class.java).apply {
                putExtra("NOTIFICATION", notification as Parcelable)
            }
            val safeIntentPendingIntent = PendingIntent.getService(
                context, randomPendingIntentId, safeIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            return RentNotificationAction(
                R.drawable.ic_notification, text, safeIntentPendingIntent
            )
        }
    }
}
