/*
 * Resets the count of received local notifications once a day. The companion builds a periodic
 * request that repeats every 24 hours with a one-hour flex window, is tagged, and waits for an
 * initial delay in milliseconds taken from getMillisUntil. Each run of the worker calls
 * clearLocalNotificationReceivedCount on the injected use case.
 */
package com.elvotec.base.foundation.notifications.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.elvotec.base.foundation.extensions.getMillisUntil
import com.elvotec.domain.usecase.PushNotificationsUseCase
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsThresholdWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so Koin must be started before doWork runs.
     */
    private val pushNotificationsUseCase: PushNotificationsUseCase by inject()

    override suspend fun doWork(): Result {
        pushNotificationsUseCase.clearLocalNotificationReceivedCount()
        // Success is returned once the clear returns, so WorkManager does not retry this run.
        return Result.success()
    }

    companion object {

        /**
         * This is the worker request to clear local notification received count every day.
         **/
        fun clearLocalNotificationThresholdRequest() = PeriodicWorkRequestBuilder<NotificationsThresholdWorker>(
            24,
            TimeUnit.HOURS,
            1,
            TimeUnit.HOURS
        ).addTag("clear_local_notifications_tag")
            .setInitialDelay(
                LocalDateTime.now().getMillisUntil(LocalDateTime.now().plusDays(1), 0, 0), TimeUnit.MILLISECONDS
            ).build()

    }

}

/**
 * Top-level constant whose value is its own name; it is not referenced in this file.
 */
const val NOTIFICATIONS_CLEAR_WORK_REQUEST_NAME = "NOTIFICATIONS_CLEAR_WORK_REQUEST_NAME"
