/*
 * Renders a fixed-size, clickable media card for either a listing photo or a video thumbnail, with
 * a description paragraph below the image. The two public overloads differ only in where they read
 * the caption from. Each passes a lambda to the private shell, which owns the card styling and
 * calls that lambda with a fixed-height modifier. MediaImage then loads the model through Coil,
 * showing a not-available drawable when the model is null or the load fails, and overlays a
 * circular icon badge.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.photoBackgroundColor
import com.elvotec.base.foundation.composable.widgets.photoContentScale
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.gallery.ui.videos.ListingVideoThumbnail

// MediaCard.kt - Supports both ListingPhoto (images) and ListingVideoThumbnail (videos)
@Composable
fun TourVideoCard(
    descriptionText: String,
    listingPhoto: ListingPhoto?,
    iconRes: Int,
    onClick: () -> Unit,
) {
    // Photo variant: the caption comes from the nested photo, so a null listingPhoto yields both a
    // null model and a null caption.
    TourVideoCard(descriptionText, onClick) { modifier ->
        MediaImage(listingPhoto, listingPhoto?.photo?.caption, iconRes, modifier)
    }
}

@Composable
fun TourVideoCard(
    descriptionText: String,
    thumbnail: ListingVideoThumbnail?,
    iconRes: Int,
    onClick: () -> Unit,
) {
    // Video variant: the caption is read directly off the thumbnail, and a null thumbnail takes
    // MediaImage's null-model branch.
    TourVideoCard(descriptionText, onClick) { modifier ->
        MediaImage(thumbnail, thumbnail?.caption, iconRes, modifier)
    }
}

/**
 * The mediaImage slot receives the height modifier from this shell, so the image area's size is
 * decided here rather than by callers.
 */
@Composable
private fun TourVideoCard(
    descriptionText: String,
    onClick: () -> Unit,
    mediaImage: @Composable (Modifier) -> Unit,
) {
    val border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    val shape = RoundedCornerShape(4.dp)
    // Applying clickable to the Card's own modifier makes the whole bordered area, text included,
    // trigger onClick.
    val modifier = Modifier.clickable(onClick = onClick)
    val colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface)
    val elevation = CardDefaults.cardElevation(0.dp)

    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,   // remove shadow
        border = border,
    ) {
        Column(
            modifier = Modifier.size(245.dp)
        ) {
            // The column is 245 dp tall and the media takes 180 dp, leaving 65 dp for the
            // paragraph; after 12 dp of vertical padding on each side, 41 dp remain for the text.
            mediaImage(Modifier.height(180.dp))
            SectionParagraphText(
                text = descriptionText,
                modifier =
                    Modifier
                        .padding(horizontal = 15.dp, vertical = 12.dp)
                        .fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun MediaImage(
    model: Any?,
    caption: String?,
    iconRes: Int,
    modifier: Modifier = Modifier,
) {
    // Starts true and is set false by onError; rememberSaveable keeps that value across
    // recreation, so the background and content scale stay in their failed-load form.
    var fetchFromCoil by rememberSaveable { mutableStateOf(true) }

    Box(
        modifier = modifier.fillMaxWidth().background(photoBackgroundColor(fetchFromCoil)),
        contentAlignment = Alignment.Center,
    ) {
        // This one painter serves as Coil's error and fallback image and as the image in the
        // null-model branch.
        val spaceImage = painterResource(R.drawable.ic_not_available)
        // A null model bypasses Coil entirely and draws the drawable at its intrinsic size via
        // ContentScale.None.
        if (model != null) {
            // While loading, a flat onSurfaceVariant colour fills the space; if the load fails,
            // onError flips fetchFromCoil, which then changes the background and scale.
            AsyncImage(
                model = model,
                contentDescription = caption ?: stringResource(R.string.photo_no_caption),
                modifier = Modifier.fillMaxHeight(),
                placeholder = ColorPainter(MaterialTheme.colorScheme.onSurfaceVariant),
                error = spaceImage,
                fallback = spaceImage,
                onError = { fetchFromCoil = false },
                contentScale = photoContentScale(fetchFromCoil, ContentScale.FillHeight),
            )
        } else {
            Image(
                painter = spaceImage,
                contentDescription = stringResource(R.string.photo_no_caption),
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.None,
            )
        }

        // A 40 dp surface-coloured circle is centred over the image, whether it is the real image
        // or the fallback, and tagged for UI tests.
        Box(
            modifier =
                Modifier
                    .size(40.dp)
                    .align(Alignment.Center)
                    .background(MaterialTheme.colorScheme.surface, CircleShape)
                    .clip(CircleShape)
                    .border(0.dp, Color.Transparent, CircleShape)
                    .semantics(mergeDescendants = false) { testTag = "3d_tours_&_video_icon" },
            contentAlignment = Alignment.TopStart,
        ) {
            // The icon's own align(Center) overrides the badge's TopStart alignment, so the 20 dp
            // icon sits in the middle of the circle.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.photo_no_caption),
                modifier = Modifier.size(20.dp).align(Alignment.Center),
                tint = MaterialTheme.colorScheme.tertiary,
            )
        }
    }
}
