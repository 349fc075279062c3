/*
 * Wraps a caller-drawn favorite icon with a toggle animation. Tapping it runs the caller's
 * callback and starts playback. In the favorite state the icon pulses and four small hearts fly
 * outward; in the other state a one-shot Lottie clip plays. A local playing flag and one Boolean
 * transition targeting favorite && playing drive all the pulse and heart values, so they start and
 * finish together. Callers receive the icon resource, tint, size and alpha, and must wire the
 * supplied click lambda to get the animation.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.gallery.ui.getFavoriteIcon

@Composable
fun FavoriteAnimation(
    favorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (
        unsaveIcon: Int,
        saveIconFilled: Color,
        pulseSize: Dp,
        pulseAlpha: Float,
        onClick: () -> Unit
    ) -> Unit
) {
    Box(modifier = modifier) {
        // Set by the wrapped click and cleared only when the unfavorite clip reaches its end.
        var playing by remember { mutableStateOf(false) }
        // Starts at false, so a click onto favorite moves the target from false to true and each
        // child animation runs from its false value to its true value.
        val transition = updateTransition(favorite && playing, label = "favorite")
        val unsaveIcon = getFavoriteIcon(favorite)
        val saveIconFilled = if (favorite) componentColor.saveIconFilled else componentColor.saveIconEmpty
        // Outside playback the size stays at 20.dp; while playing and favorite it grows from 0.dp
        // back to 20.dp, which gives the pulse.
        val pulseSize = if (playing && favorite) transition.iconSize() else 20.dp
        // Opacity follows the same pattern: 0 to 1 during the pulse, 1 otherwise.
        val pulseAlpha = if (playing && favorite) transition.iconAlpha() else 1f
        content(
            unsaveIcon,
            saveIconFilled,
            pulseSize,
            pulseAlpha
        ) {
            // The caller's callback runs before playback is flagged, so the next composition sees
            // the toggled favorite value together with playing true.
            onClick.invoke()
            playing = true
        }

        if (playing) {
            if (favorite) {
                ExplodingHearts(
                    transition = transition,
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                // composition.value stays null until the raw resource has loaded.
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfavorite))
                val progress by animateLottieCompositionAsState(composition.value)
                LottieAnimation(composition = composition.value)
                // Stop once the unfavorite animation has finished
                if (progress == 1f) {
                    // Clearing the flag removes the clip; the favorite branch has no matching
                    // reset, so after the hearts finish, playing stays true and the hearts remain
                    // fully transparent.
                    playing = false
                }
            }
        }
    }
}

@Composable
private fun Transition<Boolean>.iconSize(): Dp {
    // Runs under the shared favorite transition, so its progress stays in step with the heart
    // offsets and fades.
    val dp by animateDp(
        transitionSpec = { tween() },
        label = "pulse-size"
    ) { playing ->
        if (playing) 20.dp else 0.dp
    }
    return dp
}

@Composable
private fun Transition<Boolean>.iconAlpha(): Float {
    val alpha by animateFloat(
        transitionSpec = { tween() },
        label = "pulse-alpha"
    ) { playing ->
        if (playing) 1f else 0f
    }
    return alpha
}

@Composable
private fun ExplodingHearts(
    transition: Transition<Boolean>,
    modifier: Modifier = Modifier
) {
    // All four hearts share the caller's centered modifier, so each starts over the icon and moves
    // by its own offset; negative y moves upward, and the outer pair is 9.dp while the inner pair
    // uses the 10.dp default.
    ExplodingHeart(
        transition = transition,
        offset = DpOffset(-15.dp, -12.dp),
        size = 9.dp,
        name = "left",
        modifier = modifier
    )
    ExplodingHeart(
        transition = transition,
        offset = DpOffset(-6.dp, -21.dp),
        name = "left-center",
        modifier = modifier
    )
    ExplodingHeart(
        transition = transition,
        offset = DpOffset(6.dp, -21.dp),
        name = "right-center",
        modifier = modifier
    )
    ExplodingHeart(
        transition = transition,
        offset = DpOffset(15.dp, -12.dp),
        name = "right",
        modifier = modifier
    )
}

@Composable
private fun ExplodingHeart(
    transition: Transition<Boolean>,
    offset: DpOffset,
    modifier: Modifier = Modifier,
    name: String = "small",
    size: Dp = 10.dp
) {
    val density = LocalDensity.current
    // The offset modifier takes pixels, so the dp target is converted with the current density; at
    // density 2, DpOffset(-15.dp, -12.dp) becomes IntOffset(-30, -24).
    val offset1 = with(density) {
        IntOffset(
            offset.x.roundToPx(),
            offset.y.roundToPx()
        )
    }
    // The label includes the heart's name so the four animations can be told apart in tooling.
    val iconOffset by transition.animateIntOffset(
        transitionSpec = { tween() },
        label = "$name-offset"
    ) { playing ->
        if (playing) offset1 else IntOffset.Zero
    }
    // Fades opposite to the motion: fully visible at the center and transparent at the end of its
    // flight.
    val iconAlpha by transition.animateFloat(transitionSpec = { tween() }, label = "$name-alpha") { playing ->
        if (playing) 0f else 1f
    }
    Image(
        painter = painterResource(R.drawable.ic_heart_filled),
        contentDescription = null,
        modifier = modifier
            .offset { iconOffset }
            .size(size)
            .graphicsLayer {
                // Reading alpha here and the offset in the offset lambda defers both state reads
                // to placement and drawing, so animation frames skip recomposition.
                this.alpha = iconAlpha
            },
        colorFilter = ColorFilter.tint(componentColor.saveIconFilled)
    )
}

@Composable
@PreviewLightDark
private fun PreviewFavoriteAnimation() {
    var isFavorite by remember {
        mutableStateOf(true)
    }
    AppTheme {
        Box(modifier = Modifier
            .background(Color.LightGray)
            .padding(16.dp)) {
            // The preview toggles its own state, so taps alternate between the heart burst and the
            // unfavorite clip; clickable receives the wrapped click, which also starts playback.
            FavoriteAnimation(favorite = isFavorite,
                onClick = { isFavorite = !isFavorite },
                modifier = Modifier.align(Alignment.Center),
                content = { icon, color, pulseSize, pulseAlpha, onIconClick ->
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(pulseSize)
                            .graphicsLayer { this.alpha = pulseAlpha }
                            .clickable(onClick = onIconClick),
                        colorFilter = ColorFilter.tint(color)
                    )
                }
            )
        }
    }
}
