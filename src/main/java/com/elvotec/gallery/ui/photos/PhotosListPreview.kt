/*
 * Renders PhotosList in a Compose tooling preview with stub data and a no-op click handler.
 */
package com.elvotec.gallery.ui.photos

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.elvotec.domain.model.Photo

@Preview
@Composable
private fun PhotosListPreview() {
    // Builds seven photos with ids "0" through "6"; all other Photo fields keep their defaults.
    val photos: List<Photo> = List(7) { Photo(photoId = it.toString()) }
    PhotosList(
        photos = photos,
        onPhotoClick = { }
    )
}
