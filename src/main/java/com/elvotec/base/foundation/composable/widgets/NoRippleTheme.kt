/*
 * Supplies a ripple theme whose colour is unspecified and whose four alpha values are all zero, so
 * ripples drawn under it stay invisible.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
