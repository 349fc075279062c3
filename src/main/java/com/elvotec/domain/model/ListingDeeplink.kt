/*
 * Holds a deep link's listing id and/or listing, plus mutable unparsed URI segments.
 */
package com.elvotec.domain.model

data class ListingDeeplink(
    val listingId: String? = null,
    val listing: Listing? = null,
    var unparsedUriSegments: String? = null,
)
