package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Photo

/**
 * Renders the best available image for [floorPlan]: the floor-plan drawing, then the unfurnished
 * and furnished 3D images, then the first photo of the plan, then the first photo of any unit.
 *
 * The [fallback] slot is rendered when the image is neither loaded nor loading (for example when
 * loading failed).
 */
@Composable
public fun FloorPlanImage(
    floorPlan: FloorPlan,
    modifier: Modifier = Modifier,
    fallback: @Composable () -> Unit = {},
) {
    // The first non-null source wins; for units, the first unit that has any photo supplies its
    // first photo. If every source is empty, photo stays null and still goes into the request.
    val photo: Photo? = floorPlan.imageFloorPlan
        ?: floorPlan.image3dUnfurnished
        ?: floorPlan.image3dFurnished
        ?: floorPlan.photos.firstOrNull()
        ?: floorPlan.units.firstNotNullOfOrNull { unit -> unit.photos.firstOrNull() }
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(
            ListingPhoto(
                photo = photo,
                size = ListingPhotoSize.Width,
            ),
        )
        .crossfade(true)
        .build()
    // Subcompose variant lets the content slot choose per state; ContentScale.Inside never
    // upscales the drawing.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = photo?.caption,
        modifier = modifier,
        contentScale = ContentScale.Inside,
    ) {
        // Loading shows nothing rather than the fallback, so a slow load leaves the slot empty
        // instead of flashing the fallback. Any state other than Success or Loading, such as Error
        // or Empty, renders the fallback.
        when (painter.state.collectAsState().value) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            is AsyncImagePainter.State.Loading -> Unit
            else -> fallback()
        }
    }
}
