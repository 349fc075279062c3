/*
 * Fills a RowScope button slot with RentPrimaryButtonTextBig, whose label is the save_search
 * string resource read through stringResource during composition.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig

internal object `ComposableSingletons$SavedSearchKt$lambda$1722204641$1` {
  
  @Composable()
  public operator fun RowScope.invoke() {
    RentPrimaryButtonTextBig(label = (stringResource(R.string.save_search)))
  }
}
