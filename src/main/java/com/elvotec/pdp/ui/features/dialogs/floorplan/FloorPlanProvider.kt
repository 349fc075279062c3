package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Photo

/**
 * Preview inputs covering combinations of the photo fields: none, large photo only, small plus
 * large, small plus smallest, and all three, so each image fallback path can be previewed.
 */
private class FloorPlanProvider : PreviewParameterProvider<FloorPlan> {

    override val values: Sequence<FloorPlan>
        get() = sequenceOf(
            FloorPlan(availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT),
            FloorPlan(availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT, photo = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT, smallFloorPlanPhoto = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), photo = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT, smallFloorPlanPhoto = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), smallestFloorPlanPhoto = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
            FloorPlan(availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT, photo = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), smallFloorPlanPhoto = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan"), smallestFloorPlanPhoto = Photo("20734b30dcb895576b01b17b2be9f975", "HD FloorPlan")),
        )
}
