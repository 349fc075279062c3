/*
 * Parsed deeplink: a required location plus optional search and listing data; only
 * unparsedUriSegments can be reassigned after construction.
 */
package com.elvotec.domain.model

data class Deeplink(
    val location: Location,
    val filters: Filters? = null,
    val sort: Sort? = null,
    val listingsResponse: ListingsItems? = null,
    val listingId: String? = null,
    val listing: Listing? = null,
    var unparsedUriSegments: String? = null)
