/*
 * Row-scoped slot showing "Preview Primary Enable" through RentPrimaryButtonText; it sets no
 * enabled state itself.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val primaryButtonEnablePreview: @Composable RowScope.() -> Unit = {
    RentPrimaryButtonText(
        text = "Preview Primary Enable",
    )
}
