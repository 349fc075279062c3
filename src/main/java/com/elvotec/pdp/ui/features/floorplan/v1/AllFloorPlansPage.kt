/*
 * Lays out all bedroom groups of floor plans in one column, one AllBedroomsSection per bedroom
 * count, followed by a footer. The click callbacks reach each section unchanged.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import com.elvotec.domain.model.AvailabilityStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.FloorPlan

@Composable
fun AllFloorPlansPage(
    bedsToFloorPlans: Map<Int, List<FloorPlan>>,
    onFloorPlanClicked: (FloorPlan, String) -> Unit,
    onExpandClicked: (Boolean, String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        // Keys are sorted, so groups appear in ascending bedroom order whatever the map's order. A
        // count with an empty list gets no section: {3: [], 1: [a]} shows only the 1-bedroom
        // group.
        bedsToFloorPlans.keys.sorted().forEach { beds ->
            bedsToFloorPlans[beds]?.takeIf { it.isNotEmpty() }?.let { plans ->
                AllBedroomsSection(beds, plans, onFloorPlanClicked, onExpandClicked)
            }
        }

        // The footer is drawn even when no group is shown.
        FloorPlansFooter()
    }
}

@Composable
private fun AllFloorPlansPagePreview() {
    PreviewAppTheme {
        AllFloorPlansPage(
            bedsToFloorPlans = mapOf(
                2 to List(4) { FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT) }
            ),
            onFloorPlanClicked = { _, _ ->

            }, onExpandClicked = { _, _ ->

            },
        )
    }
}
