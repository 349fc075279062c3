/*
 * Builds a flat list of pages from a floor plan and shows it in a fixed-height horizontal pager of
 * zoomable images. When the list is empty, a no-image placeholder is shown instead. Plan images
 * come first, then each unit's photos in unit order, and a unit page adds a line naming its unit.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ZoomableAsyncImage
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.domain.model.FloorPlan
import com.elvotec.pdp.ui.features.dialogs.floorplan.FloorPlanNoImage

/**
 * The images of a floor plan (2D, 3D, furnished, photos) followed by the photos of its units, one
 * page each; a unit's photo names its unit.
 */
@Composable
internal fun FloorPlanUnitDataImageGallery(floorPlan: FloorPlan, modifier: Modifier = Modifier) {
    val photos = floorPlan.unitDataPhotos()
    // An empty list would make a pager with zero pages, so the placeholder is shown and the
    // function returns before any pager state is created.
    if (photos.isEmpty()) {
        Column(modifier = modifier.padding(horizontal = 16.dp)) { FloorPlanNoImage() }
        return
    }
    val pagerState = rememberPagerState { photos.size }
    // The height is fixed at 344 dp. The image fills what the unit line leaves through weight(1f),
    // and ContentScale.Fit scales it to fit inside that space without cropping.
    HorizontalPager(state = pagerState, modifier = modifier.fillMaxWidth().height(344.dp)) { page ->
        val photo = photos[page]
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The content description falls back to a generic no-caption text when the photo or
            // its caption is null.
            ZoomableAsyncImage(
                model = photo.listingPhoto,
                contentDescription = photo.listingPhoto.photo?.caption
                    ?: stringResource(R.string.photo_no_caption),
                modifier = Modifier.weight(1f),
                imageScale = ContentScale.Fit,
            )
            // Only unit pages get this line. A null unitId is formatted as an empty string.
            if (photo is FloorPlanUnitDataPhoto.UnitPhoto) {
                Text(
                    text = stringResource(R.string.unit_number, photo.unit.unitId.orEmpty()),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.rentBody3,
                )
            }
        }
    }
}

/**
 * The pager's page index is the index in this list. Example: a plan with only its 2D image, one
 * photo, and two units with 2 and 1 photos gives 2 + 3 = 5 pages, in this order: 2D image, photo,
 * unit one's two photos, unit two's photo.
 */
private fun FloorPlan.unitDataPhotos(): List<FloorPlanUnitDataPhoto> = buildList {
    // listOfNotNull drops the plan images that are absent, so they leave no blank page. Every
    // image is requested at ListingPhotoSize.Width.
    listOfNotNull(imageFloorPlan, image3dUnfurnished, image3dFurnished).plus(photos).forEach {
        add(FloorPlanUnitDataPhoto.FloorPlanPhoto(ListingPhoto(it, size = ListingPhotoSize.Width)))
    }
    // A unit with no photos adds no page. Each unit photo keeps its unit so the page can show the
    // unit's id.
    units.forEach { unit ->
        unit.photos.forEach {
            add(FloorPlanUnitDataPhoto.UnitPhoto(ListingPhoto(it, size = ListingPhotoSize.Width), unit))
        }
    }
}
