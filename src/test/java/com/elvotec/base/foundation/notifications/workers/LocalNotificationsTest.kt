/*
 * Drives the notification workers under Robolectric: the launch enqueues re-engage and
 * count-clearing work, and each test then runs one request synchronously and reads the posted
 * notifications and the received count kept in LocalStorageService. That count links the steps: a
 * shown reminder raises it, the threshold worker's clear request sets it to 0, and at the remote
 * limit of 2 a reminder worker still succeeds but posts nothing. The search-cohort worker also
 * checks the stored Cohort.
 */
package com.elvotec.base.foundation.notifications.workers

import android.app.Notification
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.elvotec.R
import com.elvotec.base.foundation.notifications.AppUnderTest
import com.elvotec.base.foundation.notifications.AppUnderTest.app
import com.elvotec.base.foundation.notifications.AppUnderTest.await
import com.elvotec.base.foundation.notifications.AppUnderTest.get
import com.elvotec.base.foundation.notifications.AppUnderTest.notifications
import com.elvotec.base.foundation.notifications.AppUnderTest.settle
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.launcher.StubGraphQL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The local notifications the start schedules on WorkManager, run by WorkManager's test builder;
 * the remote limit allows two a day.
 */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationsTest {
    companion object {
        /**
         * Runs once before any test, so every launch and worker in the class sees the limit of 2.
         */
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("max_notifications" to 2L)

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * A getter, so get is called on each use rather than once when the test object is built.
     */
    private val storage get() = get<LocalStorageService>()

    @Test
    fun theStartSchedulesTheRemindersAndOneIsShownWhenItsTimeComes() {
        AppUnderTest.launch()

        // Only requests still in the ENQUEUED state are counted, and three re-engage ones are
        // expected right after the launch.
        assertEquals(3, enqueued(RentNotification.RE_ENGAGE_TAG))
        assertTrue(enqueued(RentNotification.CLEAR_NOTIFICATION_COUNT_TAG) > 0)

        run(reEngage(app.getString(R.string.re_engage_day_3_notification_title)))

        val shown = await("reminder") { notifications.singleOrNull() }
        assertEquals(app.getString(R.string.re_engage_day_3_notification_title), shown.title)
        // takeIf turns any count other than 1 into null, so the lambda yields a value only once
        // the shown reminder has been counted.
        assertEquals(1, await("counted reminder") { count().takeIf { it == 1 } })
    }

    @Test
    fun pastTheDailyLimitNothingIsShownUntilTheCountIsReset() {
        runBlocking { repeat(2) { storage.increaseLocalNotificationReceivedCount() } }

        run(reEngage("Over the limit"))
        settle()
        assertEquals(emptyList<Notification>(), notifications)

        // The clear request's worker sets the count back to 0, after which a reminder is shown
        // again.
        run(NotificationsThresholdWorker.clearLocalNotificationThresholdRequest())
        assertEquals(0, count())
        run(reEngage("After the reset"))
        assertEquals("After the reset", await("reminder") { notifications.singleOrNull() }.title)
    }

    @Test
    fun theSearchCohortReminderGoesOnlyToSearchers() {
        runBlocking { storage.setCohort(Cohort.PDP) }
        run(searchCohort("For searchers"))
        settle()
        assertEquals(emptyList<Notification>(), notifications)

        runBlocking { storage.setCohort(Cohort.SRP) }
        run(searchCohort("For searchers"))
        assertEquals("For searchers", await("reminder") { notifications.singleOrNull() }.title)
    }

    private val Notification.title get() = extras.getString(Notification.EXTRA_TITLE)

    private fun reEngage(title: String) = ReEngageNotificationsWorker.reEngageRequest(72, 11, title, "Come back", "re-engage", "c-3")

    private fun searchCohort(title: String) = SRPCohortWorker.srpCohortRequest(24, 10, title, "New homes", "srp", "c-24")

    /**
     * Fails the test unless the worker ends SUCCEEDED, so a reminder held back by the limit or the
     * cohort must still succeed.
     */
    private fun run(request: WorkRequest) = assertEquals(WorkInfo.State.SUCCEEDED, AppUnderTest.runWork(request))

    private fun enqueued(tag: String) =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().count { it.state == WorkInfo.State.ENQUEUED }

    private fun count() = runBlocking { storage.getLocalNotificationReceivedCount().first() }
}
