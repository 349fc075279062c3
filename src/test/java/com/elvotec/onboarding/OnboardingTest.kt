/*
 * Drives the onboarding screen through both of its flows on a phone-sized screen, and checks what
 * it stores and which screen it opens next. Each class starts the stub GraphQL server for its
 * tests, the second with the onboarding setting v2. Every test reads the outcome from
 * LocalStorageService in the running Koin. The private helpers at the end do the waiting:
 * waitUntilFound repeats settle until a node shows, and nextScreen repeats it until Robolectric
 * records a started activity. Rules are ordered so the main looper is drained after the compose
 * rule's teardown.
 */
package com.elvotec.onboarding

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.elvotec.base.foundation.runMainLooperAfter
import com.elvotec.base.foundation.settle
import com.elvotec.base.foundation.utils.getBedsTestTag
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Range
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.launcher.StubGraphQL
import com.elvotec.main.ui.MainActivity
import com.elvotec.onboarding.ui.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first flow (the default): pick a location, then the main screen opens with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class OnboardingV1Test {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * The compose rule sits inside afterCompose (order 0), so the tasks its teardown queues are
     * run by the looper drain.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @get:Rule(order = 0)
    val afterCompose = runMainLooperAfter()

    @Test
    fun aSearchedLocationIsStoredAndOpensMain() {
        // Only the launch happens here. The stored location below is read from this test's Koin
        // after the pick.
        ActivityScenario.launch(OnboardingActivity::class.java)
        compose.onNodeWithTag("onboarding_v1_location_search_bar", useUnmergedTree = true).performClick()
        compose.searchAndPick("Denver", "Denver, CO")

        // nextScreen returns null if nothing starts within 400 settles, and the assertion then
        // fails on null.
        assertEquals(MainActivity::class.java.name, compose.nextScreen()?.component?.className)
        // The city of the picked result, as the storage's location state holds it after the pick.
        assertEquals("Denver", storage().location.value?.city)
    }

    @Test
    fun theDeviceLocationIsStoredAndOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted up front, before the screen asks for the device
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix that Robolectric's LocationManager hands out. The latitude set here is what the
        // stored location must carry below.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.74
                longitude = -104.99
                time = System.currentTimeMillis()
            }
        )
        ActivityScenario.launch(OnboardingActivity::class.java)
        // The device location takes the place of the search, and the next screen must still be
        // MainActivity.
        compose.onNodeWithText("Use My Current Location").performClick()

        assertEquals(MainActivity::class.java.name, compose.nextScreen()?.component?.className)
        // The same 39.74 simulated above, compared as a Double.
        assertEquals(39.74, storage().location.value?.lat)
    }
}

