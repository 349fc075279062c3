/*
 * Supplies floor plan samples to Compose previews, one preview per element of values. The five
 * samples differ only in which photo slots are filled: none, HD only, regular with HD, regular
 * with tall, and all three. This lets a preview show how a floor plan renders for each combination
 * of images. Every sample has the same availability status and the same photo values.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Photo

internal class FloorPlanProvider : PreviewParameterProvider<FloorPlan> {

    /**
     * The getter builds a new sequence on each read, and any FloorPlan field left out takes the
     * model's default value.
     */
    override val values: Sequence<FloorPlan>
        get() = sequenceOf(
            FloorPlan(
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT
            ),
            FloorPlan(
                hdPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT
            ),
            FloorPlan(
                regularPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                hdPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT
            ),
            FloorPlan(
                regularPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                tallPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT
            ),
            FloorPlan(
                regularPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                tallPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                hdPhoto = Photo(url = "20734b30dcb895576b01b17b2be9f975", altText = "HD FloorPlan"),
                availabilityStatus = AvailabilityStatus.AVAILABLE_WITH_COUNT
            )
        )
}
