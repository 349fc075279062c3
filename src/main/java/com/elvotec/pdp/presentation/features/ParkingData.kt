package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Parking

/**
 * The parking of a listing; an entry with nothing to tell is left out.
 */
data class ParkingData(val parking: List<Parking>) {
    /**
     * Kept when any one of the five fields has content. Blank strings count as empty.
     */
    val validParking: List<Parking> = parking.filter {
        it.assigned != null || !it.perSpaceFee.isNullOrBlank() || it.totalSpaces != null ||
            !it.comments.isNullOrBlank() || !it.type.isNullOrBlank()
    }

    val showParkingSection: Boolean
        get() = validParking.isNotEmpty()
}
