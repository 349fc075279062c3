/*
 * Listing photo sizes; each transformation string becomes one path segment of the image URL.
 */
package com.elvotec.base.foundation.images

sealed class ListingPhotoSize(val transformation: String) {
    object Classic : ListingPhotoSize("t_3x2_fixed_webp_xl")
    object Width : ListingPhotoSize("t_w_webp_xl")
}