/** The second flow (remote config `onboarding` = v2): location, budget, rooms, account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class OnboardingV2Test {
    /**
     * v2 holds for the whole class, because the server starts once before all of its tests.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("onboarding" to "v2")

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @get:Rule(order = 0)
    val afterCompose = runMainLooperAfter()

    @Test
    fun locationBudgetAndRoomsAreStoredForTheMainSearch() {
        ActivityScenario.launch(OnboardingActivity::class.java)
        // In this flow the search opens from a control reading Search, and the first such node is
        // touched.
        compose.onAllNodesWithText("Search").onFirst().performClick()
        compose.searchAndPick("Denver", "Denver, CO")

        compose.waitForText("What's your budget?")
        // Under $1,500 becomes a price Range with only max = 1500.0, the first field of the
        // Filters checked at the end.
        compose.onNodeWithText("Under \$1,500").performClick()
        // settle lets the choice reach storage before Next leaves the step.
        compose.settle()
        compose.onNodeWithText("Next").performClick()

        compose.waitForText("How many bedrooms do you need?")
        // Two bedrooms are picked by the tag getBedsTestTag gives for TWO_BEDROOM.
        compose.onNodeWithTag(Beds.TWO_BEDROOM.getBedsTestTag()).performClick()
        compose.settle()
        // The second node reading 1 on this step, scrolled into view first. The expected Filters
        // below shows it sets one bathroom.
        compose.onAllNodesWithText("1")[1].performScrollTo().performClick()
        compose.settle()
        compose.onNodeWithText("Next").performClick()

        compose.waitForText("Sign in to see your saved properties and searches on every device.")
        // Skip on the account step ends onboarding without an account but keeps the choices made
        // so far.
        compose.onNodeWithText("Skip").performClick()

        assertEquals(MainActivity::class.java.name, compose.nextScreen()?.component?.className)
        assertEquals("Denver", storage().location.value?.city)
        // Whole-object equality: any other field set in Filters makes this fail. Traced: Under
        // $1,500 gives max 1500.0, the tag gives TWO_BEDROOM, and the second 1 gives ONE_BATHROOM.
        assertEquals(
            Filters(price = Range(max = 1500.0), bedrooms = Beds.TWO_BEDROOM, bathrooms = Bathrooms.ONE_BATHROOM),
            storage().filters.value,
        )
    }

    @Test
    fun signingInEndsOnboarding() {
        toAccountStep()
        // Log In opens the sign-in form that signIn fills.
        compose.onNodeWithText("Log In").performClick()
        signIn("rent-secret-1")

        assertEquals(MainActivity::class.java.name, compose.nextScreen()?.component?.className)
        // The signed-in user's email, as storage records it once the log-in succeeds.
        assertEquals("riley@example.com", storage().user.value?.email)
    }

    @Test
    fun signingUpCreatesTheAccountAndEndsOnboarding() {
        toAccountStep()
        // The clickable child of the node whose text contains Create one, found in the unmerged
        // tree, opens the sign-up form.
        compose.onNode(hasClickAction() and hasParent(hasText("Create one", substring = true)), useUnmergedTree = true)
            .performClick()
        compose.waitUntilFound { onAllNodesWithTag("First Name") }
        // Each field is found by its tag and scrolled to before typing, so a field below the
        // visible part is brought into view first.
        mapOf(
            "First Name" to "Sam", "Last Name" to "Lee", "Email Address" to "sam@example.com",
            "Password" to "new-secret-1", "Confirm Password" to "new-secret-1",
        ).forEach { (field, value) -> compose.onNodeWithTag(field).performScrollTo().performTextInput(value) }
        // settle lets the typed text reach the form's state before Next submits it.
        compose.settle()
        compose.onNodeWithText("Next").performClick()

        assertEquals(MainActivity::class.java.name, compose.nextScreen()?.component?.className)
        // The new account's email is the one stored, so signing up also leaves the user signed in.
        assertEquals("sam@example.com", storage().user.value?.email)
    }

    /** Skipping a step stores nothing for it; a wrong password keeps the user on the sign-in step. */
    @Test
    fun skippedStepsStoreNoFiltersAndABadPasswordIsRefused() {
        toAccountStep()
        // With both steps skipped, filters stays null rather than becoming an empty Filters.
        assertNull(storage().filters.value)

        compose.onNodeWithText("Log In").performClick()
        signIn("wrong-password")

        // The refused password shows this message.
        compose.waitForText("The email or password is incorrect.")
        // A peek, not a poll: no screen was started, so the queue is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    /** A second tap on the chosen amount or room clears it, and Skip clears what was chosen. */
    @Test
    fun choicesToggleOffAndSkipClearsThem() {
        // Each click here is followed by settle, so the stored filters are read after the change
        // has landed.
        toBudgetStep()
        compose.onNodeWithText("Under \$1,500").performClick()
        compose.settle()
        // One tap stores max 1500.0. The same tap again clears it, and filters goes back to null,
        // not to an empty Filters.
        assertEquals(Range(max = 1500.0), storage().filters.value?.price)
        compose.onNodeWithText("Under \$1,500").performClick()
        compose.settle()
        assertNull(storage().filters.value)
        // Under $2,000 is chosen and then skipped, so Skip Question has a live choice to clear.
        compose.onNodeWithText("Under \$2,000").performClick()
        compose.settle()
        compose.onNodeWithText("Skip Question").performClick()
        compose.waitForText("How many bedrooms do you need?")
        assertNull(storage().filters.value)

        // One interaction is reused for both taps on the same two-bedroom node.
        val twoBeds = compose.onNodeWithTag(Beds.TWO_BEDROOM.getBedsTestTag())
        twoBeds.performClick()
        compose.settle()
        assertEquals(Beds.TWO_BEDROOM, storage().filters.value?.bedrooms)
        twoBeds.performClick()
        compose.settle()
        assertNull(storage().filters.value)
        // The second node reading 2, scrolled into view, gives Skip Question a live choice to
        // clear.
        compose.onAllNodesWithText("2")[1].performScrollTo().performClick()
        compose.settle()
        compose.onNodeWithText("Skip Question").performClick()
        // Log In showing marks the account step, and filters must still be null there.
        compose.waitForText("Log In")
        assertNull(storage().filters.value)
    }

    /** With a location stored, Next and the two Skip Question links lead to the account step. */
    private fun toAccountStep() {
        // Each Skip Question tap is followed by a wait for the next step's text, so the second tap
        // lands on the rooms step.
        toBudgetStep()
        compose.onNodeWithText("Skip Question").performClick()
        compose.waitForText("How many bedrooms do you need?")
        compose.onNodeWithText("Skip Question").performClick()
        compose.waitForText("Log In")
    }

    private fun toBudgetStep() {
        // Stored before the activity starts, so onboarding opens with Austin, TX shown, and Next
        // goes on to the budget step.
        storage().storeLocation(Location(city = "Austin", stateAbbr = "TX", name = "Austin, TX"))
        ActivityScenario.launch(OnboardingActivity::class.java)
        compose.waitForText("Austin, TX")
        compose.onNodeWithText("Next").performClick()
        compose.waitForText("What's your budget?")
    }

    /**
     * Shared by the log-in tests: the same email with the given password, then Next.
     */
    private fun signIn(password: String) {
        compose.waitUntilFound { onAllNodesWithTag("Email Address") }
        compose.onNodeWithTag("Email Address").performTextInput("riley@example.com")
        compose.onNodeWithTag("Password").performTextInput(password)
        // settle lets both fields' text reach the form's state before Next.
        compose.settle()
        compose.onNodeWithText("Next").performClick()
    }
}

