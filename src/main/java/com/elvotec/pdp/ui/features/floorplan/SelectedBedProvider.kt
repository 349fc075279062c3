/*
 * Supplies every combination of a bed selection (none or one bedroom) and a large-image flag as
 * preview parameters, so each preview that uses it renders four variants.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.elvotec.domain.model.Beds

internal class SelectedBedProvider : PreviewParameterProvider<FloorPlansSectionPreviewData> {
    /**
     * Built anew on each read; the order is (null, true), (null, false), (ONE_BEDROOM, true),
     * (ONE_BEDROOM, false).
     */
    override val values: Sequence<FloorPlansSectionPreviewData>
        get() {
            // The explicit Beds? type argument lets null sit beside the enum value in the outer
            // sequence.
            return sequenceOf<Beds?>(null, Beds.ONE_BEDROOM)
                .flatMap { selectedBedsArgument ->
                    sequenceOf(true, false).map { isLargeFloorPlanImagesArgument ->
                        FloorPlansSectionPreviewData(
                            selectedBeds = selectedBedsArgument,
                            isLargeFloorPlanImages = isLargeFloorPlanImagesArgument
                        )
                    }
                }
        }
}
