/*
 * Draws loading indicators and grey skeleton placeholders for Compose screens. There are two modal
 * spinners that block input while the caller passes visible as true, an inline spinner, and
 * skeleton layouts for a listing list and a sort bar. There is also an animated shimmer overlay.
 * The skeletons are built from small flat or rounded boxes (LoadingBox, LoadingTextBox,
 * LoadingCardButtonBox) coloured from MaterialTheme. The only state is each dialog's visibility
 * flag and the shimmer's infinite transition.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.surfaceContainerVariant

@Composable
fun RentLoadingDialog(visible: Boolean = false) {
    // The flag is reassigned from visible on every recomposition, so the caller's argument decides
    // whether the dialog shows; the dismiss callback clears it only until the next recomposition.
    val showProgress = remember { mutableStateOf(false) }
    showProgress.value = visible

    if (showProgress.value) {
        // Back press and outside taps are switched off, so the spinner stays up until the caller
        // passes false.
        Dialog(
            onDismissRequest = { showProgress.value = false },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceBright,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.tertiary)
            }
        }

    }
}

@Composable
fun RentLoadingBlockingScreen(visible: Boolean = false) {
    val showProgress = remember { mutableStateOf(false) }
    showProgress.value = visible

    if (showProgress.value) {
        // Same visibility handling as RentLoadingDialog, but the content fills the dialog's
        // available size with a 40% black scrim and centres a fixed white box instead of a themed
        // one.
        Dialog(onDismissRequest = { showProgress.value = false }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.tertiary)
                }
            }
        }
    }
}

@Composable
fun LoadingScreen() {
    // Not a dialog: it spans its parent's width, sits 32dp below the top and does not block input.
    Box(modifier = Modifier.fillMaxWidth().padding(top = 32.dp), contentAlignment = Alignment.Center) {
        // The test tag lets UI tests find this spinner through semantics.
        CircularProgressIndicator(modifier = Modifier.semantics {
            testTag = "pdp_loading_indicator"

        }, color = MaterialTheme.colorScheme.tertiary)
    }
}

@Composable
fun LoadingListingList(spacing: Dp) {
    // Scrolls vertically, so the three cards can be scrolled if they are taller than the screen;
    // spacing is the gap between cards.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerVariant)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingListingCard()
        LoadingListingCard()
        LoadingListingCard()
    }
}

/**
 * Skeleton of one listing card: a flat bar on top, then a row split in half by weight, with three
 * text lines and a button block on the left and an image-shaped block on the right.
 */
@Composable
private fun LoadingListingCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = null,
    ) {
        // One padding value shared by the top bar, both halves and the gaps in the left column.
        val newSpacing = 16.dp
        // Padding comes before height and background, so only a 12dp strip is tinted and the 16dp
        // around it keeps the card colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(newSpacing)
                .height(12.dp)
                .background(MaterialTheme.colorScheme.outline)
        )
        Row {
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(newSpacing),
                verticalArrangement = Arrangement.spacedBy(newSpacing)
            ) {
                LoadingTextBox(modifier = Modifier.fillMaxWidth())
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Fractions are of the left column's inner width: in a 360dp card each half is
                    // 180dp, minus 32dp of padding leaves 148dp, so the lines are about 114dp and
                    // 89dp.
                    LoadingTextBox(modifier = Modifier.fillMaxWidth(0.77f))
                    LoadingTextBox(modifier = Modifier.fillMaxWidth(0.6f))
                }
                LoadingCardButtonBox(modifier = Modifier.fillMaxWidth())
            }

            // aspectRatio follows the padding, so the 166/150 ratio applies to the padded width: a
            // 148dp-wide block comes out about 134dp tall.
            LoadingCardButtonBox(
                modifier = Modifier
                    .weight(0.5f)
                    .height(IntrinsicSize.Max)
                    .padding(newSpacing)
                    .aspectRatio(166 / 150f)
            )
        }
    }
}

