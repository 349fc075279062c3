/*
 * Supplies sample FloorPlan values to Compose previews. Every sample is AVAILABLE_WITH_COUNT, and
 * the samples differ only in which of the three image slots are set.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Photo

internal class FloorPlanProvider : PreviewParameterProvider<FloorPlan> {

    /**
     * The getter builds a fresh sequence on each access. Its five cases are: no images, floor plan
     * only, floor plan plus unfurnished 3D, unfurnished plus furnished 3D without a floor plan,
     * and all three. Every filled slot reuses the same Photo value, so each preview varies only in
     * which slots are present.
     */
    override val values: Sequence<FloorPlan>
        get() = sequenceOf(
            FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT),
            FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT, imageFloorPlan = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT, image3dUnfurnished = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), imageFloorPlan = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT, image3dUnfurnished = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), image3dFurnished = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT, imageFloorPlan = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), image3dUnfurnished = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), image3dFurnished = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
        )
}
