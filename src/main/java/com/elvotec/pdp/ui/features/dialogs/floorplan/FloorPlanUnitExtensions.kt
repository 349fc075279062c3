/*
 * Builds an availability caption for a list of floor plan units. A unit counts as available only
 * when isAvailable is exactly true, so null counts as unavailable.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.domain.model.FloorPlanUnit

@Composable
internal fun List<FloorPlanUnit>.getAvailableText(): String {
    val numAvailable = count { it.isAvailable == true }

    val units = pluralStringResource(id = R.plurals.units, count = size, size)
    // There are three cases. When all units are available, including an empty list, a space and
    // the available-now text are appended. When only some are, for example 2 of 5, ", 2 " and the
    // available-now text are appended. When none are, nothing is appended.
    val separator = if (size == numAvailable) {
        " " + stringResource(id = R.string.available_now)
    } else if (numAvailable > 0) {
        ", $numAvailable " + stringResource(id = R.string.available_now)
    } else {
        ""
    }

    return "$units$separator"
}