/**
 * Skeleton of a sort bar: two 40dp blocks pushed to the left and right edges by a weighted Spacer,
 * a divider, then two 14dp text lines in a 24dp row.
 */
@Composable
fun LoadingSortBox() {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            LoadingCardButtonBox(modifier = Modifier.width(97.dp), height = 40.dp)
            Spacer(Modifier.weight(1f))
            LoadingCardButtonBox(modifier = Modifier.width(144.dp), height = 40.dp)
        }

        RentDivider()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 4.dp)
                .height(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LoadingTextBox(modifier = Modifier.width(124.dp), height = 14.dp)
            Spacer(Modifier.weight(1f))
            LoadingTextBox(modifier = Modifier.width(108.dp), height = 14.dp)
        }
    }
}

/**
 * Flat bar of fixed width. Padding is applied before width and height, so the tinted area is
 * exactly width by height and the padding stays untinted. The default padding has no bottom inset.
 */
@Composable
fun LoadingBox(
    height: Dp = 12.dp,
    width: Dp,
    padding:PaddingValues=PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .width(width)
            .height(height)
            .background(MaterialTheme.colorScheme.outline)
    )
}


/**
 * Same bar, but it fills the width left after padding: in a 360dp parent the default padding
 * leaves a 328dp bar.
 */
@Composable
fun LoadingBox(
    height: Dp = 12.dp,
    padding:PaddingValues=PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
) {
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth()
            .height(height)
            .background(MaterialTheme.colorScheme.outline)
    )
}

/**
 * The caller's modifier comes first, so its width or fill fraction sets the size, while this
 * function fixes the height and draws a rounded surfaceContainer background.
 */
@Composable
fun LoadingTextBox(modifier: Modifier = Modifier, height: Dp = 14.dp) {
    Box(
        modifier = modifier
            .height(height)
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                RoundedCornerShape(4.dp)
            )
    )
}

/**
 * Same as LoadingTextBox except for the 50dp default height.
 */
@Composable
fun LoadingCardButtonBox(modifier: Modifier = Modifier, height: Dp = 50.dp) {
    Box(
        modifier = modifier
            .height(height)
            .background(
                MaterialTheme.colorScheme.surfaceContainer,
                RoundedCornerShape(4.dp)
            )
    )
}

/**
 * Draws a moving diagonal band of white over the area given by modifier; the Box has no other
 * content, so its size comes only from modifier.
 */
@Composable
fun ShimmerEffect(
    modifier: Modifier,
    gradientWidth: Int = 500,
    height: Float = 270f,
    durationMillis: Int = 1000
) {
    // Alpha rises to full white in the middle and falls back symmetrically, so the band has a
    // bright centre.
    val shimmerColors = listOf(
        Color.White.copy(alpha = 0.3f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 1.0f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 0.3f),
    )

    val transition = rememberInfiniteTransition(label = "")

    // The value runs linearly from 0 to durationMillis + gradientWidth in durationMillis ms, then
    // restarts at 0. With the defaults it covers 0 to 1500 in one second; because durationMillis
    // also sets the distance, a value of 2000 sweeps 2500 in two seconds.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + gradientWidth).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis, easing = LinearEasing
            ), repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )

    // Offsets are in pixels. The band is gradientWidth wide and slants down over height. With the
    // defaults it lies at x -500 to 0 at the start and at 1000 to 1500 at the end. Beyond both
    // ends the default clamp mode repeats the 0.3-alpha end colour.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(x = translateAnimation.value - gradientWidth, y = 0f),
        end = Offset(x = translateAnimation.value, y = height)
    )

    Box(modifier = modifier) {
        // matchParentSize sizes the Spacer to the Box without taking part in the Box's own
        // measurement.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(brush)
        )
    }
}

/**
 * Preview of one listing card under AppTheme, rendered across dynamic colour schemes.
 */
@PreviewDynamicColors
@Composable
private fun LoadingSRPCardPreview() {
    AppTheme {
        LoadingListingCard()
    }
}
