package com.elvotec.domain.model

/**
 * An amenity of a listing with the group it is shown under; highlighted ones are shown first.
 */
data class AmenityWithGroup(
    val name: String?,
    val category: String,
    val highlight: Boolean,
)
