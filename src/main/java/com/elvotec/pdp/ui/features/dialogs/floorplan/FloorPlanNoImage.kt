/*
 * Renders a square placeholder for a floor plan without an image. It is a full-width box in the
 * theme's disabled color, with a centered, localized no-image message drawn in the matching
 * onDisabled color.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.theme.disabled
import com.elvotec.base.foundation.theme.onDisabled
import com.elvotec.base.foundation.theme.rentSubheader2

@Composable
internal fun FloorPlanNoImage() {

    // The modifier order matters. aspectRatio after fillMaxWidth makes the height follow the
    // width, so 360 dp wide gives 360 dp tall. Padding after background leaves the colored fill
    // full width and insets only the text by 8 dp per side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.0f)
            .background(MaterialTheme.colorScheme.disabled)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // TextAlign.Center keeps each wrapped line of a long message centered, not just the text
        // block as a whole.
        Text(
            text = stringResource(id = R.string.floor_plans_no_image),
            color = MaterialTheme.colorScheme.onDisabled,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentSubheader2,
        )
    }
}
