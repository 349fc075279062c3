/*
 * Shows listings as a stack of cards where only the top card renders the caller's content, and the
 * cards behind it are narrower, fainter, raised placeholders. ListingStackCarousel keeps a state
 * list of CarouselListingItem entries and rebuilds it each time listings changes. When it
 * rebuilds, it keeps the old top card with visibility false so that card slides out while the
 * others move to their new positions. Each CarouselCard derives its scale, alpha and vertical
 * offset from its index and animates to the new values when that index changes.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * This is a specialized stack carousel ui, where users can view listings one by one on card
 */

// Converts a Dp value to pixels using the current composition density.
@Composable
private fun Dp.toPx(): Float = value * LocalDensity.current.density

/**
 * Draws at most itemsShown listings; the first listing's id goes to trackListingOnScreen on every
 * change of listings, including the first composition.
 */
@Composable
fun ListingStackCarousel(
    modifier: Modifier = Modifier,
    listings: List<Listing>,
    itemsShown: Int = 4,
    trackListingOnScreen: (String) -> Unit,
    content: @Composable (Listing) -> Unit
) {
    // Remembered without a key, so it survives new listings values; the effect below rebuilds it
    // by comparing against its current contents.
    val carouselItems = remember {
        mutableStateListOf<CarouselListingItem>()
    }

    Box(modifier = modifier) {
        // Reversed order composes index 0 last, so it draws above the cards behind it. Keying by
        // listing id lets a card moving from index 1 to 0 keep its remembered depth and
        // Animatables, so it animates instead of restarting.
        carouselItems.indices.reversed().forEach {
            key(carouselItems[it].listing.id) {
                CarouselCard(carouselItems[it], content)
            }
        }
    }

    LaunchedEffect(listings) {
        listings.firstOrNull()?.let {
            trackListingOnScreen(it.id)
        }
        // First fill: every card is visible and starts at its final index, so nothing moves.
        if (carouselItems.isEmpty()) {
            listings.take(itemsShown).forEachIndexed { index, item ->
                carouselItems.add(
                    CarouselListingItem(
                        index = index,
                        item,
                        true
                    )
                )
            }
        } else {
            // Drops a card still exiting from an earlier update, so only the latest outgoing card
            // is kept.
            carouselItems.removeIf { !it.visibility }
            // The current top card with visibility false, so AnimatedVisibility runs its
            // slide-out; it keeps index 0 and is placed first, so it draws above the new top card
            // while it leaves.
            val currentItem = carouselItems.firstOrNull()?.copy(
                visibility = false
            )
            val list = arrayListOf<CarouselListingItem>()
            listings.take(itemsShown).forEachIndexed { index, item ->
                list.add(CarouselListingItem(index, item))
            }
            carouselItems.clear()
            if (currentItem != null) {
                carouselItems.add(currentItem)
            }
            carouselItems.addAll(list)
        }
    }

}

@Composable
private fun CarouselCard(
    item: CarouselListingItem,
    content: @Composable (Listing) -> Unit
) {
    // Depth selects real content or a placeholder in the Crossfade; it starts at the first index
    // and is changed only by the effect below.
    val depthState = remember {
        mutableIntStateOf(item.index)
    }
    // Scales width and, through graphicsLayer, alpha: index 0 gives 1, index 3 gives 0.7.
    val scaleX = remember {
        Animatable(1f - depthState.intValue * 0.1f)
    }
    // Offset in dp; negative values raise deeper cards, so index 2 gives -28dp.
    val topOffset = remember {
        Animatable(depthState.intValue * -14f)
    }
    val cs = rememberCoroutineScope()

    AnimatedVisibility(
        visible = item.visibility,
        enter = fadeIn(animationSpec = spring()),
        exit = slideOutVertically(
            animationSpec = tween(500),
            targetOffsetY = { it }
        ) + fadeOut(tween(500))
    ) {
        // translationY is in pixels, so the dp offset goes through toPx first.
        Box(
            modifier = Modifier
                .scale(
                    scaleX = scaleX.value,
                    scaleY = 1f
                )
                .graphicsLayer(
                    alpha = scaleX.value,
                    translationY = topOffset.value.dp.toPx(),
                    shadowElevation = 20.5f,
                    shape = RoundedCornerShape(8.dp),
                    clip = true
                )
                .shadow(
                    elevation = 2.8f.dp,
                    shape = RoundedCornerShape(8.dp),
                    ambientColor = Color.Black.copy(alpha = .8f),
                    spotColor = Color.Black.copy(alpha = 0.3f)
                )
        ) {
            Crossfade(
                targetState = depthState.intValue,
                animationSpec = tween(durationMillis = 450),
                label = ""
            ) {
                // Only depth 0 shows the listing; a card that reaches depth 0 crossfades from the
                // placeholder over 450ms.
                if (it == 0) {
                    content(item.listing)
                } else {
                    DefaultCard()
                }
            }
        }
    }

    // Runs on first composition and on each index change; scale and offset animate in parallel
    // over 450ms, e.g. index 1 to 0 takes scale 0.9 to 1 and offset -14dp to 0.
    LaunchedEffect(key1 = item.index) {
        depthState.intValue = item.index
        cs.launch {
            listOf(
                async {
                    scaleX.animateTo(
                        1f - (item.index * 0.1f),
                        animationSpec = tween(450)
                    )
                },
                async {
                    topOffset.animateTo(
                        item.index * -14f,
                        animationSpec = tween(450)
                    )
                },
            ).awaitAll()
        }
    }

}

/**
 * Placeholder for the cards behind the top one: a fixed-height card filled and bordered with the
 * outline color, with an empty column.
 */
@Composable
private fun DefaultCard(height: Dp = 218.dp) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults
            .cardColors(
                containerColor = MaterialTheme.colorScheme.outline
            ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

        }
    }
}


@Composable
@Preview
private fun StackCarouselSamplePreview() {
    AppTheme {
    }
}
