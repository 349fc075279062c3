/*
 * Shows a listing's media full screen in a pager, with photos as zoomable images and tour URLs in
 * WebViews. FullScreenMediaGalleryContainer builds the item list for the chosen mode from the view
 * model's listing. It also reads the favorite state, flags and CTA data, and passes them with
 * callbacks to MediaGalleryView. MediaGalleryView owns the pager state and a coroutine scope,
 * renders each page through MediaPageContent, and drives paging from arrow buttons. On top it
 * shows either a toolbar or a single close button, plus a CTA footer that appears only when CTAs
 * are enabled and the screen is not landscape.
 */
package com.elvotec.gallery.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.BottomPanel
import com.elvotec.base.foundation.composable.widgets.CTAButtons
import com.elvotec.base.foundation.composable.widgets.RentRoundButton
import com.elvotec.base.foundation.composable.widgets.ZoomableAsyncImage
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import kotlinx.coroutines.launch

@Composable
fun FullScreenMediaGalleryContainer(
    mediaGalleryViewModel: MediaGalleryViewModel,
    mediaGalleryMode: MediaGalleryMode,
    initialPage: Int,
    onCloseClick: () -> Unit,
) {
    val context = LocalContext.current

    // The list is null only in Photos mode when the listing has no photos; the other modes give a
    // possibly empty list. MixedMedia puts every 3D tour URL before every video URL, so 2 tours
    // and 1 video give pages 0 and 1 as tours and page 2 as the video.
    val mediaList: List<Any>? = when (mediaGalleryMode) {
        MediaGalleryMode.Photos -> mediaGalleryViewModel.listing.photos?.map {
            ListingPhoto(it, size = ListingPhotoSize.Width)
        }
        MediaGalleryMode.ThreeDTour -> mediaGalleryViewModel.listing.hdTours.map { it.url }
        MediaGalleryMode.VideoTour -> mediaGalleryViewModel.listing.videoTours.map { it.videoUrl }
        MediaGalleryMode.MixedMedia -> listOf(
            mediaGalleryViewModel.listing.hdTours.map { it.url },
            mediaGalleryViewModel.listing.videoTours.map { it.videoUrl },
        ).flatten()
    }

    // For a null or empty list nothing is composed at all, including the close button.
    if (!mediaList.isNullOrEmpty()) {
        val isFavorite by mediaGalleryViewModel.isFavorite().collectAsStateWithLifecycle()
        val isFavoriteAnimationEnabled = mediaGalleryViewModel.isFavoriteAnimationEnabled()
        val isGalleryCTAsEnabled = mediaGalleryViewModel.isGalleryCTAsEnabled()

        // The CTA map is rebuilt with the current context on each recomposition of this block.
        val ctaData = mediaGalleryViewModel.currentListingCtas(context)

        // In the share callback, `also` calls onListingShared with the same listing right after
        // shareProperty returns.
        MediaGalleryView(
            mode = mediaGalleryMode,
            initialPage = initialPage,
            mediaList = mediaList,
            isFavorite = isFavorite,
            favoriteAnimationEnabled = isFavoriteAnimationEnabled,
            onFavoriteClick = mediaGalleryViewModel::toggleFavorite,
            onShareClick = { context.shareProperty(
                mediaGalleryViewModel.listing
            ).also { mediaGalleryViewModel.onListingShared(mediaGalleryViewModel.listing) }
            },
            ctas = ctaData,
            galleryCTAsEnabled = isGalleryCTAsEnabled,
            onCloseClick = onCloseClick,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun MediaGalleryView(
    mode: MediaGalleryMode,
    initialPage: Int,
    mediaList: List<Any>,
    isFavorite: Boolean = false,
    favoriteAnimationEnabled: Boolean,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    ctas: Map<CTAType, CTAData>,
    galleryCTAsEnabled: Boolean,
    onCloseClick: () -> Unit,
) {
    // A negative start page is clamped to 0. The page count lambda reads mediaList.size, so the
    // pager follows whatever list is passed in.
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceAtLeast(0),
        pageCount = { mediaList.size },
    )
    val config = LocalConfiguration.current
    // The value is keyed on orientation, so it is recomputed on rotation: false in landscape, true
    // otherwise.
    val isVisibleFooter = remember(config.orientation) {
        config.orientation != ORIENTATION_LANDSCAPE
    }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .semantics {
                // Exposing test tags as resource ids needs the ExperimentalComposeUiApi opt-in
                // above.
                testTagsAsResourceId = true
            }
            .fsUnmask()
            .background(Color.Black)
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1 gives the media box all the height the optional footer leaves free.
        val flex = Modifier.weight(1f)
        Box(modifier = flex, contentAlignment = Alignment.TopStart) {
            // Only Photos mode lets the user swipe; in tour modes the pager does not take drags,
            // and pages change only through the arrows.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = mode == MediaGalleryMode.Photos,
            ) { page ->
                MediaPageContent(mode, mediaList[page])
            }

            // Each arrow is a pair of a visibility flag and an action. Previous is hidden on page
            // 0 and next on the last page, so a single item shows neither. scrollToPage suspends,
            // so it is launched in the remembered scope, and it jumps without animating.
            GalleryNavigationArrows(
                previous = (pagerState.currentPage != 0) to {
                    scope.launch {
                        pagerState.scrollToPage(pagerState.currentPage - 1)
                    }
                },
                next = (pagerState.currentPage != pagerState.pageCount - 1) to {
                    scope.launch {
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                    }
                },
            )

            // With CTAs enabled, the toolbar carries favorite, share and close; otherwise only a
            // close button sits at the top end.
            if (galleryCTAsEnabled) {
                ToolbarRow(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 20.dp, top = 64.dp, end = 20.dp)
                        .fillMaxWidth(),
                    isFavorite = isFavorite,
                    onFavorite = onFavoriteClick,
                    onShare = onShareClick,
                    onClose = onCloseClick,
                    animate = favoriteAnimationEnabled
                )
            } else {
                RentRoundButton(
                    modifier = Modifier.padding(top = 64.dp, end = 20.dp).align(Alignment.TopEnd),
                    iconId = R.drawable.ic_x_mark,
                    iconSize = 12.dp,
                    contentDescriptionResId = R.string.close_button_content_description,
                    onClick = onCloseClick,
                )
            }
        }

        if (galleryCTAsEnabled) {
            // The footer animates in and out when isVisibleFooter flips on rotation.
            AnimatedVisibility(visible = isVisibleFooter) {
                FullScreenCTAFooter(
                    ctas = ctas,
                    breadcrumb = TrackingBreadcrumb.FULL_SCREEN_MEDIA_GALLERY_FOOTER
                )
            }
        }
    }
}

