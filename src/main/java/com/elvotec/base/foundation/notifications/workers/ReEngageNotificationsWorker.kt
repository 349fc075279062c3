/*
 * Delivers a one-off re-engagement notification after a computed delay. reEngageRequest packs
 * title, message, campaign name and campaign id into the request's input Data under fixed keys,
 * then sets the initial delay from getMillisUntil(hoursToAdd, hourOfNotification) and a tag. When
 * WorkManager runs the worker, doWork reads the same keys back, builds a RentNotification, gets
 * its intent from RentNotificationsService and sends it. The key strings in the builder and in
 * doWork must match exactly, or the fields arrive as null.
 */
package com.elvotec.base.foundation.notifications.workers

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elvotec.base.foundation.extensions.getMillisUntil
import com.elvotec.base.foundation.notifications.RentNotificationsService
import com.elvotec.domain.model.RentNotification
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReEngageNotificationsWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    /**
     * Injected lazily through Koin; getNotificationIntent is called on the class itself, and this
     * instance only sends.
     */
    private val rentNotificationsService: RentNotificationsService by inject()

    /**
     * A plain Worker runs on WorkManager's background executor, so the send happens off the main
     * thread.
     */
    override fun doWork(): Result {
        val inputData = inputData
        // getString returns null for a missing key, so any of these four values may be null and is
        // passed on as it is.
        val title = inputData.getString("notification_title")
        val message = inputData.getString("notification_message")
        val campaignName = inputData.getString("campaign_name")
        val campaignId = inputData.getString("campaign_id")

        // sendNotification sends it as local (its default) rather than remote.
        val rentNotification = RentNotification(
            title = title,
            message = message,
            campaignName = campaignName,
            campaignId = campaignId
        )
        val intent = RentNotificationsService.getNotificationIntent(
            context = appContext,
            notification = rentNotification
        )
        rentNotificationsService.sendNotification(
            notification = rentNotification,
            notificationIntent = intent
        )

        // Success is reported without checking the send; as one-time work, it is not scheduled
        // again.
        return Result.success()
    }

    companion object {

        /**
         * This is the worker request to send a delayed re-engagement local notification.
         **/
        fun reEngageRequest(
            hoursToAdd: Long,
            hourOfNotification: Int,
            title: String,
            message: String,
            campaignName: String,
            campaignId: String
        ) = OneTimeWorkRequestBuilder<ReEngageNotificationsWorker>()
            .setInputData(
                Data.Builder()
                    .putString("notification_title", title)
                    .putString("notification_message", message)
                    .putString("campaign_name", campaignName)
                    .putString("campaign_id", campaignId).build()
            )
            .setInitialDelay(
                LocalDateTime.now().getMillisUntil(hoursToAdd, hourOfNotification), TimeUnit.MILLISECONDS
            ).addTag("re_engage_tag")
            .build()

    }

}
