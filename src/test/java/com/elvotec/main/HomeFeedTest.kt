/*
 * Checks the home feed: its sections load, and a section's view-all button starts HomeAllActivity,
 * which then shows the whole section. A second class turns the feed off through a remote setting
 * and expects no Home tab.
 */
package com.elvotec.main

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.StartFeature
import com.elvotec.main.home.ui.HomeAllActivity
import com.elvotec.launcher.StubGraphQL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

        // Every section has this button; index 0 is the first.
        compose.onAllNodesWithText("View All Properties")[0].performClick()
        var next: Intent? = null
        // onActivity hands over the activity so that its shadow can report the intent it started.
        main.onActivity { next = shadowOf(it).nextStartedActivity }
        assertEquals(HomeAllActivity::class.java.name, next!!.component?.className)

        // The recorded intent is launched by hand, since Robolectric only records started
        // activities.
        launch<HomeAllActivity>(next!!)
        waitForTag("home_view_all_page_title")
        waitForText("Congress Lofts")
    }
}

/** With the home feed switched off remotely there is no Home tab. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedDisabledTest : MainScreenTest() {
    /**
     * Starts the stub server with the home feed flag set to false for this class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start(RemoteConfigurationKeys.HOME_FEED_ENABLED.key to false)
    }

    @Test
    fun thereIsNoHomeTab() {
        session()
        launchMain()
        waitForText("Congress Lofts")
        assertTrue(compose.onAllNodesWithText("Home").fetchSemanticsNodes().isEmpty())
    }
}
