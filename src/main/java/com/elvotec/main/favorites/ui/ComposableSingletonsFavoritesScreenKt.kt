package com.elvotec.main.favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.main.ui.MainTopBarTitle

/**
 * Holds the top bar title as one shared composable lambda instead of building a new one each time.
 */
internal object ComposableSingletonsFavoritesScreenKt {
    /**
     * Title shown in the top bar of the saved listings screen.
     */
    val lambda1: @Composable () -> Unit = {
        MainTopBarTitle(stringResource(R.string.saved_properties))
    }
}
