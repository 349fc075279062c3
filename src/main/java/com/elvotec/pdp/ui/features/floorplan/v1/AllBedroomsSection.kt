/*
 * Renders one bedroom-count group of floor plans: a heading made from the bedroom count, then the
 * plans themselves, drawn by BedroomSection. Both click callbacks pass through to it unchanged.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import com.elvotec.domain.model.AvailabilityStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.extensions.toBedrooms
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.domain.model.FloorPlan

/**
 * Neither callback is called here; both are forwarded as given.
 */
@Composable
fun AllBedroomsSection(
    bedrooms: Int, floorPlans: List<FloorPlan>,
    onFloorPlanClicked: (FloorPlan, String) -> Unit,
    onExpandClicked:(Boolean , String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bedrooms.toBedrooms(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentH7
        )
        // Gets the same bedrooms value as the heading, so the heading and the plans describe one
        // group.
        BedroomSection(bedrooms, floorPlans, onFloorPlanClicked, onExpandClicked)
    }
}

@Composable
private fun AllFloorPlanSectionPreview() {
    PreviewAppTheme {
        // Sample data: a 2-bedroom group of four plans, all with AVAILABLE_WITH_COUNT status, and
        // callbacks that do nothing.
        AllBedroomsSection(
            2,
            List(4) { FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT) },
            onFloorPlanClicked = { _, _ ->
            }, onExpandClicked = { _, _ ->

            },
        )
    }
}
