package com.elvotec.domain.model

/**
 * This data class includes both properties and locations.
 */
data class LocationSearch(
    val locations: List<Location>?,
    val properties: List<Listing>?
)
