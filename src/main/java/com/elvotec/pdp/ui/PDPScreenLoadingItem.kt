/*
 * Shows the shared loading screen as a lazy list item.
 */
package com.elvotec.pdp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.composable.widgets.LoadingScreen

/**
 * The LazyItemScope receiver restricts calls to inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.PDPScreenLoadingItem() {
    LoadingScreen()
}
