/*
 * Holds one shared composable lambda that renders the clear label as large primary button text
 * inside a RowScope, for example as a button's content slot.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig

@Suppress("UnusedReceiverParameter")
object ComposableSingletonsFiltersKt {
    internal val lambda217377650: @Composable RowScope.() -> Unit = {
        RentPrimaryButtonTextBig(stringResource(id = R.string.clear))
    }
}
