/*
 * Gives the dark-mode system palette as a singleton that implements BaseSystemColor, with one
 * opaque Color for each role. Several roles share literals, such as surfaceContainer,
 * surfaceContainerHigh, surfaceContainerHighest and outline.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

object DarkSystemColor : BaseSystemColor {
    override val primary: Color = Color(0xFFBB0011)

    override val surfaceContainer: Color = Color(0xFF373839)
    override val surface: Color = Color(0xFF17181C)
    override val surfaceContainerLow: Color = Color(0xFF000000)

    /**
     * The type is left out here, so it is inferred as Color from the initializer and must still
     * match the interface's declared type.
     */
    override val surfaceContainerHigh = Color(0xFF373839)
    override val surfaceContainerVariant = Color(0xFF000000)

    override val surfaceContainerHighest: Color = Color(0xFF373839)
    override val onSurfaceContainerHighest: Color = Color(0xFFE5E5E8)

    override val outline: Color = Color(0xFF373839)
    override val outlineVariant: Color = Color(0xFF373839)

    override val onSurfaceContainer = Color(0xFFFFFFFF)
    override val onSurface: Color = Color(0xFFE5E5E8)
    override val onPrimary: Color = Color(0xFFFFFFFF)
    override val onSecondary: Color = Color(0xFF000000)

    override val error: Color = Color(0xFFFF576B)
    override val onError: Color = Color(0xFFFFFFFF)

    override val secondary: Color = Color(0xFFFFFFFF)
    override val tertiary: Color = Color(0xFF92C8F6)
    /**
     * Same literal as surface; the two stay equal only while both are edited together.
     */
    override val disabled: Color = Color(0xFF17181C)
    override val onDisabled: Color = Color(0xFF58585A)
    override val onTertiary: Color = Color(0xFFFFFFFF)
    override val information: Color = Color(0xFF9F2DB4)
    override val onInformation: Color = Color(0xFFFFFFFF)
    override val contentOnSurface: Color = Color(0xFFE5E5E8)
}
