/*
 * Wraps Compose's AnimatedVisibility in two shorthand composables: one fades content in and out,
 * and one slides it vertically using a tween whose length the caller chooses. In both, content
 * stays composed while the exit animation runs.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Uses the default fade specs. The modifier is applied to the animated container rather than to
 * the content.
 */
@Composable
fun ShowFadeAnimated(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        content()
    }
}

@Composable
fun ShowSlideAnimated(
    visible: Boolean,
    durationMillis: Int = 500,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = durationMillis),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = durationMillis),
            targetOffsetY = { it }
        ),
    ) {
        content()
    }
}
