package com.elvotec.pdp.ui.features.dialogs.floorplan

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
 * Renders one row per unit, each followed by a divider, so the last row gets one too. An empty
 * list renders an empty full-width column.
 */
@Composable
internal fun FloorPlanUnitList(
    units: List<FloorPlanUnit>,
    onClick: (FloorPlanUnit) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The tapped unit itself is passed to onClick, so the caller receives that row's data
        // without looking it up by index.
        units.forEach { unit ->
            FloorPlanUnitRow(
                unit = unit,
                modifier = Modifier.noRippleClickable { onClick.invoke(unit) }
            )
            RentDivider()
        }
    }
}

/**
 * Samples cover a short unit id, a long id for text overflow, a date one day in the past, and a
 * null unit id and price. Dates come from now(), so they shift with each render.
 */
@Composable
private fun PreviewFloorPlanUnitList() {
    PreviewAppTheme {
        FloorPlanUnitList(
            units = listOf(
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
            ),
            onClick = { }
        )
    }
}
