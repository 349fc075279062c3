/*
 * Supplies the light-theme values of the BaseSystemColor contract as a singleton of fixed, fully
 * opaque ARGB constants. They are mostly grouped as a role and its on-role partner, such as
 * primary and onPrimary, and the object holds no logic or mutable state.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

object LightSystemColor : BaseSystemColor {
    /**
     * Same literal as several LightComponentColor properties, including bottomBarSelectedItem and
     * splashBackground; changing it here does not change them.
     */
    override val primary = Color(0xFFEB001B)
    override val onPrimary = Color(0xFFFFFFFF) /* white */
    override val secondary = Color(0xFF3D6F99)
    override val onSecondary = Color(0xFFFFFFFF) /* white */
    override val tertiary = Color(0xFF528DBF)
    override val onTertiary = Color(0xFFFFFFFF) /* white */
    override val disabled = Color(0xFFF5F5F6) /* white-smoke */
    override val onDisabled = Color(0xFFBEBEC4)
    override val error = Color(0xFFD8061F)
    override val onError = Color(0xFFFFFFFF) /* white */
    override val information = Color(0xFF9F2DB4)
    override val onInformation = Color(0xFFFFFFFF) /* white */
    override val surface = Color(0xFFFFFFFF) /* white */
    override val onSurface = Color(0xFF000000) /* black */
    override val surfaceContainerLow = Color(0xFFFFFFFF) /* white */
    override val surfaceContainer = Color(0xFFF5F5F6) /* white-smoke */
    /**
     * outline, outlineVariant and surfaceContainerVariant all hold 0xFFE5E5E8, so the three are
     * interchangeable as they stand.
     */
    override val surfaceContainerVariant = Color(0xFFE5E5E8)
    override val onSurfaceContainer = Color(0xFF373839)
    override val surfaceContainerHigh = Color(0xFFFFFFFF) /* white */
    override val surfaceContainerHighest = Color(0xFFF5F5F6) /* white-smoke */
    override val onSurfaceContainerHighest = Color(0xFF58585A)
    override val contentOnSurface = Color(0xFF58585A)
    override val outline = Color(0xFFE5E5E8)
    override val outlineVariant = Color(0xFFE5E5E8)
}
