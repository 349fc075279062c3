/*
 * Fills the card with a full-width Button whose label is ScrollTriggeredBottomBarLabel.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ColumnScope.ScrollTriggeredBottomBarCardContent() {
    // remember keeps one no-op click lambda across recompositions, so clicks do nothing; Button
    // content is a RowScope, which the label extension requires.
    Button(
        onClick = remember { {} },
        modifier = Modifier.fillMaxWidth(),
        content = {
            ScrollTriggeredBottomBarLabel()
        }
    )
}
