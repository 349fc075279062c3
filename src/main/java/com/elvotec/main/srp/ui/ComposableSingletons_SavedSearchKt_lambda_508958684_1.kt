/*
 * Fills a RowScope button slot with RentPrimaryButtonText, whose label is the done string resource
 * read through stringResource during composition.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText

internal object `ComposableSingletons$SavedSearchKt$lambda$508958684$1` {
  
  @Composable()
  public operator fun RowScope.invoke() {
    RentPrimaryButtonText(label = (stringResource(R.string.done)))
  }
}
