/*
 * Holds a button label and renders it as primary button text when invoked.
 */
package com.elvotec.main.saved.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText

internal class SavedSearchEmptySearchesCardButton(
    private val buttonText: String
) {
    @Composable
    operator fun RowScope.invoke() {
        RentPrimaryButtonText(
            text = buttonText
        )
    }
}
