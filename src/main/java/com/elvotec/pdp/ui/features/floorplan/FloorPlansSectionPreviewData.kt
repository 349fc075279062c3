package com.elvotec.pdp.ui.features.floorplan

import com.elvotec.domain.model.Beds

/**
 * One combination of inputs for a floor plan section preview.
 */
internal data class FloorPlansSectionPreviewData(
    val selectedBeds: Beds?,
    val isLargeFloorPlanImages: Boolean,
)
