/*
 * Supplies sample floor plan units to Compose previews through PreviewParameterProvider, where
 * each element of values becomes one preview instance. The samples match those in the unit list
 * preview: a typical unit, an overly long id, a unit available one day earlier with no coupon, and
 * a unit with a null id and rent.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import com.elvotec.domain.model.Coupon
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlanUnit
import java.time.LocalDateTime

internal class FloorPlanUnitProvider : PreviewParameterProvider<FloorPlanUnit> {

    /**
     * The custom getter rebuilds the sequence on every read, so each access calls
     * LocalDateTime.now() again instead of fixing the times once.
     */
    override val values: Sequence<FloorPlanUnit>
        get() = sequenceOf(
            FloorPlanUnit(
                unitId = "B11",
                availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                dateAvailable = LocalDateTime.now(),
                coupon = Coupon(displayText = "1 month free"),
                minSqft = 1200,
                rent = "$2,800"
            ),
            FloorPlanUnit(
                unitId = "SomeReallyLongUnitIdThatMightOverflow",
                availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                dateAvailable = LocalDateTime.now(),
                coupon = Coupon(displayText = "1 month free"),
                minSqft = 1200,
                rent = "$2,800"
            ),
            FloorPlanUnit(
                unitId = "Yesterday",
                availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                dateAvailable = LocalDateTime.now().minusDays(1),
                coupon = null,
                minSqft = 800,
                rent = "$1,300"
            ),
            FloorPlanUnit(
                unitId = null,
                availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
                dateAvailable = LocalDateTime.now().minusDays(1),
                coupon = Coupon(displayText = "1 month free"),
                minSqft = 800,
                rent = null
            )
        )
}
