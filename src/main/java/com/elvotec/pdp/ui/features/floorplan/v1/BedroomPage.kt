/*
 * Lays out one page of floor plans as a left-aligned column with the section above a footer,
 * passing the index, plan list and both callbacks straight through, plus a preview.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import com.elvotec.pdp.ui.features.floorplan.previewFloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.AvailabilityStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.FloorPlan

/**
 * Keeps no state of its own; the two callbacks are only forwarded, so BedroomSection decides what
 * their arguments carry.
 */
@Composable
internal fun BedroomPage(
    index: Int,
    floorPlans: List<FloorPlan>,
    onFloorPlanClicked: (FloorPlan, String) -> Unit,
    onExpandClicked: (Boolean, String) -> Unit,
) {
    Column(
        modifier =
            Modifier.semantics {
                // UI tests can find this column by this tag, so renaming it breaks any lookup by
                // it.
                testTag = "floor_plans_container"
            },
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        BedroomSection(
            index = index,
            floorPlans = floorPlans,
            onFloorPlanClicked = onFloorPlanClicked,
            onExpandClicked = onExpandClicked,
        )

        // Placed 24 dp below the section and takes no inputs from this page.
        FloorPlansFooter()
    }
}

@Composable
@Preview(showBackground = true)
fun BedroomPagePreview() {
    PreviewAppTheme {
        // Three copies of one sample plan and no-op callbacks, so the preview shows layout only.
        BedroomPage(
            index = 1,
            floorPlans =
                listOf(
                    previewFloorPlan,
                    previewFloorPlan,
                    previewFloorPlan,
                ),
            onFloorPlanClicked = { _, _ -> },
            onExpandClicked = { _, _ -> },
        )
    }
}
