/*
 * Draws a Snackbar for the given SnackbarData, taking contentColor from the theme's surface colour
 * and containerColor from onSurface.
 */
package com.elvotec.main.srp.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$SavedSearchKt$lambda$1372369974$1` {
  
  @Composable()
  public operator fun invoke(data: SnackbarData) {
    Snackbar(snackbarData = data, contentColor = (MaterialTheme.colorScheme.surface),
        containerColor = (MaterialTheme.colorScheme.onSurface))
  }
}
