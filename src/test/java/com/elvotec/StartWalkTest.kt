/*
 * Drives the app's first start as a user would, in one long test. The launcher intent opens a
 * screen, and follow waits for each screen that screen starts and then launches it. touch and
 * shows check every control before and after it is clicked. Every wait goes through waitFor, which
 * steps the main looper with settle up to 400 times so the stub GraphQL server can answer in
 * between. The current screen lives in screen: open replaces it and closeScreen closes it after
 * the test. The Koin set up in useThisTestsKoin must be in place before the first screen composes.
 */
package com.elvotec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.elvotec.base.foundation.runMainLooperAfter
import com.elvotec.base.foundation.settle
import com.elvotec.base.foundation.useCurrentKoinInCompose
import com.elvotec.launcher.StubGraphQL
import com.elvotec.main.ui.MainActivity
import com.elvotec.onboarding.ui.OnboardingActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.nio.ByteBuffer

/**
 * The first start on a 360 x 740 dp phone, walked by touch from the launcher through the onboarding's location search
 * to the main screen's results, sheets and tabs: each control touched and each key text has a size, lies inside the
 * window, and each touch leads on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartWalkTest {
    /**
     * The stub server runs once for the whole class, around all of its tests, not once per test.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubGraphQL.start()
        @AfterClass @JvmStatic fun stopServer() = StubGraphQL.stop()
    }

    /**
     * This is the inner rule, so the compose rule tears down first. The looper run by afterCompose
     * (order 0, the outer rule) then also runs what that teardown queues.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()
    @get:Rule(order = 0) val afterCompose = runMainLooperAfter()

    /**
     * A getter, so each use reads the Application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The screen opened last. It is null until open runs, and each open closes the one before.
     */
    private var screen: ActivityScenario<*>? = null

    /** This test's Koin for koin-compose; Play's update check is its fake, with no update. */
    @Before fun useThisTestsKoin() {
        // Runs before any screen is opened, so koin-compose's default locals already point at this
        // test's Koin when the first screen composes.
        useCurrentKoinInCompose()
        // Loaded into the running Koin after the app's own modules, so the update check is given
        // the fake.
        GlobalContext.get().loadModules(listOf(module { single<AppUpdateManager> { FakeAppUpdateManager(app) } }))
        // Native graphics look up their buffer classes once; done here, the image loader's threads find them.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    }

    /**
     * Closes only the last screen, since follow already closed each earlier one when it opened the
     * next.
     */
    @After fun closeScreen() { screen?.close() }

    @Test
    fun theWaysInFromTheStartAreShownAndReachedByTouch() {
        // The launcher's own entry point, as a tap on the app icon starts it. The !! fails the
        // test if the package has no launch intent.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // On a first start the launcher must start OnboardingActivity. follow fails if it starts
        // another screen, or none within 400 steps.
        follow(OnboardingActivity::class.java)

        shows(hasText("Welcome!"), hasText("Use My Current Location"))
        // The touch goes to the clickable parent of the tagged search bar, and the text field
        // tagged onboarding_search_bar must show after it.
        touch(hasClickAction() and hasAnyChild(hasTestTag("onboarding_v1_location_search_bar")), hasTestTag("onboarding_search_bar"))
        // Typed straight into the unmerged field node, which touch has already checked is shown
        // and inside the window.
        compose.onNode(hasTestTag("onboarding_search_bar"), useUnmergedTree = true).performTextInput("Denver")
        // No next node here: picking Denver, CO leaves onboarding, and the follow below checks
        // that MainActivity is what opens.
        touch(hasTestTag("location_search_results") and hasAnyChild(hasTestTag("location_search_result") and hasText("Denver, CO")), null)
        follow(MainActivity::class.java)

        // The Denver results as the stub server gives them: two properties, one of them card
        // 200001.
        shows(hasText("2 Properties"), hasTestTag("srp_search_bar"), hasTestTag("listing_card_200001"), hasText("Union Station Lofts"))
        // Opening the filters shows their view_properties control. The cancel below must take it
        // away again and leave the filters button shown.
        touch(hasTestTag("srp_filters_btn"), hasTestTag("view_properties"))
        touch(hasTestTag("cancel_dialog_btn"), hasTestTag("srp_filters_btn"), gone = hasTestTag("view_properties"))
        // Save Search on this session leads to the log-in page; its fields are checked next, then
        // the page is cancelled.
        touch(hasTestTag("Save Search"), hasTestTag("login_page_title"))
        shows(hasTestTag("Email Address"), hasTestTag("Password"), hasTestTag("log_in_button"))
        touch(hasTestTag("cancel_dialog_btn"), hasTestTag("Save Search"), gone = hasTestTag("login_page_title"))

        // Each tab must be shown, have a size and be clickable, and each click must bring up a
        // text or tag from that tab's screen. The walk ends back on Search.
        touch(tab("Home"), hasText("Welcome home"))
        shows(hasText("Recommended Properties"), hasText("Congress Lofts"))
        touch(tab("Saved"), hasText("No Saved Properties"))
        shows(hasTestTag("top_tab_properties"), hasTestTag("top_tab_saved_searches"))
        touch(tab("Account"), hasTestTag("create_account_btn"))
        shows(hasTestTag("google_sign_in_btn"), hasTestTag("Log In"))
        touch(tab("Search"), hasTestTag("srp_filters_btn"))
    }

    /** A tab of the bottom bar: its icon and its word. */
    private fun tab(label: String) = hasClickAction() and hasAnyChild(hasContentDescription(label)) and hasAnyChild(hasText(label))

    /** Each node [matchers] find is shown: a size of its own, wholly inside the window. */
    private fun shows(vararg matchers: SemanticsMatcher) = matchers.forEach { matcher ->
        waitFor(matcher)
        // Bounds clipped by the parents: a node scrolled, pushed or cut off has none.
        val bounds = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInWindow
        // displayMetrics gives the window in pixels. At w360dp-h740dp-xhdpi, with 2 px per dp,
        // that is 720 x 1480.
        val window = app.resources.displayMetrics
        // Only the first match is checked. A node whose parents clip it away entirely has zero
        // width or height and fails here.
        assertTrue("${matcher.description} is 0 px: $bounds", bounds.width > 0f && bounds.height > 0f)
        // Example: a node with top 1400 px and height 120 px ends at 1520, and fails because 1520
        // > 1480.
        assertTrue("${matcher.description} is not inside the window: $bounds", bounds.left >= 0f && bounds.top >= 0f &&
            bounds.right <= window.widthPixels && bounds.bottom <= window.heightPixels)
    }

    /** A user's touch on [control], which must be shown; [next] (and no longer [gone]) shows after it. */
    private fun touch(control: SemanticsMatcher, next: SemanticsMatcher?, gone: SemanticsMatcher? = null) {
        // The control must pass shows first, so a click never goes to a node that is off the
        // window or has no size.
        shows(control)
        // The first unmerged match gets the click, which is the same node shows just measured.
        compose.onAllNodes(control, useUnmergedTree = true)[0].performClick()
        // next must appear and pass the same size and window checks. gone is only waited out,
        // since its absence is all that is checked.
        next?.let { shows(it) }
        gone?.let { waitFor(it, present = false) }
    }

    /**
     * Up to 400 rounds of settle, each advancing the looper 50 ms and sleeping 25 ms. That gives a
     * node about 20 s of looper time and at least 10 s of real time to appear (present) or vanish
     * (not present). After that the test fails with the matcher's description.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) {
        repeat(400) { compose.settle(); if (compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present) return }
        error("${matcher.description} ${if (present) "not shown" else "still shown"} after the touch")
    }

    /**
     * Closes the previous screen before launching, so only one scenario is open at a time.
     */
    private fun open(intent: Intent) { screen?.close(); screen = ActivityScenario.launch<Activity>(intent) }

    /** The screen the current one opens, which must be [expected]; it then takes the current one's place. */
    private fun follow(expected: Class<*>) {
        // nextStartedActivity takes the intent off Robolectric's queue, so each started screen is
        // followed once. The class name must match before the intent is launched as the new
        // current screen, and the loop then returns.
        repeat(400) { compose.settle(); shadowOf(app).nextStartedActivity?.let { assertEquals(expected.name, it.component?.className); return open(it) } }
        error("no ${expected.simpleName} opened")
    }
}
