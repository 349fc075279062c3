/*
 * Wraps a listing photo as one of two cases: a unit photo that also carries its FloorPlanUnit, or
 * a plain floor plan photo.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.domain.model.FloorPlanUnit

internal sealed class FloorPlanUnitDataPhoto(open val listingPhoto: ListingPhoto) {
    data class UnitPhoto(
        override val listingPhoto: ListingPhoto,
        val unit: FloorPlanUnit
    ) : FloorPlanUnitDataPhoto(listingPhoto)

    data class FloorPlanPhoto(
        override val listingPhoto: ListingPhoto,
    ) : FloorPlanUnitDataPhoto(listingPhoto)
}
