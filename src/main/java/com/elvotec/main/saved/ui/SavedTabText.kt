/*
 * Renders a tab label as themed Compose text, tagging it for UI tests with the tabsTestTags entry
 * at index.
 */
package com.elvotec.main.saved.ui

import android.annotation.SuppressLint
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.elvotec.base.foundation.theme.rentSubheader2

internal class SavedTabText(
    private val tabsTestTags: List<String>,
    private val index: Int,
    private val tab: String
) {

    /**
     * The ComposableNaming lint rule expects Unit-returning composables to be capitalized, which
     * invoke cannot be.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke() {
        val modifier = Modifier.semantics(
            mergeDescendants = false
        ) {
            // index must lie within tabsTestTags, or this lookup throws IndexOutOfBoundsException
            // during composition.
            this.testTag = tabsTestTags[index]
        }
        Text(
            text = tab,
            modifier = modifier,
            style = MaterialTheme.typography.rentSubheader2
        )
    }
}