/** A phone's screen, so each step's controls are laid out on it. */
private const val PHONE = "w411dp-h891dp"

/**
 * Read from whichever Koin is current, so each test sees its own Application's storage.
 */
private fun storage(): LocalStorageService = GlobalContext.get().get()

/** Types [query] in the location search and picks [result] from what the stub server finds. */
private fun ComposeTestRule.searchAndPick(query: String, result: String) {
    // The field is waited for, not assumed, since it shows only after the control before it is
    // handled.
    waitUntilFound { onAllNodesWithTag("onboarding_search_bar") }
    onNodeWithTag("onboarding_search_bar").performTextInput(query)
    waitForText(result)
    // The first node with exactly the result's text is the one picked.
    onAllNodesWithText(result).onFirst().performClick()
}

private fun ComposeTestRule.waitForText(text: String) = waitUntilFound { onAllNodesWithText(text) }

/** Runs the main looper (and real time, for the server and the IO threads) until [nodes] finds one. */
private fun ComposeTestRule.waitUntilFound(nodes: ComposeTestRule.() -> androidx.compose.ui.test.SemanticsNodeInteractionCollection) {
    // 400 settles allow about 20 s of looper time and at least 10 s of real sleep before the
    // error.
    repeat(400) {
        settle()
        if (nodes().fetchSemanticsNodes().isNotEmpty()) return
    }
    error("not shown")
}

/** Waits until the activity opens the next screen. */
private fun ComposeTestRule.nextScreen(): Intent? {
    // peekNextStartedActivity leaves the intent queued, so a later peek in the same test sees the
    // same screen.
    val app = shadowOf(RuntimeEnvironment.getApplication())
    repeat(400) {
        settle()
        app.peekNextStartedActivity()?.let { return it }
    }
    // Returns null after 400 settles. Callers compare the result with the expected class, so the
    // test fails there.
    return null
}
