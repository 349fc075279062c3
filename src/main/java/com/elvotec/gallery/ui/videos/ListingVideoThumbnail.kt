/*
 * Holds a Listing with an index and an optional caption that defaults to null.
 */
package com.elvotec.gallery.ui.videos

import com.elvotec.domain.model.Listing

data class ListingVideoThumbnail(
    val listing: Listing,
    val index: Int,
    val caption: String? = null
)
