/*
 * Shows a floor plan's images as a swipeable pager, with one page for each image the floor plan
 * actually has. When it has no images, a placeholder is shown instead. The tab list built from the
 * model sets both the pager's page count and the toggle row's tabs. Both share one PagerState, so
 * tapping a tab animates the pager and swiping moves the selected tab. Each page loads its photo
 * into a zoomable image whose background and scaling change if loading fails.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentTabItem
import com.elvotec.base.foundation.composable.widgets.TabIndicator
import com.elvotec.base.foundation.composable.widgets.ToggleComponent
import com.elvotec.base.foundation.composable.widgets.ZoomableAsyncImage
import com.elvotec.base.foundation.composable.widgets.photoBackgroundColor
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.domain.model.FloorPlan

import kotlinx.coroutines.launch

@Composable
fun FloorPlanImageGallery(
    floorPlan: FloorPlan,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // The list is rebuilt on every recomposition of this column, and the pageCount lambda
        // reads its size, so the pager follows the current floor plan.
        val tabRowItems = floorPlan.tabLists()
        if (tabRowItems.isNotEmpty()) {
            // For example, a plan with only a 2D and a furnished image gives two pages: page 0 is
            // 2D and page 1 is furnished, and the toggle is shown.
            val pagerState = rememberPagerState(pageCount = { tabRowItems.size })

            // With a single image there is nothing to switch between, so only the pager is drawn.
            if (tabRowItems.size > 1) {
                GalleryViewToggle(pagerState, tabRowItems)
            }

            ViewsHorizontalPager(pagerState, tabRowItems)
        } else {
            FloorPlanNoImage()
        }
    }
}

@Composable
private fun FloorPlan.tabLists() = buildList {
    imageFloorPlan?.let {
        add(
            RentTabItem(R.string.two_d) {
                LoadPhoto(
                    ListingPhoto(
                        photo = it,
                        size = ListingPhotoSize.Width
                    )
                )
            }
        )
    }
    image3dUnfurnished?.let {
        add(
            RentTabItem(R.string.three_d) {
                LoadPhoto(
                    ListingPhoto(
                        photo = it,
                        size = ListingPhotoSize.Width
                    )
                )
            }
        )
    }
    image3dFurnished?.let {
        add(
            RentTabItem(R.string.furnished) {
                LoadPhoto(
                    ListingPhoto(
                        photo = it,
                        size = ListingPhotoSize.Width
                    )
                )
            }
        )
    }
}

@Composable
private fun GalleryViewToggle(
    pagerState: PagerState,
    tabRowItems: List<RentTabItem>,
    modifier: Modifier = Modifier
) {
    // This scope is tied to this composable's lifetime, so a scroll started from a tap is
    // cancelled if the toggle leaves the composition.
    val scope = rememberCoroutineScope()

    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        contentColor = MaterialTheme.colorScheme.secondary,
        indicator = { tabPositions ->
            TabIndicator(
                tabPositions = tabPositions,
                pagerState = pagerState
            )
        },
        divider = {}
    ) {
        // Selection comes only from pagerState.currentPage, so swiping the pager and tapping a tab
        // both move the highlight through the same state.
        tabRowItems.forEachIndexed { index, tabItem ->
            val selected = pagerState.currentPage == index
            ToggleComponent(
                text = stringResource(tabItem.resText),
                selected = selected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                divider = {
                    /*No divider before the first tab or next to the selected one*/
                    if (index != 0 && !selected && index != pagerState.currentPage + 1) {
                        Spacer(
                            modifier = Modifier
                                .width(1.dp)
                                .height(20.dp)
                                .background(color = componentColor.floorPlanDialogToggleDivider)
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun ViewsHorizontalPager(
    state: PagerState,
    tabRowItems: List<RentTabItem>,
    modifier: Modifier = Modifier
) {

    HorizontalPager(
        modifier = modifier.height(344.dp),
        state = state,
    ) {
        // The page index given by the pager indexes the same list the tabs use, so page i always
        // shows tab i's content.
        tabRowItems[it].content()
    }
}

@Composable
private fun LoadPhoto(photo: ListingPhoto) {
    // Loading starts as true and only onError sets it to false. rememberSaveable keeps a failed
    // state across configuration changes.
    var loaded by rememberSaveable { mutableStateOf(true) }
    Surface(color = photoBackgroundColor(loaded)) {
        ZoomableAsyncImage(
            photo,
            contentDescription = photo.photo?.caption ?: stringResource(R.string.photo_no_caption),
            imageScale = photoContentScale(loaded),
            onError = { loaded = false }
        )
    }
}

@Composable
private fun photoContentScale(loaded: Boolean) = if (loaded) {
    ContentScale.Fit
} else {
    ContentScale.Inside
}

/**
 * Renders the gallery with the first floor plan from FloorPlanProvider.
 */
@Composable
private fun FloorPlanImageGalleryPreview() {
    PreviewAppTheme {
        FloorPlanImageGallery(
            floorPlan = FloorPlanProvider().values.first()
        )
    }
}

/**
 * Renders one gallery for each floor plan that FloorPlanProvider supplies.
 */
@Composable
private fun FloorPlanImageGalleryPreview(
    @PreviewParameter(FloorPlanProvider::class) floorPlan: FloorPlan,
) {
    PreviewAppTheme {
        FloorPlanImageGallery(
            floorPlan = floorPlan
        )
    }
}
