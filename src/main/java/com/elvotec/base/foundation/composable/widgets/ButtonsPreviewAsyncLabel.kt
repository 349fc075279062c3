/*
 * Row-scoped composable slot that draws the fixed text "Preview" with default Text styling.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val buttonsPreviewAsyncLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Preview",
    )
}
