/*
 * Base for tests of the main screen. Each subclass gets a stub GraphQL server for its class, this
 * test's Koin in koin-compose, and helpers to set up a session, launch MainActivity and wait for
 * nodes. session sets up the user and location through the test's Koin. launch records every
 * scenario it starts, so closeScreens closes each one after the test. Waits use compose.waitUntil
 * with a timeout in milliseconds.
 */
package com.elvotec.main

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.LocationSearchType
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.main.ui.MainActivity
import kotlinx.coroutines.runBlocking
import com.elvotec.launcher.StubGraphQL
import com.elvotec.base.foundation.useCurrentKoinInCompose
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** Austin, TX as the location search gives it. */
val AUSTIN = Location(
    id = "austin-tx", name = "Austin, TX", city = "Austin", state = "Texas", stateAbbr = "TX",
    type = LocationSearchType.CITY, locationSlug = "austin-tx", seoPath = "/texas/austin-apartments",
)

/**
 * The main screen as the app runs it: its own Application and Koin graph against the stub GraphQL
 * server, started before the class's first Application (StubGraphQL). A subclass that needs other
 * remote settings declares its own startServer.
 */
abstract class MainScreenTest {
    // These are static, so a subclass declaring its own startServer hides this one and starts the
    // server with other settings instead.
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    // Every scenario started through launch, in order. None is removed, so each is closed once
    // after its test.
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    /**
     * koin-compose's locals keep, as their default, the Koin of the first Application they met;
     * each test has its own Application and Koin, so the defaults are made anew from this one.
     */
    @Before
    fun useThisTestsKoin() = useCurrentKoinInCompose()

    @After
    fun closeScreens() = scenarios.forEach { it.close() }

    // A getter: always the Koin of the running test's Application.
    protected val koin: Koin get() = GlobalContext.get()

    /** A guest session, or the stub user's with [email] signed in, searching [location]. */
    protected fun session(location: Location? = AUSTIN, email: String? = null, password: String? = null) = runBlocking {
        // A guest user is made first in every case, and a log-in with email then follows on top of
        // it.
        val users = koin.get<UserUseCase>()
        users.getGuestUser()
        // password!! fails the call when an email is given without a password.
        if (email != null) users.login(email, password!!)
        // A null location stores nothing, leaving the search without a location.
        location?.let { koin.get<LocalStorageService>().storeLocation(it) }
    }

    // Starts on the results list unless another StartFeature is given. The scenario is recorded so
    // it is closed after the test.
    protected fun launchMain(feature: StartFeature = StartFeature.SRP_LIST) =
        launch<MainActivity>(MainActivity.newIntent(RuntimeEnvironment.getApplication(), feature))

    protected fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also { scenarios += it }

    // Waits up to 20 s by default for at least one unmerged node to match. waitUntil throws on
    // timeout.
    protected fun waitFor(matcher: SemanticsMatcher, timeout: Long = 20_000) =
        compose.waitUntil(timeout) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    // With substring = true, a node whose text merely contains text also matches.
    protected fun waitForText(text: String) = waitFor(hasText(text, substring = true))

    protected fun waitForTag(tag: String) = waitFor(hasTestTag(tag))

    // The first unmerged match. Indexing fails when there is none, so wait for the node first.
    protected fun node(matcher: SemanticsMatcher): SemanticsNodeInteraction = compose.onAllNodes(matcher, useUnmergedTree = true)[0]
}
