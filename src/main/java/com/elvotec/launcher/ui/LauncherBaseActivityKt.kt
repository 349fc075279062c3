/*
 * Shows the splash Lottie animation centred on a full-screen background and can call back once it
 * has played through. The composition is loaded from a raw resource, and playback follows the
 * iterations, reverse and clip settings in the passed attributes. The resulting progress value
 * both draws each frame and decides when the completion callback runs.
 */
package com.elvotec.launcher.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.theme.componentColor

@Composable
internal fun SplashAnimation(
    animationState: SplashAnimationAttrs,
    onCompleteAction: (() -> Unit)? = null,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.splash)
    )

    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = animationState.iterations,
        reverseOnRepeat = animationState.reverseOnRepeat,
        clipSpec = animationState.clipSpec
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(componentColor.splashBackground)
            .fsUnmask(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
        )
    }

    if (onCompleteAction != null) {
        // Keyed on progress, the effect relaunches on every progress change and calls the callback
        // whenever the new value is at least 1.
        LaunchedEffect(progress) {
            if (progress >= 1.0f) {
                onCompleteAction()
            }
        }
    }
}
