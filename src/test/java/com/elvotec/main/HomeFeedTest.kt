/*
 * Drives the main screen under Robolectric through the helpers inherited from MainScreenTest. Each
 * test calls session() first, then opens a screen with launchMain or launch, and waits on visible
 * text or test tags before it acts. The first test follows a "view all" link by reading the intent
 * that the main activity started, then launches HomeAllActivity with that same intent. The second
 * test opens HomeAllActivity directly on the recommended section. HomeFeedDisabledTest starts
 * StubGraphQL once for its class, with the home-feed key paired with false.
 */
package com.elvotec.main

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.StartFeature
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.home.ui.HomeAllActivity
import com.elvotec.launcher.StubGraphQL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : MainScreenTest() {

    /** The feed's sections, and "view all" of one opening the whole section. */
    @Test
    fun theHomeFeedShowsItsSectionsAndOneWhole() {
        session()
        val main = launchMain(StartFeature.HOME_FEED)
        waitForText("Recommended Properties")
        waitForText("Congress Lofts")

        // Index 0 takes the first of possibly several "View All Properties" links, so the section
        // opened is whichever comes first in semantics order.
        compose.onAllNodesWithText("View All Properties")[0].performClick()
        var next: Intent? = null
        // onActivity runs the block on the activity, so next is assigned inside the lambda. The
        // shadow hands back the intent the click started without opening that activity.
        main.onActivity { next = shadowOf(it).nextStartedActivity }
        assertEquals(HomeAllActivity::class.java.name, next!!.component?.className)

        // Reusing the captured intent keeps whatever extras the feed put on it.
        launch<HomeAllActivity>(next!!)
        waitForTag("home_view_all_page_title")
        waitForText("Congress Lofts")
    }

    /** Pulling a whole section down loads it again: a listing saved meanwhile leaves the recommendations. */
    @Test
    fun pullingTheWholeSectionDownLoadsItAgain() {
        session()
        // The cast to Parcelable makes putExtra pick its Parcelable overload.
        launch<HomeAllActivity>(Intent(RuntimeEnvironment.getApplication(), HomeAllActivity::class.java).putExtra("SECTION_IDENTIFIER", HomeFeedIdentifier.RECOMMENDED as Parcelable))
        val card = hasTestTag("listing_card_100001")
        waitFor(card)
        // Clicking the empty heart inside card 100001 saves that listing. Waiting for the filled
        // heart confirms the save before the reload starts.
        node(hasTestTag("favoriteHeartEmpty") and hasAnyAncestor(card)).performClick()
        waitFor(hasTestTag("favoriteHeart") and hasAnyAncestor(card))

        // The first scrollable node is the section's list, and a downward swipe on it is the pull
        // that reloads it.
        compose.onAllNodes(hasScrollToIndexAction())[0].performTouchInput { swipeDown() }
        // The true argument searches the unmerged tree, so a tag inside merged semantics still
        // counts. fetchSemanticsNodes returns an empty list instead of failing when nothing
        // matches.
        fun shown(id: String) = compose.onAllNodes(hasTestTag("listing_card_$id"), true).fetchSemanticsNodes().isNotEmpty()
        // waitUntil polls for up to 10,000 ms until 100002 is present and the saved 100001 is
        // gone, and fails the test if that never happens.
        compose.waitUntil(10_000) { shown("100002") && !shown("100001") }
    }
}

/** With the home feed switched off remotely there is no Home tab. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedDisabledTest : MainScreenTest() {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start(RemoteConfigurationKeys.HOME_FEED_ENABLED.key to false)
    }

    @Test
    fun thereIsNoHomeTab() {
        session()
        launchMain()
        waitForText("Congress Lofts")
        // fetchSemanticsNodes matches without asserting, so an empty list proves that no node
        // shows the text Home.
        assertTrue(compose.onAllNodesWithText("Home").fetchSemanticsNodes().isEmpty())
    }
}
