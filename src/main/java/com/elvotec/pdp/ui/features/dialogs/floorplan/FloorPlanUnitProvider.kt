package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlanUnit
import java.time.LocalDateTime

/**
 * Supplies the same four units as the list preview, for previewing a single row: a short id, an
 * overflow-length id, a past availability date, and a null id and price.
 */
internal class FloorPlanUnitProvider : PreviewParameterProvider<FloorPlanUnit> {

    /**
     * A getter rather than a stored value, so LocalDateTime.now() is read again on every access to
     * values.
     */
    override val values: Sequence<FloorPlanUnit>
        get() = sequenceOf(
            FloorPlanUnit(
                displayUnit = "B11",
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                availableFrom = LocalDateTime.now(),
                hasPromotion = true,
                area = 1200,
                displayPrice = "$2,800"
            ),
            FloorPlanUnit(
                displayUnit = "SomeReallyLongUnitIdThatMightOverflow",
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                availableFrom = LocalDateTime.now(),
                hasPromotion = true,
                area = 1200,
                displayPrice = "$2,800"
            ),
            FloorPlanUnit(
                displayUnit = "Yesterday",
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                availableFrom = LocalDateTime.now().minusDays(1),
                hasPromotion = false,
                area = 800,
                displayPrice = "$1,300"
            ),
            FloorPlanUnit(
                displayUnit = null,
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                availableFrom = LocalDateTime.now().minusDays(1),
                hasPromotion = true,
                area = 800,
                displayPrice = null
            )
        )
}
