package com.elvotec.base.foundation.images

import android.net.Uri
import coil3.map.Mapper
import coil3.request.Options
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey

/** Base address of the listing photos: the photo's size and id are appended as path segments. */
val imageUrlKey = ConfigurationKey("image.url")

class ListingPhotoMapper(
    private val configuration: Configuration,
) : Mapper<ListingPhoto, String> {
    override fun map(
        data: ListingPhoto,
        options: Options
    ): String? =
        data.photo?.let {
            configuration
                .stringOrNull(imageUrlKey)
                ?.let { Uri.parse(it) }
                ?.buildUpon()
                ?.appendPath(data.size.transformation)
                ?.appendPath(data.photo.photoId)
                ?.build()?.toString()
        }
}
