/*
 * Holds Lottie playback settings: repeat count, frame clip range, and whether repeats reverse
 * direction.
 */
package com.elvotec.launcher.ui

import com.airbnb.lottie.compose.LottieClipSpec

data class SplashAnimationAttrs(
    val iterations: Int,
    val clipSpec: LottieClipSpec.Frame,
    val reverseOnRepeat: Boolean
)
