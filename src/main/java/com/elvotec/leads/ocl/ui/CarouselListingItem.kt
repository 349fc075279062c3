/*
 * Wraps a listing with its carousel index and a mutable visibility flag.
 */
package com.elvotec.leads.ocl.ui

import com.elvotec.domain.model.Listing

internal data class CarouselListingItem(
    var index: Int,
    val listing: Listing,
    var visibility: Boolean = true,
)
