/*
 * Draws one tappable floor plan entry: a row with the plan's details beside a fixed-size image,
 * then a line of availability or prompt text, then a divider. A tap anywhere in the column calls
 * the supplied callback with no ripple. The units section takes its text from availability and
 * units first, then from media, and otherwise leaves a blank gap in the text's place. A preview
 * shows a sample plan with no units.
 */
package com.elvotec.pdp.ui.features.floorplan

import com.elvotec.domain.model.Photo
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.AvailabilityStatus
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.FloorPlan
import com.elvotec.pdp.ui.features.dialogs.floorplan.getAvailableText

@Composable
fun UnitDataFloorPlanRow(floorPlan: FloorPlan, onFloorPlanClick: () -> Unit) {
    // The click modifier sits on the whole column, so the details, image and units text all
    // trigger the same callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .noRippleClickable {
                onFloorPlanClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the details whatever width the 96 dp image and the 4 dp spacing
            // leave.
            FloorPlanRowDetails(
                floorPlan = floorPlan,
                modifier = Modifier.weight(1f)
            )
            FloorPlanImage(
                floorPlan = floorPlan,
                modifier = Modifier.size(96.dp)
            )
        }
        // Placed under the row and above the divider, so the text or gap always separates the row
        // from the next entry.
        UnitDataFloorPlanRowUnitsSection(floorPlan = floorPlan)
        RentDivider()
    }
}

@Composable
private fun UnitDataFloorPlanRowUnitsSection(floorPlan: FloorPlan) {
    // Branches are checked in order: an available plan with at least one unit wins even when it
    // has media, and an available plan with an empty unit list falls through to the media check.
    val availableText = when {
        floorPlan.isAvailable && floorPlan.units.isNotEmpty() -> floorPlan.units.getAvailableText()
        floorPlan.hasMedia -> stringResource(R.string.view_this_floor_plan)
        else -> null
    }
    // Null means neither branch applied, and the layout then takes the spacer path.
    if (availableText != null) {
        Text(
            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
            text = availableText,
            color = MaterialTheme.colorScheme.tertiary,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentSubheader2
        )
    } else {
        // A 20 dp gap matches the text's top padding, so rows without text still keep space above
        // the divider.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Preview
@Composable
private fun UnitDataFloorPlanRowPreview() {
    PreviewAppTheme(false) {
        // With units empty the first branch cannot apply, so the units line depends only on
        // hasMedia for this sample.
        UnitDataFloorPlanRow(
            floorPlan = FloorPlan(
                id = "preview",
                name = "The Studio",
                availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                bedCount = 1,
                bathCount = 1,
                priceRange = Range(1450.0, 1600.0),
                sqFtRange = Range(580.0, 580.0),
                imageFloorPlan = Photo("preview", "Plan 1"),
                units = emptyList(),
            ),
            onFloorPlanClick = {},
        )
    }
}
