package com.elvotec.tracking

import android.os.Looper
import com.comscore.analytics.comScore
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.launcher.StubGraphQL
import com.elvotec.persistence.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.optimizely.ab.OptimizelyUserContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rift.RiftServer

/**
 * The tracking fan-out as the app joins it (TrackingUseCase, TrackingServiceImpl and every adapter
 * of the app's Koin graph), with the stub GraphQL server and the Rift endpoint on free loopback
 * ports that the app's settings point at.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingJobTest {
    /**
     * One Rift server and one GraphQL stub serve every test in the class, so their records pile up
     * across tests. Checks look for an entry or compare counts before and after.
     */
    companion object {
        private lateinit var rift: RiftServer

        @BeforeClass @JvmStatic
        fun startServers() {
            rift = RiftServer.start()
            StubGraphQL.start("rift.isEnabled" to true, "rift.url" to rift.url, "comscore.isEnabled" to true)
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            StubGraphQL.stop()
            rift.close()
        }
    }

    /**
     * Read when the test instance is built, so this is the Koin of the current test.
     */
    private val koin = GlobalContext.get()
    private val graphql = checkNotNull(StubGraphQL.server)

    /** Reads until the check passes, running the main looper in between. */
    private fun <T> eventually(read: suspend () -> T, check: (T) -> Boolean): T {
        // At most 400 rounds: 50 ms of looper time and 25 ms of real sleep each, about 10 s of
        // sleeping. Then it fails with the last value read.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            val value = runBlocking { read() }
            if (check(value)) return value
            Thread.sleep(25)
        }
        error("not reached: ${runBlocking { read() }}")
    }

    /** The tracking use case once every adapter has said it is ready, as the app waits for it. */
    private fun readyTracking(): TrackingUseCase {
        // Awaited on another dispatcher so this thread keeps idling the main looper in eventually
        // while the adapters get ready.
        val ready = CoroutineScope(Dispatchers.Default).async {
            koin.get<TrackingService>().trackingReadyStateFlow.first { it }
        }
        eventually({ ready.isCompleted }) { it }
        return koin.get()
    }

    @Test
    fun openingAListingReachesEveryAdapter() {
        val storage = koin.get<LocalStorageService>()
        runBlocking { storage.updateUser(zid = "zid-riley") }
        val tracking = readyTracking()
        // Retried until the stub GraphQL server answers with Success.
        val listing = eventually({ koin.get<ListingsService>().getListingById("100001") }) { it is Success }
            .let { (it as Success).value }

        // What PDPActivity.newIntent sends when a listing card opens the PDP. (Its companion injects the
        // tracker once per process, so here, where each test has a new Koin, the app's use case is called.)
        tracking.trackScreenView(TrackingScreenName.PDP)
        tracking.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING to listing, TrackingParameterName.ORIGINATING_SCREEN to TrackingScreenName.SRP_LIST))

        val db = koin.get<AppDatabase>()
        // Each check polls a different sink fed by the two calls above: the local database, Rift,
        // viewed listings, cohort, Firebase, Crashlytics, Optimizely and comScore. Screen names
        // arrive lowercased.
        eventually({ db.screenViewEventDao().getAll().first().map { it.screen to it.listingId } }) { ("pdp" to "100001") in it }
        eventually({ rift.events.map { it["event_name"] to it["p"] } }) { ("screen_view" to "pdp") in it }
        eventually({ (koin.get<ListingsService>().getViewedListings(10) as? Success)?.value?.toString().orEmpty() }) { "100001" in it }
        eventually({ storage.cohort.first() }) { it == Cohort.PDP }
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        eventually({ analytics.events.map { it.name } }) { it.containsAll(listOf("screen_view", "view_item")) }
        eventually({ FirebaseCrashlytics.getInstance().customKeys["last_viewed_listing"] }) { it == "100001" }
        eventually({ OptimizelyUserContext.getTrackedEvents().map { it.eventName } }) { "pdp_view" in it }
        eventually<List<String>>({ comScore.getViews().mapNotNull { view -> view["ns_category"] } }) { "pdp" in it }
    }

    @Test
    fun anOpenedPushIsRecordedAsAPushActivityOnly() {
        runBlocking { koin.get<LocalStorageService>().updateUser(zid = "zid-riley") }
        // Counted first because userActivity records from earlier tests stay on the shared server.
        val activitiesBefore = graphql.records("userActivity").size
        readyTracking().trackEvent(
            TrackingEvent.PUSH_OPENED,
            mapOf(
                TrackingParameterName.LISTING_ID to "100001",
                TrackingParameterName.CAMPAIGN_ID to "42",
                TrackingParameterName.MESSAGE_ID to "m-1",
                TrackingParameterName.TEMPLATE_ID to 7,
                TrackingParameterName.ZUTRON_ID to "zid-riley",
            ),
        )

        // last() takes the newest push activity; earlier tests may have left others.
        val activity = eventually({ graphql.records("pushActivity") }) { it.isNotEmpty() }.last()
        assertEquals(listOf("zid-riley", "100001", "view", false), listOf(activity["zutronId"], activity["listingId"], activity["type"], activity["registered"]))
        // A push opening is not a user activity of its own.
        assertEquals(activitiesBefore, graphql.records("userActivity").size)
    }
}
