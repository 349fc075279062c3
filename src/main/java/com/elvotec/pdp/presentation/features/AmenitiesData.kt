package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.AmenityWithGroup

/**
 * The amenities of a listing grouped by their category, highlighted ones first in each group.
 */
data class AmenitiesData(val amenities: List<AmenityWithGroup>) {
    /**
     * Counts every amenity, including those that share a category.
     */
    val totalAmenities: Int
        get() = amenities.size

    /**
     * true sorts before false, so highlighted amenities lead each group. The sort is stable, so
     * others keep their order. Groups follow first appearance after sorting, so a category with a
     * highlighted amenity comes earlier.
     */
    val sortedMap: Map<String, List<AmenityWithGroup>> =
        amenities.sortedByDescending { it.highlight }.groupBy { it.category }

    val showAmenities: Boolean
        get() = amenities.isNotEmpty()
}
