/*
 * Renders a full-width vertical list of floor plan units, with one row per unit followed by a
 * divider, and passes a tap on any row to the caller along with that row's unit. A private
 * composable wraps the list in the preview theme with sample units: a normal entry, an overly long
 * unit id, a date one day in the past without a coupon, and a unit whose id and rent are null.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import com.elvotec.domain.model.Coupon
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlanUnit
import java.time.LocalDateTime

/**
 * Keeps no state of its own; the caller owns the list and decides what a click does.
 */
@Composable
internal fun FloorPlanUnitList(
    units: List<FloorPlanUnit>,
    onClick: (FloorPlanUnit) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Rows follow the input order; an empty list yields an empty column, and duplicate units
        // each get their own row.
        units.forEach { unit ->
            FloorPlanUnitRow(
                unit = unit,
                modifier = Modifier.noRippleClickable { onClick.invoke(unit) }
            )
            // Drawn after every row, including the last, so n units produce n dividers.
            RentDivider()
        }
    }
}

@Composable
private fun PreviewFloorPlanUnitList() {
    PreviewAppTheme {
        // The four samples cover layout edge cases: a long id that may overflow, a past
        // availability date, a missing coupon, and a null id and rent.
        FloorPlanUnitList(
            units = listOf(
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
            ),
            onClick = { }
        )
    }
}
