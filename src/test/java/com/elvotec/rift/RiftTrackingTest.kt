/*
 * Runs the Rift tracking adapter from its own Koin module against a local RiftServer and checks
 * the query fields of what arrives. Each test starts Koin once through adapter(), feeding it a
 * MapConfiguration that points at the server, the system clock and a test-owned scope. Sending
 * happens asynchronously, so awaitEvents polls the server. tearDown must stop Koin so the next
 * test can start it again.
 */
package com.elvotec.rift

import android.app.Application
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.rift.riftTrackingAdapterModule
import com.elvotec.tracking.MapConfiguration
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.rift.RiftServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests build their own storage and Koin, not the app's.
@Config(application = Application::class)
class RiftTrackingTest {
    private val server = RiftServer.start()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope's other coroutines; the
     * adapter gets this scope from Koin, and tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val listing = Listing(id = "L1", revenue = 12.5, nvrpl = 30.0, listingTier = "gold")

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while one is running, so it is stopped before the next
        // test's adapter().
        stopKoin()
        scope.cancel()
        server.close()
    }

    private val configuration =
        MapConfiguration("rift.isEnabled" to true, "rift.url" to server.url, "rift.environment" to "test")

    private fun adapter(): TrackingAdapter = startKoin {
        modules(
            riftTrackingAdapterModule,
            module {
                single<Configuration> { configuration }
                single<Clock> { Clock.System }
                single<CoroutineScope> { scope }
            },
        )
    }.koin.get()

    /**
     * Polls every 50 ms until at least count events have arrived, failing with a timeout after 15
     * s; it returns the whole list, which may hold more than count.
     */
    private suspend fun awaitEvents(count: Int) = withTimeout(15_000) {
        while (server.events.size < count) delay(50)
        server.events
    }

    @Test
    fun screenViewsAndLeadClicksReachTheRiftEndpoint() = runBlocking {
        val adapter = adapter()
        adapter.setGlobalParameter(TrackingParameterName.ZUTRON_ID, "zid-1")
        adapter.trackScreenView(TrackingScreenName.SRP_LIST)
        adapter.trackEvent(
            TrackingEvent.CALL_CLICK,
            mapOf(
                TrackingParameterName.LISTING to listing,
                TrackingParameterName.SCREEN to TrackingScreenName.PDP,
                TrackingParameterName.CLICK_TYPE to TrackingClickType.STICKY_FOOTER,
                TrackingParameterName.LEAD_TYPE to TrackingLeadType.PHONE,
            ),
        )
        // Events without a factory are not sent.
        adapter.trackEvent(TrackingEvent.SHARE, mapOf(TrackingParameterName.LISTING to listing))

        // Destructuring takes the first two events, in arrival order.
        val (view, click) = awaitEvents(2)
        assertEquals(
            mapOf("a" to "impression", "ev" to "test", "event_name" to "screen_view", "p" to "srp", "zid" to "zid-1"),
            view.filterKeys { it in setOf("a", "ev", "event_name", "p", "zid") },
        )
        assertEquals("call_click", click["event_name"])
        assertEquals("click", click["a"])
        assertEquals("pdp", click["p"])
        assertEquals("sticky_footer", click["s"])
        assertEquals("L1", click["listing_id"])
        assertEquals("phone", click["lead_type"])
        assertEquals("paid", click["listing_type"])
        assertEquals("gold", click["listing_tier"])
        // Event times come back as absolute milliseconds, close to now.
        assertTrue(System.currentTimeMillis() - click.getValue("ts").toLong() in 0..60_000)
        // Checked after both expected events arrived; a third event from SHARE would make it 3 if
        // it had arrived by then.
        assertEquals(2, server.events.size)
    }

    @Test
    fun nothingIsSentWhileRiftIsSwitchedOff() = runBlocking {
        val adapter = adapter()
        // The screen view sent while this key is false is expected not to reach the server.
        configuration["rift_enabled"] = false
        adapter.trackScreenView(TrackingScreenName.SRP_LIST)
        configuration["rift_enabled"] = true
        adapter.trackScreenView(TrackingScreenName.SAVED)

        // awaitEvents returns every event, so the single-element list shows the SRP view had not
        // been sent by the time the saved view arrived.
        assertEquals(listOf("saved"), awaitEvents(1).map { it["p"] })
    }
}
