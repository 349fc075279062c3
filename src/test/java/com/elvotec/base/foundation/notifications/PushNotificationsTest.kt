/*
 * End-to-end Robolectric tests of push handling against a stub GraphQL server started once for the
 * class. A message goes through the messaging service, a notification is posted, and its tap or
 * action intents are replayed as the system would deliver them. AppUnderTest supplies the
 * application, the posted notifications, the server's recorded calls and lookups of app services;
 * every asynchronous result is read through await with a label. The checks cover the posted text,
 * the started screens, the recorded open, the save action's update of the notification and the
 * user's saved listings.
 */
package com.elvotec.base.foundation.notifications

import android.app.Notification
import android.content.Intent
import com.elvotec.R
import com.elvotec.base.foundation.firebase.RentFirebaseMessagingService
import com.elvotec.base.foundation.notifications.AppUnderTest.app
import com.elvotec.base.foundation.notifications.AppUnderTest.await
import com.elvotec.base.foundation.notifications.AppUnderTest.get
import com.elvotec.base.foundation.notifications.AppUnderTest.notifications
import com.elvotec.base.foundation.notifications.AppUnderTest.server
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.model.RentNotificationActionIntent
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.UserService
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.StubGraphQL
import com.elvotec.launcher.ui.NotificationActionActivity
import com.elvotec.main.ui.MainActivity
import com.elvotec.pdp.ui.PDPActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push from arrival to its notification, its tap and its actions, in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    companion object {
        /**
         * One stub server serves every test in the class and is stopped after the last one.
         */
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheListingAndRecordsTheOpen() {
        AppUnderTest.storeLocation()
        // campaignId and the messageId inside the itbl JSON are what the recorded open must carry
        // back.
        val message = RemoteMessage(
            mapOf(
                "title" to "Price drop",
                "alert" to "A home you viewed is now cheaper",
                "listingId" to "100001",
                "campaignId" to "4711",
                "itbl" to """{"messageId":"m-7","templateId":12}""",
            ),
            null
        )

        Robolectric.setupService(RentFirebaseMessagingService::class.java).onMessageReceived(message)

        // Exactly one notification must be posted; singleOrNull gives null while there are none or
        // several.
        val shown = await("posted notification") { notifications.singleOrNull() }
        assertEquals("Price drop", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A home you viewed is now cheaper", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Replays the content intent's saved intent; both the main screen and the listing page
        // must be among the started activities.
        val opened = AppUnderTest.launch(shadowOf(shown.contentIntent).savedIntent)
        assertEquals(setOf(MainActivity::class.java.name, PDPActivity::class.java.name), opened.map { it.component?.className }.toSet())
        val open = await("recorded push open") { server.records("pushOpened").singleOrNull() }
        // Compared through Number, so any numeric type the record holds matches.
        assertEquals(4711, (open["campaignId"] as Number).toInt())
        assertEquals("m-7", open["messageId"])
    }

    @Test
    fun theSaveActionSavesTheListingAndSaysSo() {
        runBlocking { get<UserUseCase>().getGuestUser() } // as the app's start does

        val push = Robolectric.setupService(RentFirebaseMessagingService::class.java)
        // A push without listingId gets no actions; the listing push that follows gets exactly
        // one, the save action.
        push.onMessageReceived(RemoteMessage(mapOf("title" to "Rent news", "alert" to "Tips for your move"), null))
        assertEquals(null, await("push without listing") { notifications.singleOrNull() }.actions)
        push.onMessageReceived(RemoteMessage(mapOf("title" to "New in Denver", "alert" to "Coors Field Residences has a 2-bed", "listingId" to "200002"), null))

        // Searches all posted notifications, since the first one, without actions, is still
        // posted.
        val save = await("save action") { notifications.firstNotNullOfOrNull { it.actions?.singleOrNull() } }
        assertEquals(app.getString(R.string.notifications_save_for_later), save.title.toString())
        // Replays the save action's intent into the service as start id 1, as the system would
        // start it.
        val service = Robolectric.buildService(SaveListingNotificationService::class.java, shadowOf(save.actionIntent).savedIntent).create().startCommand(0, 1).get()

        val saved = app.getString(R.string.notifications_saved)
        val updated = await("updated notification") { notifications.find { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == saved } }
        assertEquals("New in Denver", updated.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(null, updated.actions)
        // The listing notification is updated in place, so the count stays at two.
        assertEquals(2, notifications.size)
        // The save shows up in the guest user's saved listing ids.
        assertEquals(listOf("200002"), (runBlocking { get<UserService>().getUser() } as Success).value.savedListingsIds)
        // With the save done the service stops itself, for this start.
        assertEquals(1, await("service stopped") { shadowOf(service).stopSelfId.takeIf { shadowOf(service).isStoppedBySelf } })
    }

    @Test
    fun aListingThatCannotBeFoundKeepsTheTextAndOffersTheSaveAgain() {
        runBlocking { get<UserUseCase>().getGuestUser() }

        // The failed save keeps the message text and offers a single try-again action in place of
        // the save.
        startSave(RentNotification(id = 42, title = "New home", message = "See it first", listingId = "999999", saveEnabled = true))

        val updated = await("updated notification") { notifications.singleOrNull() }
        assertEquals("See it first", updated.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf(app.getString(R.string.try_again)), updated.actions.map { it.title.toString() })
    }

    @Test
    fun aTaggedNotificationActionOpensItsScreen() {
        val target = Intent(app, MainActivity::class.java)
        // The tagging intent wraps the target with a click type and screen name;
        // NotificationActionActivity must start the target and finish itself.
        val tagged = RentNotificationsService.getActionTaggingIntent(
            app, RentNotificationActionIntent(target, TrackingClickType.SAVE, TrackingScreenName.NOTIFICATION)
        )

        val activity = Robolectric.buildActivity(NotificationActionActivity::class.java, shadowOf(tagged).savedIntent).setup().get()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** Taps the notification's "save" action, as the system starts its service. */
    private fun startSave(notification: RentNotification) {
        // Builds the same save action a notification would carry and starts its service from its
        // saved intent as start id 1, with no notification posted first.
        val action = RentNotificationsService.getActionSaveIntent(app, app.getString(R.string.notifications_save_for_later), notification)
        Robolectric.buildService(SaveListingNotificationService::class.java, shadowOf(action.intent).savedIntent).create().startCommand(0, 1)
    }
}
