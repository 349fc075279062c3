/*
 * Holds one cached composable lambda that shows FloorPlanExpandableBeds inside a full-width box.
 * The lambda keeps the expanded flag in local state and feeds it back to the component, so the
 * sample can open and close.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Cached composable lambda rendering sample FloorPlanExpandableBeds content.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$FloorPlanExpandableBedsKt` {
    internal val `lambda$-1179707793`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1179707793, false) @Composable {
            // The box fills the available width and pins its content to the top-start corner.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The flag starts as false, and remember keeps it across recompositions. Assigning
                // it triggers a recomposition that passes the new value back in.
                var isExpanded by remember { mutableStateOf(false) }
                // The callback stores the Boolean it receives and ignores the String. The
                // component's expanded state therefore lives only in the variable above.
                FloorPlanExpandableBeds(
                    maxOccupants = 1, minBedrooms = 2,
                    isExpanded = isExpanded,
                    onExpandedChange = remember {
                        { expanded: Boolean, _: String ->
                            isExpanded = expanded
                        }
                    }
                )
            }
        } as Function2<Composer, Int, Unit>
}
