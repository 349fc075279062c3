package com.elvotec.gallery.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentRoundButton
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Listing
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryMode.Photos
import com.elvotec.gallery.presentation.MediaGalleryMode.ThreeDTour
import com.elvotec.gallery.presentation.MediaGalleryMode.VideoTour
import com.elvotec.gallery.ui.common.MediaGalleryFullscreenActivity
import com.elvotec.gallery.ui.photos.PhotosList
import com.elvotec.gallery.ui.threed.HdToursList
import com.elvotec.gallery.ui.videos.VideosList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PagerRow(
    listing: Listing,
    initialMode: MediaGalleryMode
) {
    // Only the media kinds the listing actually has become pages, in the fixed order photos, 3D
    // tours, videos. A mode's index in this list is both its tab index and its pager page index.
    val pages = getPagesList(listing = listing)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // indexOf returns -1 when initialMode has no page, and coerceAtLeast turns that into page
        // 0. For example, pages [Photos, VideoTour] with initialMode ThreeDTour gives -1, so the
        // pager opens on Photos. The page count lambda reads pages.size.
        val pagerState = rememberPagerState(
            initialPage = pages.indexOf(initialMode).coerceAtLeast(0),
            initialPageOffsetFraction = 0f
        ) { pages.size }

        // The tab row and the pager receive the same pagerState and the same pages list. Swiping
        // the pager moves the tab selection, and tapping a tab scrolls the pager, because both
        // sides index into one list.
        MediaGalleryScrollableTabRow(listing, pagerState, pages, coroutineScope)
        MediaGalleryHorizontalPager(listing, pages, pagerState)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MediaGalleryHorizontalPager(
    listing: Listing,
    pages: List<MediaGalleryMode>,
    pagerState: PagerState
) {
    val context = LocalContext.current
    // Each pager page maps back to its mode through pages[page], so page indices only mean
    // something relative to the list built by getPagesList.
    HorizontalPager(state = pagerState) { page ->
        when (pages[page]) {
            ThreeDTour -> {
                // The click lambda is remembered with context and listing as keys, so the same
                // instance is reused across recompositions until either changes. Each tap opens
                // the fullscreen gallery in this mode at the tapped item index.
                TabHdTours(
                    listing,
                    onHdTourClick = remember(context, listing) {
                        { index: Int ->
                            MediaGalleryFullscreenActivity.start(context, listing, ThreeDTour, index)
                        }
                    }
                )
            }
            VideoTour -> {
                VideosList(
                    listing,
                    onVideoClick = remember(context, listing) {
                        { index: Int ->
                            MediaGalleryFullscreenActivity.start(context, listing, VideoTour, index)
                        }
                    }
                )
            }
            Photos -> {
                // A Photos page exists only when photos is non-null and non-empty, so this let
                // branch normally runs. If photos is null, the page renders nothing.
                listing.photos?.let { photos ->
                    PhotosList(
                        photos,
                        onPhotoClick = remember(context, listing) {
                            { index: Int ->
                                MediaGalleryFullscreenActivity.start(context, listing, Photos, index)
                            }
                        }
                    )
                }
            }
            else -> {}
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MediaGalleryScrollableTabRow(
    listing: Listing,
    pagerState: PagerState,
    pages: List<MediaGalleryMode>,
    coroutineScope: CoroutineScope
) {
    // selectedTabIndex and the indicator offset both read pagerState.currentPage. When the pager's
    // current page changes, the highlighted tab and the indicator follow it.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        edgePadding = 0.dp,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
        },
        divider = {},
        tabs = {
            pages.forEachIndexed { index, page ->
                Tab(selected = pagerState.currentPage == index,
                    onClick = remember(coroutineScope, pagerState, index) {
                        {
                            // animateScrollToPage is a suspend function, so the click launches it
                            // in the scope from rememberCoroutineScope. That scope is cancelled
                            // when PagerRow leaves composition.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    },
                    text = {
                        Text(
                            text = getPagerLabelForMode(page, listing) ?: "",
                            style = MaterialTheme.typography.rentSubheader2
                        )
                    },
                )
            }
        }
    )
}

/**
 * Builds a tab label by formatting the mode's string resource with the number of items of that
 * kind. For example, three videoTours yields the video label formatted with 3. Any other mode
 * returns null, which the tab shows as empty text.
 */
@Composable
private fun getPagerLabelForMode(mode: MediaGalleryMode, listing: Listing): String? {
    return when (mode) {
        Photos -> {
            // stringResource can only be called from a composable, which is why this label helper
            // is annotated @Composable.
            String.format(
                stringResource(R.string.mediagallery_photos_label),
                listing.photos?.size
            )
        }
        ThreeDTour -> {
            String.format(
                stringResource(R.string.mediagallery_3d_walktrough_label),
                listing.hdTours.size
            )
        }
        VideoTour -> {
            String.format(
                stringResource(R.string.mediagallery_video_tour_label),
                listing.videoTours.size
            )
        }
        else -> null
    }
}

/**
 * Returns a new mutable list on every call. PagerRow calls it on each recomposition without
 * remembering it, so the page list reflects the listing passed in at that time.
 */
@Composable
private fun getPagesList(listing: Listing): MutableList<MediaGalleryMode> {
    val pagesList = mutableListOf<MediaGalleryMode>()

    // photos is nullable, so the == true comparison treats a null list the same as an empty one.
    if (listing.photos?.isNotEmpty() == true) {
        pagesList.add(Photos)
    }
    if (listing.hdTours.isNotEmpty()) {
        pagesList.add(ThreeDTour)
    }
    if (listing.videoTours.isNotEmpty()) {
        pagesList.add(VideoTour)
    }
    return pagesList
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TabHdTours(
    listing: Listing,
    onHdTourClick: (index: Int) -> Unit
) {
    // Gives the tour list the listing's first photo, sized by width, alongside the tours.
    // firstOrNull passes null when photos is null or empty.
    HdToursList(
        listing.hdTours,
        ListingPhoto(
            photo = listing.photos?.firstOrNull(),
            size = ListingPhotoSize.Width
        ),
        onHdTourClick
    )
}

@Composable
fun MediaCard(content: @Composable ColumnScope.() -> Unit) {
    // Wraps the content in a surface-colored card with 4dp rounded corners and a 1dp border in the
    // outline color.
    Card(
        shape = RoundedCornerShape(size = 4.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline),
        content = content
    )
}

/**
 * Declared on BoxScope so it can center itself inside the enclosing Box through Modifier.align. By
 * default it shows the play icon and does nothing when clicked.
 */
@Composable
fun BoxScope.MediaButton(
    iconId: Int = R.drawable.ic_play_icon,
    onClick: () -> Unit = {}
) {
    RentRoundButton(
        modifier = Modifier.align(Alignment.Center),
        iconId = iconId,
        contentDescriptionResId = R.string.play_button,
        onClick = onClick
    )
}
