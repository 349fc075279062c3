/*
 * Shows a listing's photos as a full-width, fixed-height swipeable pager on a black backdrop, with
 * a rounded counter badge pinned to the bottom-right corner. BigPhotoGallery creates the pager
 * state from the photo count and passes that same state to GalleryCounter, so the badge always
 * reads the page the pager is showing. Tapping anywhere in the box calls the supplied gallery
 * action, with no ripple.
 */
package com.elvotec.pdp.ui.bigphotos

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.domain.model.Listing

@Composable
fun BigPhotoGallery(
    listingSummary: Listing,
    height: Dp,
    showGalleryAction: () -> Unit,
) {
    // The page count is read from the photo list, so a null list gives zero pages and the page
    // content below is never composed.
    val pagerState = rememberPagerState { listingSummary.photos?.size ?: 0 }
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .height(height)
                .noRippleClickable(showGalleryAction),
        contentAlignment = Alignment.TopStart,
    ) {
        // Page indices run from zero to one less than the photo count, so with an unchanged list
        // each get(page) stays within range.
        HorizontalPager(pagerState) { page ->
            RentAsyncImage(
                model = ListingPhoto(listingSummary.photos?.get(page)),
                contentDescription = "listing_image",
                scale = ContentScale.Crop,
            )
        }
        GalleryCounter(pagerState)
    }
}

/**
 * The BoxScope receiver gives access to align, which places the badge at the parent's bottom-end
 * corner instead of the box's top-start alignment.
 */
@Composable
private fun BoxScope.GalleryCounter(pagerState: PagerState) {
    Box(
        modifier =
            Modifier
                .padding(end = 16.dp, bottom = 8.dp)
                .align(Alignment.BottomEnd)
                .background(
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    RoundedCornerShape(28.dp),
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // currentPage is zero-based, so one is added: on the second of five photos the format
        // string receives 2 and 5.
        Text(
            text = stringResource(R.string.gallery_counter, pagerState.currentPage + 1, pagerState.pageCount),
            modifier =
                Modifier
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .semantics { testTag = "photo_index" },
            color = MaterialTheme.colorScheme.surface,
            style = MaterialTheme.typography.rentBody3,
        )
    }
}

@Preview(widthDp = 600)
@Composable
private fun BigPhotoGalleryPreview() {
    PreviewAppTheme {
        // The preview renders at 600 dp wide and 280 dp tall, with a tap action that does nothing.
        BigPhotoGallery(
            Listing(id = "preview", name = "Congress Lofts"),
            280.dp,
            showGalleryAction = {},
        )
    }
}
