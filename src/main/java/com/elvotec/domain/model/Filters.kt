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
    val amenities: List<Amenities>? = null,
    val propertyType: List<PropertyType>? = null,
)
