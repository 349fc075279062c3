/*
 * Defines the base palette: each role has a colour and an on-colour for content drawn over it.
 * Many roles alias another entry instead of holding their own value, so they follow any edit to
 * that entry.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

internal object SystemColor {
    val primary = Color(0xFFEB001B)
    val onPrimary = Color(0xFFFFFFFF)
    val secondary = Color(0xFF3D6F99)
    val onSecondary = Color(0xFFFFFFFF)
    val tertiary = Color(0xFF58585A)
    val onTertiary = Color(0xFFFFFFFF)
    val disabled = Color(0xFFF5F5F6)
    val onDisabled = Color(0xFFBEBEC4)
    val error = Color(0xFFD8061F)
    val onError = Color(0xFFFFFFFF)
    val information = Color(0xFF7C238C)
    val onInformation = Color(0xFFFFFFFF)
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF000000)
    /**
     * Background, surfaceContainerLow and surfaceContainerHigh all take surface's value, so
     * changing surface recolours all of them.
     */
    val background = surface
    val onBackground = onSurface
    val surfaceContainerLow = surface
    /**
     * Both surfaceContainer and surfaceContainerHighest take disabled's value.
     */
    val surfaceContainer = disabled
    val onSurfaceContainer = Color(0xFF373839)
    val surfaceContainerHigh = surface
    val surfaceContainerHighest = disabled
    val onSurfaceContainerHighest = tertiary
    val contentOnSurface = tertiary
    val outline = Color(0xFFE5E5E8)
    val outlineVariant = outline
    /**
     * The only entry here whose alpha byte is not FF.
     */
    val semitransparentBlack = Color(0x80000000)
}
