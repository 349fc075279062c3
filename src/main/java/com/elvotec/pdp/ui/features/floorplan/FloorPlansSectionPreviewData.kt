/*
 * Holds the inputs for the floor plan section previews: a pairing of an optional bed selection
 * with an image-size flag, plus a shared sample plan whose two units get the ids "100" and "101"
 * from their list index.
 */
package com.elvotec.pdp.ui.features.floorplan

import com.elvotec.domain.model.Range
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.Beds

/**
 * One preview case; selectedBeds may be null, and the provider below uses null as one of its
 * cases.
 */
internal data class FloorPlansSectionPreviewData(
    val selectedBeds: Beds?,
    val isLargeFloorPlanImages: Boolean,
)

/** A floor plan with two units for the previews of the floor plan sections. */
internal val previewFloorPlan = FloorPlan(
    id = "preview",
    name = "The Studio",
    availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
    bedCount = 1,
    bathCount = 1,
    priceRange = Range(1450.0, 1600.0),
    sqFtRange = Range(580.0, 580.0),
    units = List(2) { FloorPlanUnit(unitId = "10$it", isAvailable = true, rent = "1450", minSqft = 580) },
)