@Composable
private fun MediaPageContent(mode: MediaGalleryMode, item: Any) = when (mode) {
    MediaGalleryMode.Photos -> ZoomableAsyncImage(
        modifier = Modifier.padding(8.dp),
        model = item,
        contentDescription = stringResource(R.string.photo_no_caption),
        imageScale = ContentScale.FillWidth,
    )
    MediaGalleryMode.ThreeDTour,
    MediaGalleryMode.VideoTour,
    MediaGalleryMode.MixedMedia -> AndroidView(
        factory = ::getWebView,
        update = { view ->
            (view as? WebView)?.apply {
                item.toString().also {
                    // The WebView is registered with FullStory before the URL is loaded.
                    FS.trackWebView(this)
                    loadUrl(it)
                }
            }
        },
    )
}

/**
 * Draws previous and next buttons centred on the start and end edges of the enclosing Box. Each
 * button is shown only when the first value of its pair is true, and its second value is the click
 * handler.
 */
@Composable
private fun BoxScope.GalleryNavigationArrows(
    previous: Pair<Boolean, () -> Unit>,
    next: Pair<Boolean, () -> Unit>,
) {
    if (previous.first) {
        RentRoundButton(
            modifier = Modifier.padding(start = 20.dp).align(Alignment.CenterStart),
            iconId = R.drawable.ic_chevron_left,
            iconSize = 18.dp,
            contentDescriptionResId = R.string.back_button_content_description,
            onClick = previous.second,
        )
    }

    if (next.first) {
        RentRoundButton(
            modifier = Modifier.padding(end = 20.dp).align(Alignment.CenterEnd),
            iconId = R.drawable.ic_chevron_right,
            iconSize = 18.dp,
            contentDescriptionResId = R.string.forward_button_content_description,
            onClick = next.second,
        )
    }
}

/**
 * Shows CTAButtons in one full-width row inside a black bottom panel without shadow, padded 16dp.
 * The breadcrumb is passed through to the buttons unchanged.
 */
@Composable
fun FullScreenCTAFooter(
    ctas: Map<CTAType, CTAData>,
    breadcrumb: TrackingBreadcrumb
) {
    BottomPanel(shadowElevation = 0.dp, color = Color.Black) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                CTAButtons(
                    ctas = ctas,
                    breadcrumb = breadcrumb
                )
            }
        }
    }
}

// Falls back to an error text when no WebView can be created on this device.
private fun getWebView(context: Context): View {
    // The catch covers any Exception thrown while constructing or configuring the WebView. The
    // fallback fills its parent just as the WebView would.
    return try {
        WebView(context).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // JavaScript and DOM storage are switched on for every loaded tour page.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    } catch (e: Exception) {
        TextView(context).apply {
            // The error text is white and centred so it reads on the black gallery background.
            setTextColor(ContextCompat.getColor(context, R.color.white))
            text = context.getString(R.string.error_message)
            gravity = android.view.Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
