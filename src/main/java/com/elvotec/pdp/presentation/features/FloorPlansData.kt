package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.ListingTotalPriceType

/**
 * A null availableCount counts as zero, so plans without a count add nothing; an empty map gives
 * 0.
 */
internal fun Map<Int, List<FloorPlan>>.availableNow() = values.sumOf { floorPlans ->
    floorPlans.sumOf { it.availableCount ?: 0 }
}

internal fun Map<Int, List<FloorPlan>>.allCount() = values.sumOf { it.size }

/**
 * What the floor plans section shows: the plans by bedroom count, the availability line of its
 * header, the link to the fees calculator and the bedroom tab to open first.
 */
data class FloorPlansData(
    val floorPlans: Map<Int, List<FloorPlan>>?,
    val availabilityText: String = "",
    val showTCRCalculator: Boolean,
    val openFeesCalculator: () -> Unit,
    val totalPriceType: ListingTotalPriceType,
    val selectedBeds: Beds?,
) {
    val allFloorPlansCount: Int
        get() = floorPlans?.allCount() ?: 0
}
