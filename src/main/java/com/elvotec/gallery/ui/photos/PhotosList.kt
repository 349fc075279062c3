/*
 * Lays the listing's photos out in a lazily composed vertical list, each cropped to full width and
 * 220dp tall, with 8dp between them. A tap hands the photo's position back. A photo without a
 * caption falls back to a generic description string.
 */
package com.elvotec.gallery.ui.photos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.domain.model.Photo

/**
 * The photos of a listing one under the other; a tap opens the tapped photo (by its index).
 */
@Composable
fun PhotosList(
    photos: List<Photo>,
    onPhotoClick: (index: Int) -> Unit,
) {
    // The padding keeps 20dp at the sides, and 16dp above the first photo and below the last.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so rows are identified by position. The same index feeds the click
        // callback and the test tag; for example, the third photo reports 2 and is tagged
        // gallery_photo_2.
        itemsIndexed(photos) { index, photo ->
            RentAsyncImage(
                model = ListingPhoto(photo, size = ListingPhotoSize.Width),
                contentDescription = photo.caption ?: stringResource(R.string.photo_no_caption),
                testTag = "gallery_photo_$index",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clickable { onPhotoClick(index) }
                    .testTag("gallery_photo_$index"),
                scale = ContentScale.Crop,
            )
        }
    }
}
