/*
 * Draws a floor-plan tab's label in the subheader style, tagged for UI tests.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.elvotec.base.foundation.theme.rentSubheader2

@Composable
internal fun FloorPlanTabContent(
    tab: FloorPlanTab
) {
    // The fixed test tag is the same for every tab, so tests find tabs by this tag, not by label.
    Text(
        modifier = Modifier
            .semantics { testTag = "floorplan_tab_view_item" },
        text = tab.text,
        style = MaterialTheme.typography.rentSubheader2
    )
}
