package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.FloorPlan

/**
 * A null availableCount counts as zero, so plans without a count add nothing; an empty map gives
 * 0.
 */
internal fun Map<Int, List<FloorPlan>>.availableNow() = values.sumOf { floorPlans ->
    floorPlans.sumOf { it.availableCount ?: 0 }
}

internal fun Map<Int, List<FloorPlan>>.allCount() = values.sumOf { it.size }
