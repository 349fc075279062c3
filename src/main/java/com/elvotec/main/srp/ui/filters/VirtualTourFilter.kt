/*
 * Shows a single row: the tours-and-videos label at the start and a toggle at the end. The
 * toggle's changes go straight to the caller.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentToggle
import com.elvotec.base.foundation.theme.rentH7

/** Only listings with tours and videos, switched on or off. */
@Composable
fun VirtualTourFilter(checked: Boolean, onChanged: (Boolean) -> Unit) {
    // The test tag covers the whole row, not just the toggle.
    Row(Modifier.fillMaxWidth().testTag("filters_virtual_tours"), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the toggle leaves, which pushes the toggle to
        // the row's end.
        Text(
            text = stringResource(R.string.tours_and_videos),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentH7,
        )
        // checked comes only from the caller, and nothing here stores the new value.
        RentToggle(checked = checked, onCheckedChanged = onChanged)
    }
}
