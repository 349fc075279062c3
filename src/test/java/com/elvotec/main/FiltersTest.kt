/*
 * Drives the main results screen. A sort choice must reorder the result cards and be stored. A
 * bedroom filter must first update the filter sheet's live count, then the list and stored filters
 * once applied.
 */
package com.elvotec.main

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Sort
import com.elvotec.domain.service.LocalStorageService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiltersTest : MainScreenTest() {

    /** The listing ids of the result cards on screen, top first. */
    private fun cards() = compose.onAllNodes(SemanticsMatcher("a result card") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("listing_card_") == true })
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag].removePrefix("listing_card_") }

    /** A sort reorders the results; a bedroom filter changes the sheet's live count, then the list. */
    @Test
    fun aSortAndAFilterChangeTheResults() {
        session()
        launchMain()
        // The unfiltered search has three results.
        waitForText("3 Properties")
        waitForText("Congress Lofts")

        compose.onNodeWithText("Best Match").performClick()
        compose.onNodeWithText("Price (Low to High)").performClick()
        // Waits until listing 100003, the cheapest of the three, leads the list.
        compose.waitUntil(20_000) { cards().firstOrNull() == "100003" }
        assertEquals(Sort.PRICE_LOW_TO_HIGH, runBlocking { koin.get<LocalStorageService>().sort.first() })

        compose.onNodeWithTag("srp_filters_btn").performClick()
        // The sheet's button shows the live count, which is still three before any filter.
        waitFor(hasTestTag("view_properties") and hasText("View 3 Properties"))
        // The option tagged 3 is found in the unmerged tree. It selects three bedrooms, as the
        // storage check at the end confirms.
        compose.onNodeWithTag("3", useUnmergedTree = true).performClick()
        waitFor(hasTestTag("view_properties") and hasText("View 1 Property"))

        node(hasTestTag("view_properties")).performClick()
        waitForText("1 Property")
        // Exactly one card, 100003, is left once the filter is applied.
        compose.waitUntil(20_000) { cards() == listOf("100003") }
        assertEquals(Beds.THREE_BEDROOM, koin.get<LocalStorageService>().filters.value?.bedrooms)
    }
}
