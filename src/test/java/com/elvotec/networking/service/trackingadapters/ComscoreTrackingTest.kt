/*
 * Drives ComscoreTrackingAdapter and reads back the labels and views recorded by the comScore
 * library, with the app's own LocalStorageService from Koin. A disabled adapter must record no
 * views. An enabled one copies the stored share-usage choice into the cs_ucfr label: empty when
 * nothing is stored, "0" for false, "1" for true. Each screen view carries the value the label had
 * when that view was tracked.
 */
package com.elvotec.networking.service.trackingadapters

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.comscore.analytics.comScore
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.comscore.ComscoreTrackingAdapter
import com.elvotec.tracking.MapConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComscoreTrackingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /** The application's own storage (one DataStore per file in a process). */
    private val storage: LocalStorageService = GlobalContext.get().get()

    @After
    fun tearDown() = scope.cancel()

    private fun adapter(enabled: Boolean) = ComscoreTrackingAdapter(
        scope,
        MapConfiguration("comscore.isEnabled" to enabled, "comscore.publisherId" to "1234"),
        context,
        storage,
    )

    /**
     * Polls every 20 ms until the cs_ucfr label equals value, because the label follows storage
     * changes asynchronously; after 5 seconds withTimeout throws and fails the test.
     */
    private suspend fun awaitConsent(value: String) = withTimeout(5_000) {
        while (comScore.getLabels()["cs_ucfr"] != value) delay(20)
    }

    @Test
    fun screenViewsCarryTheUsersConsentAsStored() = runBlocking {
        // Views already recorded in the process are counted first, so only this test's views are
        // compared.
        val views = comScore.getViews().size
        // A disabled adapter is initialized and asked to track, yet the view count must not
        // change.
        adapter(enabled = false).apply { initialize() }.trackScreenView(TrackingScreenName.PDP)
        assertEquals(views, comScore.getViews().size)

        val adapter = adapter(enabled = true).apply { initialize() }
        // No choice stored yet: consent is unknown.
        awaitConsent("")
        adapter.trackScreenView(TrackingScreenName.SRP_LIST)
        storage.setShareUsageData(false)
        awaitConsent("0")
        adapter.trackScreenView(TrackingScreenName.SAVED)
        storage.setShareUsageData(true)
        awaitConsent("1")
        adapter.trackScreenView(TrackingScreenName.PDP)

        // Each expected pair is the screen's ns_category with the consent in force when it was
        // tracked, so srp carries empty, saved carries 0 and pdp carries 1.
        assertEquals(
            listOf("srp" to "", "saved" to "0", "pdp" to "1"),
            comScore.getViews().drop(views).map { it["ns_category"] to it["cs_ucfr"] },
        )
    }
}
