package com.elvotec.main

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.main.saved.presentation.SavedViewModel
import com.elvotec.main.saved.ui.EditSavedActivity
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedTest : MainScreenTest() {

    private fun heart(listingId: String, favorite: Boolean) =
        hasTestTag(if (favorite) "favoriteHeart" else "favoriteHeartEmpty") and hasAnyAncestor(hasTestTag("listing_card_$listingId"))

    private fun savedSearches() = koin.get<SavedSearchUseCase>().savedSearches.value

    /** Saving the current search and finding it on the Saved tab. */
    @Test
    fun aSavedSearchShowsOnTheSavedTab() {
        session(email = "jordan@example.com", password = "rent-secret-2")
        launchMain()
        waitForText("Congress Lofts")

        compose.onNodeWithTag("Save Search", useUnmergedTree = true).performClick()
        waitForTag("Done")
        compose.onNodeWithTag("Done", useUnmergedTree = true).performClick()
        assertEquals(listOf("Austin, TX"), savedSearches().map { it.name })

        compose.onNodeWithText("Saved").performClick()
        compose.onNodeWithTag("top_tab_saved_searches", useUnmergedTree = true).performClick()
        waitFor(hasTestTag("saved_search_title") and hasText("Austin, TX"))
    }

    /** Applying a saved search makes it the search of the results. */
    @Test
    fun applyingASavedSearchSearchesIt() {
        session(location = null, email = "riley@example.com", password = "rent-secret-1")
        launchMain(StartFeature.SAVED_SEARCHES)
        waitForText("Apply Search")

        compose.onNodeWithText("Apply Search").performClick()

        waitForText("Congress Lofts")
        assertEquals("SAVEDSEARCH", koin.get<LocalStorageService>().location.value?.id)
    }

    /** Reopened on an applied saved search, the results offer to edit it, not to save it again. */
    @Test
    fun reopenedOnASavedSearchTheResultsOfferItsEdit() {
        session(location = null, email = "riley@example.com", password = "rent-secret-1")
        val main = launchMain(StartFeature.SAVED_SEARCHES)
        waitForText("Apply Search")
        compose.onNodeWithText("Apply Search").performClick()
        waitForText("Congress Lofts")
        main.close()

        launchMain()
        waitForTag("srp_saved_search_btn")
    }

    /** Editing a saved search's name and push alert stores both. */
    @Test
    fun anEditedSavedSearchIsUpdated() {
        session(email = "riley@example.com", password = "rent-secret-1")
        compose.waitUntil(20_000) { savedSearches().isNotEmpty() }
        val saved = savedSearches().single()
        launch<EditSavedActivity>(
            Intent(RuntimeEnvironment.getApplication(), EditSavedActivity::class.java).putExtra("SAVED_SEARCH", saved),
        )
        waitForTag("saved_search_name_field")

        node(hasText("Austin, TX")).performTextReplacement("Austin lofts")
        node(isToggleable() and hasAnyAncestor(hasTestTag("saved_search_push_notifications_toggle"))).performClick()
        // Storage written meanwhile (here the sort) re-sends the unchanged system opt-in; the toggle holds.
        runBlocking { koin.get<LocalStorageService>().storeSort(Sort.PRICE_LOW_TO_HIGH) }
        compose.onNodeWithTag("saved_search_update", useUnmergedTree = true).performClick()

        // The stored copy is replaced by a removal and an add: wait for the added one.
        compose.waitUntil(20_000) { savedSearches().singleOrNull()?.name == "Austin lofts" }
        assertTrue(savedSearches().single().notificationPush)
    }

    /** A favorite saved from a result card is on the Saved tab, and unsaved from there. */
    @Test
    fun aFavoriteSavedFromACardShowsOnTheSavedTab() {
        session(email = "jordan@example.com", password = "rent-secret-2")
        launchMain()
        waitForText("Congress Lofts")

        node(heart("100001", favorite = false)).performClick()
        waitFor(heart("100001", favorite = true))
        assertEquals(listOf("100001"), koin.get<FavoritesUseCase>().favorites.value.map { it.listing.id })

        compose.onNodeWithText("Saved").performClick()
        waitForText("Saved on")
        node(heart("100001", favorite = true)).performClick()
        waitForText("No Saved Properties")
        assertTrue(koin.get<FavoritesUseCase>().favorites.value.isEmpty())
    }

    /** Two favorites unsaved at the same time are each removed once, and no error is reported. */
    @Test
    fun twoFavoritesUnsavedAtOnceReportNoError() {
        session(email = "jordan@example.com", password = "rent-secret-2")
        val favorites = koin.get<FavoritesUseCase>()
        val listings = listOf("100001", "100002").map { Listing(id = it) }
        runBlocking { listings.forEach { favorites.saveListing(it) } }
        val saved = koin.get<SavedViewModel>()

        runBlocking { listings.map { launch { saved.toggleFavoriteAsync(it.copy(isFavorite = true)) } }.joinAll() }
        assertFalse(saved.favoritesErrorState.value.showError)
        assertTrue(favorites.favorites.value.isEmpty())
    }
}

/** Deleting changes the stub server's saved searches, so it runs on a server of its own. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchDeleteTest : MainScreenTest() {

    /** A saved search deleted on the Saved tab, once confirmed, is gone. */
    @Test
    fun aConfirmedDeleteRemovesTheSavedSearch() {
        session(email = "riley@example.com", password = "rent-secret-1")
        launchMain(StartFeature.SAVED_SEARCHES)
        waitForText("Apply Search")

        compose.onNodeWithTag("btn_delete_search", useUnmergedTree = true).performClick()
        val confirm = hasText("Delete", ignoreCase = true) and hasClickAction()
        compose.waitUntil(20_000) { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(confirm).performClick()

        waitForText("No saved searches yet")
        assertTrue(koin.get<SavedSearchUseCase>().savedSearches.value.isEmpty())
    }
}
