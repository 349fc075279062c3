/*
 * Robolectric Compose tests of two shared widgets: an async button that shows an indeterminate
 * progress indicator in place of its content while its suspending click runs and ignores taps
 * meanwhile, and lazy column and row wrappers that report the keys of the items they currently
 * show.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elvotec.base.foundation.composeRuleChain
import com.elvotec.base.foundation.theme.PreviewAppTheme
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AsyncButtonTest {
    /**
     * The helper returns a pair; only the first part is registered with JUnit, the second drives
     * the content.
     */
    private val rules = composeRuleChain()

    @get:Rule
    val chain = rules.first
    private val compose = rules.second

    @Test
    fun runsTheWorkOnceAndShowsProgressUntilItEnds() {
        var runs = 0
        // The click suspends on this deferred, holding the button busy until the test completes
        // it.
        val done = CompletableDeferred<Unit>()
        compose.setContent {
            PreviewAppTheme {
                RentPrimaryAsyncButton(onClick = { runs++; done.await() }) { Text("Send") }
            }
        }
        val indeterminate = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)

        compose.onNodeWithText("Send").performClick()
        // The indicator is looked up in the unmerged tree, since the button merges its children's
        // semantics.
        compose.onNode(indeterminate, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Send").assertDoesNotExist()
        // A tap while busy must not start the work again, so runs stays at 1.
        compose.onNode(indeterminate, useUnmergedTree = true).performClick()
        assertEquals(1, runs)

        // Completing the deferred ends the click; waitForIdle lets the button recompose back to
        // its label.
        done.complete(Unit)
        compose.waitForIdle()
        compose.onNodeWithText("Send").assertExists()
        compose.onNode(indeterminate, useUnmergedTree = true).assertDoesNotExist()
    }

    /** The tracked lists report the keys of the items they show now, after the caller gives them new items. */
    @Test
    fun trackedListsReportTheKeysOfTheirCurrentItems() {
        // Held in snapshot state, so assigning it below recomposes both lists.
        var items by mutableStateOf(listOf("a", "b"))
        var columnKeys: List<Any> = emptyList()
        var rowKeys: List<Any> = emptyList()
        compose.setContent {
            Column {
                // The key selector returns the item itself, so the reported keys are the strings.
                LazyColumnWithItemTracking(items, { it }, { columnKeys = it }) { _, item -> Text(item) }
                LazyRowWithItemTracking(items, { it }, { rowKeys = it }) { _, item -> Text(item) }
            }
        }
        compose.waitForIdle()
        assertEquals(listOf("a", "b"), columnKeys)

        items = listOf("c", "d")
        compose.waitForIdle()
        assertEquals(listOf("c", "d"), columnKeys)
        assertEquals(listOf("c", "d"), rowKeys)
    }
}
