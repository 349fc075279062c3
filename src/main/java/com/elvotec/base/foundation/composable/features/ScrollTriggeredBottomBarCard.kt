/*
 * Shows a full-width Material3 Card tinted with the theme's primary color, holding
 * ScrollTriggeredBottomBarCardContent as its body.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ScrollTriggeredBottomBarCard() {
    // Card content runs in a ColumnScope, which lets the ColumnScope extension
    // ScrollTriggeredBottomBarCardContent be called here.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
        content = {
            ScrollTriggeredBottomBarCardContent()
        }
    )
}
