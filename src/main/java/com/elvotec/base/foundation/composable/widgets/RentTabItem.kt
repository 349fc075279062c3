/*
 * Pairs a tab's string-resource title with the composable content for that tab.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

data class RentTabItem(
    @StringRes val resText:Int,
    val content:@Composable () -> Unit
)
