/*
 * Groups a button's background and content colors for the enabled and disabled states, plus a
 * pressed background.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.ui.graphics.Color

/**
 * Every color defaults to Color.Unspecified.
 */
data class RentButtonColors(
    val enableBackgroundColor: Color = Color.Unspecified,
    val enableContentColor: Color = Color.Unspecified,
    val disableBackgroundColor: Color = Color.Unspecified,
    val disableContentColor: Color = Color.Unspecified,
    val pressedBackgroundColor: Color = Color.Unspecified
)
