package com.elvotec.leads.base.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText

/**
 * Supplies the qualify button as a column-scoped content lambda, so it can be handed to any slot
 * typed ColumnScope.() -> Unit.
 */
class ButtonPanelContent(
    private val onQualify: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    /**
     * The receiver of the function type arrives as the first parameter here; it goes unused.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Tapping the button only forwards to onQualify; no state is kept here.
        RentPrimaryButton(
            onClick = onQualify,
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            content = {
                RentPrimaryButtonText(stringResource(id = R.string.yes_qualify))
            }
        )
    }


}
