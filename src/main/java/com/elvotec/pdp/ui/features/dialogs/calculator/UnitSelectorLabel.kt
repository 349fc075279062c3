/*
 * Shows a unit name as one line of body text in the onSurfaceVariant color, ellipsized when it
 * does not fit.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.elvotec.R
import com.elvotec.base.foundation.theme.rentBody2

@Composable
fun UnitSelectorLabel(unit: String) {
    Text(
        text = if (unit == "all_units") stringResource(R.string.all_units) else unit,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.rentBody2,
    )
}
