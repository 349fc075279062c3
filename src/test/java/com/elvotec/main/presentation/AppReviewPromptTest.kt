/*
 * A Robolectric test that a search followed by a favorite makes the main screen prompt for a
 * review. It signs in, waits for listings, taps the empty heart on one card, then waits until
 * AppReviewStorage records the current version name as prompted.
 */
package com.elvotec.main.presentation

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performClick
import com.elvotec.BuildConfig
import com.elvotec.domain.stores.AppReviewStorage
import com.elvotec.main.MainScreenTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A search and then a favorite on the main screen make the review tracker ask for a review;
 * the main screen then prompts through Play's review library (no store here) and remembers the
 * version it prompted for.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewPromptTest : MainScreenTest() {

    @Test
    fun aFavoriteAfterASearchAsksForAReviewOncePerVersion() {
        val store = koin.get<AppReviewStorage>()
        session(email = "jordan@example.com", password = "rent-secret-2")
        launchMain()
        waitForText("Congress Lofts")

        // The empty heart is matched only inside the card tagged for listing 100001, so no other
        // card's heart is tapped.
        node(hasTestTag("favoriteHeartEmpty") and hasAnyAncestor(hasTestTag("listing_card_100001"))).performClick()

        // Each poll lets compose go idle before reading the stored version, with a 20-second limit
        // for the prompt to finish.
        compose.waitUntil(20_000) { compose.waitForIdle(); runBlocking { store.promptedVersion.first() } == BuildConfig.VERSION_NAME }
    }
}
