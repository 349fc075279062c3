/*
 * Launches the app through AppUnderTest against StubGraphQL in two push modes and checks where the
 * device is registered. With the server's default settings, startup stores exactly one device
 * record on the server, carrying the Firebase Messaging token, the GCM platform and the stored
 * user's zid. With push_notifications_mode set to sfmc, no device record is made,
 * SfmcPushNotificationsService gets a device id, and enablePush both turns push on in the SDK and
 * stores the opt-in.
 */
package com.elvotec.networking.service.push

import com.elvotec.base.foundation.notifications.AppUnderTest
import com.elvotec.base.foundation.notifications.AppUnderTest.await
import com.elvotec.base.foundation.notifications.AppUnderTest.get
import com.elvotec.base.foundation.notifications.AppUnderTest.server
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.launcher.StubGraphQL
import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start registers the device for pushes with the API (the default push mode). */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @Test
    fun theStartRegistersTheDeviceTokenForTheUser() {
        AppUnderTest.launch()

        // single fails if startup registered the device zero times or more than once.
        val device = server.records("device").single()
        assertEquals(FirebaseMessaging.getInstance().token.result, device["token"])
        assertEquals("GCM", device["platform"])
        assertEquals(get<LocalStorageService>().user.value?.zid, device["zutronId"])
    }
}

/** In Marketing Cloud mode the start sets up its SDK instead, and the opt-in turns its push on. */
@RunWith(RobolectricTestRunner::class)
class MarketingCloudPushTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("push_notifications_mode" to "sfmc")

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @Test
    fun theStartSetsUpMarketingCloudAndTheOptInEnablesItsPush() {
        AppUnderTest.launch()

        assertTrue(!get<SfmcPushNotificationsService>().deviceId.value.isNullOrEmpty())
        // An empty device list shows that this mode skips the API registration.
        assertEquals(emptyList<Any>(), server.records("device"))

        get<PushNotificationsUseCase>().enablePush(true)

        var enabled = false
        // enabled is read right after requestSdk, so the assertion passes only if the callback has
        // already run by then.
        SFMCSdk.requestSdk { sdk -> sdk.mp { enabled = it.pushMessageManager.isPushEnabled } }
        assertTrue(enabled)
        // The stored opt-in is read from a flow and is polled through await; takeIf turns false
        // into null, so the block yields a value only once the opt-in reads true.
        await("stored opt-in") { runBlocking { get<PushNotificationsUseCase>().pushNotificationsOptedIn.first() }.takeIf { it } }
    }
}
