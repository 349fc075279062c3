/*
 * Renders one bedroom group's floor plans as a column of cards. The list is cut to the first
 * visibleCount plans until the user expands it. Expansion is held in local Compose state. The
 * expand button reports each toggle to the caller before changing that state. The preview wraps
 * the section in a scrolling box and feeds it plan lists of varying length.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import com.elvotec.pdp.ui.features.floorplan.previewFloorPlan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Range

@Composable
fun BedroomSection(
    index: Int,
    floorPlans: List<FloorPlan>,
    onFloorPlanClicked: (FloorPlan, String) -> Unit,
    onExpandClicked: (isExpanded: Boolean, clickText: String) -> Unit,
    visibleCount: Int = 2
) {

    // Kept with remember only, so the section starts collapsed again whenever it leaves and
    // re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    val visiblePlans = if (expanded) {
        floorPlans
    } else {
        // take copes with short lists: with 1 plan and visibleCount 2, the one plan is shown.
        floorPlans.take(visibleCount)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        visiblePlans.forEach { floorPlan ->
            FloorPlanCard(
                floorPlan = floorPlan,
                onClick = { onFloorPlanClicked(floorPlan, it) }
            )
        }
        // Counts the plans hidden while collapsed, e.g. 3 plans with visibleCount 2 gives 1, and 1
        // plan gives -1.
        val bedCount = floorPlans.count() - visibleCount

        if (bedCount > 0) { // no button when every floor plan fits in the collapsed list
            FloorPlanExpandableBeds(
                bedroomCount = index,
                hiddenCount = bedCount, expanded = expanded,
                onExpanded = { it, s ->
                    onExpandClicked(it, s)
                    expanded = it
                }
            ) // Expandable button
        }
    }
}

/**
 * Builds floorPlanCount copies of previewFloorPlan named "FP 0", "FP 1" and so on.
 */
@Composable
private fun BedroomSectionPreview(
    @PreviewParameter(BedroomSectionPreviewProvider::class)
    floorPlanCount: Int
) {
    PreviewAppTheme {
        // Scrolling lets the expanded list grow taller than the preview area.
        Box(Modifier.verticalScroll(rememberScrollState())) {
            BedroomSection(
                index = 0,
                floorPlans = List(floorPlanCount) { previewFloorPlan.copy(name = "FP $it") },
                onFloorPlanClicked = { _, _ -> },
                onExpandClicked = { _, _ -> }
            )
        }
    }
}
