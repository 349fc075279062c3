/*
 * Robolectric tests that start DeeplinkActivity and check which screen it opens next, while
 * StubGraphQL serves GraphQL for each test class. StubGraphQL.start runs a stub server and points
 * the remote settings at it before the class's tests; stop shuts it down and clears them. launch
 * swaps in Play's fake update manager, drives the main looper until an activity is started and
 * returns that intent. The tests then read Koin-held storage and services to check what the
 * launcher stored.
 */
package com.elvotec.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.elvotec.R
import com.elvotec.base.foundation.images.imageUrlKey
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.UserService
import com.elvotec.launcher.ui.DeeplinkActivity
import com.elvotec.main.ui.MainActivity
import com.elvotec.networking.apollo.GRAPHQL_API_URL
import com.elvotec.onboarding.ui.OnboardingActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLStubServer
import java.util.concurrent.TimeUnit

/**
 * The launcher as Android starts it, with the app's own Application and Koin graph against the stub
 * GraphQL server; Play's update check is its fake, with no update.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }


    @Test
    fun firstLaunchCreatesTheGuestUserAndOpensOnboarding() {
        val next = launch()

        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        val storage = koin().get<LocalStorageService>()
        val zid = storage.user.value?.zid
        // The launcher must have stored a user with a non-empty zid.
        assertTrue(!zid.isNullOrEmpty())
        // The server knows the guest by that zid.
        val fromServer = runBlocking { koin().get<UserService>().getUser() }
        // The cast to Success makes a failed call fail the test.
        assertEquals(zid, (fromServer as Success).value.zid)
    }

    @Test
    fun aStoredLocationOpensMain() {
        // Written before launch, so the launcher finds a location already stored.
        storeLocation()

        val next = launch()

        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /** A place link on first start, with no stored location yet, opens Main on that place. */
    @Test
    fun aZipLinkOnFirstStartOpensMain() {
        val next = launch(link("/zip/80202"))

        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /** A city link of the site opens Main with that city's listings under the link's filters. */
    @Test
    fun aCityLinkOpensMainWithItsListingsUnderItsFilters() {
        val next = launch(link("/apartments/colorado/denver/1-beds-under-2000"))

        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Denver's other listing has no plan of one bedroom or more under $2,000.
        val listings = next.getParcelableExtra("LISTING_RESPONSE", ListingsItems::class.java)!!.listings
        assertEquals(listOf("Union Station Lofts"), listings.map { it.name })
        // The link's last path segment also becomes the stored filters: one bedroom and a price
        // max of 2000.
        val filters = koin().get<LocalStorageService>().filters.value
        assertEquals(Beds.ONE_BEDROOM, filters?.bedrooms)
        assertEquals(2000.0, filters?.price?.max)
    }

    private fun koin() = GlobalContext.get()

    /**
     * Builds an https view link on the app's own host string.
     */
    private fun link(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://${RuntimeEnvironment.getApplication().getString(R.string.host_url)}$path"))

    private fun storeLocation() =
        koin().get<LocalStorageService>().storeLocation(Location(city = "Austin", stateAbbr = "TX"))

    /** Starts the launcher and waits until it opens the next screen. */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): Intent {
        // Loaded before the activity is built, so the launcher's update check gets the fake
        // instead of Play's real manager.
        koin().loadModules(listOf(module { single<AppUpdateManager> { FakeAppUpdateManager(RuntimeEnvironment.getApplication()) } }))
        val activity: Activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        // Runs up to 400 rounds of 50 ms looper time plus 25 ms real sleep, about 30 s of wall
        // time, and returns the first started activity's intent.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        error("the launcher opened no screen")
    }
}

/** A version below the remote minimum is told to update and goes no further. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("force_update_version" to "99.0.0")

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<DeeplinkActivity>()


    @Test
    fun anUnsupportedVersionShowsTheUpdateScreen() {
        val message = compose.activity.getString(R.string.your_app_needs_to_be_updated)
        // Waits up to 20 s for the update message to be composed.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        // No next activity was started, so the launcher stopped at the update screen.
        assertEquals(null, shadowOf(compose.activity).nextStartedActivity)
    }
}

/**
 * The stub GraphQL server for a test class, on a free loopback port, with the app's `graphql.url`
 * setting (and [settings]) pointing at it from the class's first Application on.
 */
object StubGraphQL {
    var server: GraphQLStubServer? = null
        private set

    fun start(vararg settings: Pair<String, Any>) {
        // Port 0 lets the server take any free port; its url then names it.
        val server = GraphQLStubServer().apply { start(0) }
        this.server = server
        // Map addition lets entries in settings override the two url keys. The image url is the
        // server url with /graphql changed to /photos.
        FirebaseRemoteConfig.setRemoteValues(mapOf(GRAPHQL_API_URL.key to server.url, imageUrlKey.key to server.url.replace("/graphql", "/photos")) + settings)
    }

    fun stop() {
        server?.stop()
        // Null clears the remote values set by start.
        FirebaseRemoteConfig.setRemoteValues(null)
    }
}
