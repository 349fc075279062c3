/*
 * Sends a delayed local notification only to users whose current cohort is SRP. srpCohortRequest
 * stores the notification text and campaign fields in input Data and sets the initial delay from
 * getMillisUntil, adding no tag. At run time doWork reads the fields back and takes the first
 * value emitted by the cohort flow. On a match it builds the RentNotification and its intent and
 * sends it. The cohort is checked when the work runs, not when it is scheduled, so a user who
 * leaves SRP in the meantime gets nothing.
 */
package com.elvotec.base.foundation.notifications.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.elvotec.base.foundation.extensions.getMillisUntil
import com.elvotec.base.foundation.notifications.RentNotificationsService
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.usecase.CohortUseCase
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SRPCohortWorker(
    private val appContext: Context, workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters), KoinComponent {

    private val rentNotificationsService: RentNotificationsService by inject()
    /**
     * Read as a flow; each run uses only its first emission.
     */
    private val cohortUseCase: CohortUseCase by inject()

    override suspend fun doWork(): Result {
        val inputData = inputData
        // Missing keys give null here, and nulls are passed into RentNotification unchanged.
        val title = inputData.getString("notification_title")
        val message = inputData.getString("notification_message")
        val campaignName = inputData.getString("campaign_name")
        val campaignId = inputData.getString("campaign_id")
        // first() suspends until the flow emits, so the run waits if no cohort value is available
        // yet. If the flow completes without emitting, it throws NoSuchElementException and the
        // work fails.
        val cohort = cohortUseCase.cohort.first()
        // Any cohort other than SRP skips building and sending entirely.
        if (cohort == Cohort.SRP) {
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
        }
        // Success is returned whether or not a notification was sent, so a request for a non-SRP
        // user simply completes without a retry.
        return Result.success()
    }

    companion object {

        /**
         * This is the worker request to send a delayed local notification to users in the SRP cohort.
         **/
        fun srpCohortRequest(
            hoursToAdd: Long,
            hourOfNotification: Int,
            title: String,
            message: String,
            campaignName: String,
            campaignId: String
        ) =
            OneTimeWorkRequestBuilder<SRPCohortWorker>()
                .setInputData(
                    Data.Builder()
                        .putString("notification_title", title)
                        .putString("notification_message", message)
                        .putString("campaign_name", campaignName)
                        .putString("campaign_id", campaignId).build()
                )
                .setInitialDelay(
                    LocalDateTime.now().getMillisUntil(hoursToAdd, hourOfNotification), TimeUnit.MILLISECONDS
                )
                .build()

    }

}
