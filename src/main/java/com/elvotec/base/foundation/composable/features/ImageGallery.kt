/*
 * Shows a listing's photos: a placeholder when the list is empty, a single image when there is one
 * photo or single-image mode is on, and otherwise a horizontal carousel with a counter badge. The
 * carousel works out which photo is current from the lazy row's layout, formats it with the total
 * through a string resource, and copies that text into a remembered state that the badge reads. An
 * optional callback fires once, on the first change of the scroll offset after the initial value.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.domain.model.Photo

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

@Composable
fun ImageGallery(
    list: List<Photo>,
    itemSpacing: Dp = 6.dp,
    singleImageMode: Boolean = false,
    itemWidth: Dp = 327.dp,
    itemHeight: Dp = 218.dp,
    onScrolled: (() -> Unit)? = null,
) {
    val placeHolderImage = painterResource(R.drawable.ic_not_available)

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        if (list.isNotEmpty()) {
            // With singleImageMode set, only list[0] is shown even if more photos exist, and
            // itemWidth and itemHeight are not applied here.
            if (list.size == 1 || singleImageMode) {
                RentAsyncImage(
                    model = ListingPhoto(list[0]),
                    contentDescription = "listing_image",
                )
            } else {
                // The enclosing BoxScope is passed on so the counter badge can align itself to
                // this Box's bottom end.
                ImagesCarousel(
                    this,
                    list,
                    itemSpacing,
                    itemWidth,
                    itemHeight,
                    onScrolled,
                )
            }
        } else {
            // ContentScale.None draws the placeholder at its intrinsic size inside the full-size
            // bounds.
            Image(
                painter = placeHolderImage,
                contentDescription = stringResource(R.string.photo_no_caption),
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.None,
            )
        }
    }
}

@Composable
private fun ImagesCarousel(
    scope: BoxScope,
    list: List<Photo>,
    itemSpacing: Dp,
    itemWidth: Dp,
    itemHeight: Dp,
    onScrolled: (() -> Unit)? = null,
) {
    val imagesCount = list.size
    // Formats the starting text for position 1 of imagesCount; only the first composition uses it,
    // because the remember below ignores later values.
    val initialCounterValue = updateGalleryCount(1, imagesCount)
    val counter: MutableState<String> = remember { mutableStateOf(initialCounterValue) }
    val listState = rememberLazyListState()
    // The result is 1-based, and is 1 when nothing is visible yet.
    val currentIndex = currentImageGalleryItem(listState)
    val updatedCounter = updateGalleryCount(currentIndex, imagesCount)
    LazyRow(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // Keys join the position with the photo's hash, so equal photos at different positions
        // still get distinct keys.
        itemsIndexed(
            items = list,
            key = { index, photo -> "$index:${photo.hashCode()}" },
        ) { _, photo ->
            RentAsyncImage(
                model = ListingPhoto(photo),
                contentDescription = "listing_image",
                modifier = Modifier.size(width = itemWidth, height = itemHeight),
            )
        }
    }
    GalleryCounter(scope, counter)
    // Keyed on the formatted text, the effect relaunches only when the displayed string would
    // change, then writes it into the state the badge reads.
    LaunchedEffect(updatedCounter) {
        counter.value = updatedCounter
    }
    if (onScrolled != null) {
        // Report only the first scroll after the initial emission.
        LaunchedEffect(key1 = listState) {
            // snapshotFlow emits the current offset when collection starts; drop(1) skips that
            // value, and first() ends collection after the next one, so onScrolled runs at most
            // once while this effect stays active.
            snapshotFlow { listState.firstVisibleItemScrollOffset }
                .drop(1)
                .onEach {
                    onScrolled.invoke()
                }
                .first()
        }
    }
}

@Composable
private fun GalleryCounter(
    scope: BoxScope,
    counter: MutableState<String>
) {
    // align is only available inside a BoxScope, which is why the scope is passed in rather than
    // used implicitly.
    with(scope) {
        Box(
            modifier = Modifier
                .padding(
                    end = 16.dp,
                    bottom = 8.dp
                )
                .align(Alignment.BottomEnd)
                .background(
                    MaterialTheme.colorScheme.onSurface
                        .copy(0.5f),
                    RoundedCornerShape(28.dp)
                )
        ) {
            // Reading counter.value here subscribes the text to the state written by the
            // carousel's LaunchedEffect.
            Text(
                text = counter.value,
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 6.dp
                    )
                    .semantics(
                        mergeDescendants = false
                    ) { testTag = "photo_index" },
                color = (MaterialTheme.colorScheme.surface),
                style = MaterialTheme.typography.rentBody3
            )
        }
    }
}

/**
 * Must be composable because stringResource resolves against the current configuration; the
 * resource receives the current position and the total as format arguments.
 */
@Composable
private fun updateGalleryCount(
    currentItem: Int,
    imagesCount: Int
): String =
    stringResource(
        R.string.gallery_counter,
        currentItem,
        imagesCount,
    )

/**
 * derivedStateOf recomputes on every layout change but only notifies readers when the resulting
 * index changes, which keeps scrolling from recomposing the carousel on every frame.
 */
@Composable
private fun currentImageGalleryItem(listState: LazyListState) =
    remember {
        derivedStateOf {
            val items = listState.layoutInfo.visibleItemsInfo
            if (items.isEmpty())
                1
            else
                if (items.size == 1) {
                    // With one visible item, its zero-based index plus one is the current
                    // position.
                    items.map { it.index }[0] + 1
                } else {
                    // The second visible item counts as current once more than 40% of it is shown.
                    val secondVisibilityPercent = horizontalVisibilityPercent(listState, items[1])
                    if (secondVisibilityPercent > 40f)
                        items.map { it.index }[1] + 1
                    else
                        items.map { it.index }[0] + 1
                }
        }
    }.value

// Share of the item's width that lies inside the viewport, in percent.
private fun horizontalVisibilityPercent(
    listState: LazyListState,
    info: LazyListItemInfo
) = maxOf(
    0f,
    100f - (maxOf(
        0,
        listState.layoutInfo.viewportStartOffset - info.offset,
    ) + maxOf(
        0,
        (info.offset + info.size - listState.layoutInfo.viewportEndOffset)
    )) * 100f / info.size
)
