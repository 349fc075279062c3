/*
 * Shows one primary button labelled with the yes_qualify string resource; tapping it calls the
 * caller's onQualify callback unchanged.
 */
package com.elvotec.leads.base.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText

/**
 * The qualify button of the income qualification panel.
 */
@Composable
fun ButtonPanelContent(
    onQualify: () -> Unit
) {
    // Padding is fixed at 16dp above and 24dp below; the function takes no Modifier parameter, so
    // callers cannot change this spacing.
    RentPrimaryButton(
        onClick = onQualify,
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
        content = {
            RentPrimaryButtonText(stringResource(id = R.string.yes_qualify))
        }
    )
}
