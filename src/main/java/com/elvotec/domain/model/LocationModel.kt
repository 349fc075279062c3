/*
 * Declares location id constants and helpers for bounding-box width and LatLng conversion.
 */
package com.elvotec.domain.model

import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs

const val SAVED_SEARCH_ID = "SAVEDSEARCH"
const val CURRENT_LOCATION_ID = "CURRENTLOCATION"
const val MAP_LOCATION_ID = "MAPLOCATION"

/**
 * Width is |box[0] − box[2]|, e.g. [-74.0, 40.0, -73.5, 41.0] gives 0.5; fewer than three elements
 * throws.
 */
internal fun List<Double>.getBBoxWidth() = abs(
    (this.getOrNull(0) ?: throw IllegalArgumentException("List of doubles is not a valid bounding box.")) -
        (this.getOrNull(2) ?: throw IllegalArgumentException("List of doubles is not a valid bounding box.")),
)

/**
 * Returns null when the receiver or either coordinate is null.
 */
fun Location?.asLatLng(): LatLng? {
    return LatLng(
        this?.lat ?: return null, this?.lng ?: return null,
    )
}
