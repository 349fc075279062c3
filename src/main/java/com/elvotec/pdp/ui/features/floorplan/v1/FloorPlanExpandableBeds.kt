/*
 * Draws a tappable row that toggles a floor plan bedroom group between collapsed and expanded. It
 * pairs a label with a chevron that rotates to match. The caller owns the expanded state: a tap
 * only reports the requested new state through onExpanded, and the row redraws when the caller
 * passes the new value back in.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toBedrooms
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentSubheader3

@Composable
fun FloorPlanExpandableBeds(bedroomCount: Int, hiddenCount: Int, expanded: Boolean, onExpanded: (Boolean, String) -> Unit) {
    // Only the collapsed label takes hiddenCount; for example, bedroomCount 2 and hiddenCount 3
    // fill view_more with both values, while the expanded label ignores the count.
    val text = if (expanded) {
        stringResource(R.string.floor_plan_view_less, bedroomCount.toBedrooms())
    } else {
        stringResource(R.string.floor_plan_view_more, bedroomCount.toBedrooms(), hiddenCount)
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(vertical = 6.dp)
            .noRippleClickable {
                // Sends the negation of the current state together with the label shown at tap
                // time, which is the label for the old state.
                onExpanded(!expanded, text)
            },
    ) {
        // Turns the chevron from 0 to 180 degrees, so it points up while expanded, and animates
        // the change instead of snapping.
        val rotation by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            label = "",
        )

        Text(
            text = text,
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.rentSubheader3,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

        val arrow = painterResource(R.drawable.ic_chevron_down)
        Icon(
            painter = arrow,
            contentDescription = stringResource(R.string.expandable_dropdown_arrow),
            modifier = Modifier
                .size(14.dp)
                .padding(start = 4.dp)
                .rotate(rotation),
            tint = MaterialTheme.colorScheme.tertiary,
        )
    }
}

@Preview
@Composable
private fun FloorPlanExpandableBedsPreview() {
    PreviewAppTheme {
        // Previews the expanded state, so only the view-less label appears.
        FloorPlanExpandableBeds(5, 1, true) { _, _ -> }
    }
}
