/*
 * Declares the system-level Compose color roles a theme must supply, mostly in pairs of a role and
 * its on-counterpart for content drawn on that role.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

internal interface BaseSystemColor {
    val primary: Color
    val onPrimary: Color
    val surface: Color
    val onSurface: Color
    val surfaceContainerLow: Color
    /**
     * Surface container colors come in four tiers from Low to Highest, plus a variant declared
     * below.
     */
    val surfaceContainer: Color
    val surfaceContainerHigh: Color
    val surfaceContainerHighest: Color
    /** variant of surface container */
    val surfaceContainerVariant: Color
    val onSurfaceContainer: Color
    val onSurfaceContainerHighest: Color
    val contentOnSurface: Color
    val secondary: Color
    val onSecondary: Color
    val tertiary: Color
    val onTertiary: Color
    val disabled: Color
    val onDisabled: Color
    val error: Color
    val onError: Color
    val outlineVariant: Color
    val outline: Color
    val information: Color
    val onInformation: Color
}
