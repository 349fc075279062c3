package com.elvotec.domain.model

import kotlinx.serialization.Serializable

/**
 * The search filters the user set; a null or empty filter is not applied.
 */
@Serializable
data class Filters(
    val price: Range? = null,
    val bedrooms: Beds? = null,
    val bathrooms: Bathrooms? = null,
    val pets: Pets? = null,
    val squareFeet: Range? = null,
    val amenities: MutableList<Amenities>? = null,
    val propertyType: MutableList<PropertyType>? = null,
) {
    /** True when no filter is set. */
    fun isEmpty(): Boolean =
        price == null && bedrooms == null && bathrooms == null && pets == null && squareFeet == null &&
            amenities.isNullOrEmpty() && propertyType.isNullOrEmpty()
}
