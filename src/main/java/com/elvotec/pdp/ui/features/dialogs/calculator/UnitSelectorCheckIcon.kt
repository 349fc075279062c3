/*
 * Draws the ic_checked icon in the theme's secondary color, using the unit string as its
 * accessibility description.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.elvotec.R

@Composable
fun UnitSelectorCheckIcon(unit: String) {
    Icon(
        painter = painterResource(id = R.drawable.ic_checked),
        contentDescription = unit,
        tint = MaterialTheme.colorScheme.secondary,
    )
}
