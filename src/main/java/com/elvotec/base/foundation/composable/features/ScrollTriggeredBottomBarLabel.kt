/*
 * Renders the fixed text "Bottom Bar"; as a RowScope extension it can only be called inside row
 * content such as Button's.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ScrollTriggeredBottomBarLabel() {
    Text(
        text = "Bottom Bar"
    )
}
