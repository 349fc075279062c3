package com.elvotec.domain.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * One rentable unit of a floor plan.
 */
@Parcelize
data class FloorPlanUnit(
    val unitId: String? = null,
    val availabilityStatusCode: AvailabilityStatus? = null,
    val dateAvailable: LocalDateTime? = null,
    val deposit: String? = null,
    val isAvailable: Boolean? = null,
    val minSqft: Int? = null,
    val photos: List<Photo> = listOf(),
    val rent: String? = null,
    val unitFloor: String? = null,
    val coupon: Coupon? = null,
) : Parcelable
