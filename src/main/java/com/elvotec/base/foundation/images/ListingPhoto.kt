/*
 * Pairs a possibly null listing photo with its display size and unpaid flag.
 */
package com.elvotec.base.foundation.images

import com.elvotec.domain.model.Photo

data class ListingPhoto(
    val photo: Photo?,
    val isUnpaidListing: Boolean = false,
    val size: ListingPhotoSize = ListingPhotoSize.Classic
)
