package com.elvotec.base.foundation.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.elvotec.domain.model.AppTheme as DomainAppTheme

/** Whether the screens are drawn dark: the theme's own choice, or the system's for MATCH_SYSTEM and when none is stored. */
fun DomainAppTheme?.isDark(systemInDarkTheme: Boolean): Boolean = when (this) {
    DomainAppTheme.DARK -> true
    DomainAppTheme.LIGHT -> false
    // A stored theme that is still null, because none was chosen or loaded yet, follows the system
    // mode just as MATCH_SYSTEM does.
    DomainAppTheme.MATCH_SYSTEM, null -> systemInDarkTheme
}

/**
 * There are only two fixed palettes, picked by mode alone; the scheme, the locals and the bars
 * must all use the same isDark.
 */
internal fun systemColorsFor(isDark: Boolean): BaseSystemColor = if (isDark) DarkSystemColor else LightSystemColor

internal fun componentColorsFor(isDark: Boolean): BaseComponentColor = if (isDark) DarkComponentColor else LightComponentColor

/** The Material colour scheme filled from the system colours of one mode. */
internal fun colorScheme(isDark: Boolean): ColorScheme = with(systemColorsFor(isDark)) {
    (if (isDark) darkColorScheme() else lightColorScheme()).copy(
        primary = primary,
        onPrimary = onPrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        tertiary = tertiary,
        onTertiary = onTertiary,
        error = error,
        onError = onError,
        background = surface,
        onBackground = onSurface,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = onSurfaceContainer, // the onboarding screens draw their text in it
        onSurfaceVariant = contentOnSurface,
        surfaceContainerLow = surfaceContainerLow,
        surfaceContainer = surfaceContainer,
        surfaceContainerHigh = surfaceContainerHigh,
        surfaceContainerHighest = surfaceContainerHighest,
        outline = outline,
        outlineVariant = outlineVariant,
    )
}

/** Dark or light as the enclosing [AppTheme] resolved it. */
val LocalAppTheme = staticCompositionLocalOf { DarkTheme() }

/**
 * The default is the light palette, so colours read outside any AppTheme come out light.
 */
internal val LocalSystemColor = staticCompositionLocalOf { systemColorsFor(false) }

internal val LocalComponentColor = staticCompositionLocalOf { componentColorsFor(false) }

/** Component colours of the current mode. */
internal val componentColor: BaseComponentColor
    @Composable
    @ReadOnlyComposable
    get() = LocalComponentColor.current

/** The same as [componentColor], for screens that call it as a function. */
@JvmName("componentColorOf")
@Composable
@ReadOnlyComposable
internal fun getComponentColor(): BaseComponentColor = componentColor

/* System colours that Material's scheme has no slot for, read in the current mode. */
val ColorScheme.disabled: Color
    @Composable
    @ReadOnlyComposable
    get() = LocalSystemColor.current.disabled

val ColorScheme.onDisabled: Color
    @Composable
    @ReadOnlyComposable
    get() = LocalSystemColor.current.onDisabled

val ColorScheme.surfaceContainerVariant: Color
    @Composable
    @ReadOnlyComposable
    get() = LocalSystemColor.current.surfaceContainerVariant

/**
 * The app's theme around [content]. [appTheme] gives the stored choice (none: follow the system).
 * On an activity the status bar takes the [statusBar] colour and the navigation bar the
 * [navigationBar] colour (the status bar's when null), with dark or light icons to suit; previews
 * ([isPreview]) leave the window alone.
 */
@Composable
fun AppTheme(
    appTheme: StateFlow<DomainAppTheme?>? = null,
    statusBar: @Composable () -> Color = { componentColor.navigationBarBackground },
    navigationBar: (@Composable () -> Color)? = null,
    isPreview: Boolean = false,
    content: @Composable () -> Unit,
) {
    // With no flow given or a null stored value, the screens follow the system mode, and they
    // recompose when it changes.
    val stored = appTheme?.collectAsState()?.value
    val isDark = stored.isDark(isSystemInDarkTheme())
    // The locals are provided before the bar colours are read, because the default statusBar
    // lambda reads componentColor. Outside this provider it would get the light default, not this
    // mode's colour.
    CompositionLocalProvider(
        LocalAppTheme provides DarkTheme(isDark),
        LocalSystemColor provides systemColorsFor(isDark),
        LocalComponentColor provides componentColorsFor(isDark),
    ) {
        if (!isPreview) {
            val statusBarColor = statusBar()
            // Without its own lambda, the navigation bar takes the status bar's colour.
            val navigationBarColor = navigationBar?.invoke() ?: statusBarColor
            // A composition with no activity in its context chain leaves the window alone.
            val window = LocalContext.current.findActivity()?.window
            val view = LocalView.current
            if (window != null) {
                // SideEffect writes the window only after a composition succeeds, so a theme
                // change repaints the bars without touching the window mid-composition.
                SideEffect {
                    @Suppress("DEPRECATION")
                    window.statusBarColor = statusBarColor.toArgb()
                    @Suppress("DEPRECATION")
                    window.navigationBarColor = navigationBarColor.toArgb()
                    WindowCompat.getInsetsController(window, view).apply {
                        // A light bar gets dark icons. For example, white (luminance 1.0) gives
                        // dark icons and black (0.0) gives light ones; exactly 0.5 counts as dark.
                        isAppearanceLightStatusBars = statusBarColor.luminance() > 0.5f
                        isAppearanceLightNavigationBars = navigationBarColor.luminance() > 0.5f
                    }
                }
            }
        }
        // The scheme comes from the same isDark as the locals, so Material and custom colours
        // never mix modes.
        MaterialTheme(
            colorScheme = colorScheme(isDark),
            typography = Typography(),
            shapes = Shapes,
            content = content,
        )
    }
}

/** The theme for previews: dark or light as asked, the window untouched. */
@Composable
fun PreviewAppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) = AppTheme(
    appTheme = MutableStateFlow(if (darkTheme) DomainAppTheme.DARK else DomainAppTheme.LIGHT),
    isPreview = true,
    content = content,
)

/** Previews in the light and the dark theme. */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class AppThemePreviews

/** Light and dark theme states for previews. */
class DarkModeProvider : PreviewParameterProvider<StateFlow<DomainAppTheme>> {
    /**
     * Light comes first, then dark, so previews list them in that order.
     */
    override val values: Sequence<StateFlow<DomainAppTheme>> =
        sequenceOf(MutableStateFlow(DomainAppTheme.LIGHT), MutableStateFlow(DomainAppTheme.DARK))
}

/** The app's colours under the design system's own names: [RentioColors.accent] marks actions. */
object Rentio {
    /**
     * The accent is read from the scheme's secondary colour on each access, so it follows the
     * current mode.
     */
    val colors: RentioColors
        @Composable
        @ReadOnlyComposable
        get() = RentioColors(accent = MaterialTheme.colorScheme.secondary)
}

@Immutable
data class RentioColors(val accent: Color)

/**
 * This walks the baseContext chain until it reaches an Activity; it returns null when the chain
 * ends at a context that is not a wrapper.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
