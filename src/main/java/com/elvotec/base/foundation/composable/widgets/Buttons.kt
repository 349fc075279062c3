/*
 * Button composables built on Material 3 that share one 4dp rounded shape, a 48dp minimum height
 * and a CompositionLocal for uppercase labels. RentPrimaryButton and RentSecondaryButton provide
 * their uppercase flag around the content, and ButtonLabel reads it, so RentPrimaryButtonText and
 * RentPrimaryButtonTextBig follow the enclosing button rather than taking a flag of their own. The
 * async variants share rememberAsyncClick, which launches the suspending click in the
 * composition's coroutine scope and exposes a running flag. That flag swaps the content for a
 * progress indicator and drops repeat clicks. The pressed colour of the primary and round
 * colour-changing buttons comes from observing their own MutableInteractionSource.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.disabled
import com.elvotec.base.foundation.theme.onDisabled
import com.elvotec.base.foundation.theme.rentButton
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader4
import kotlinx.coroutines.launch

/**
 * Shared by the primary, secondary, custom outlined and bordered icon buttons.
 */
private val RentButtonShape = RoundedCornerShape(4.dp)
/**
 * Minimum height of the filled and outlined buttons; taller content still grows them, since
 * heightIn sets only a lower bound.
 */
private val RentButtonMinHeight = 48.dp

/** Whether [RentPrimaryButtonText] inside a button writes its label in capitals. */
private val LocalButtonUppercase = staticCompositionLocalOf { false }

/** The filled button in the primary colour; darker while pressed, greyed out when not [enabled]. */
@Composable
fun RentPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    uppercase: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // The interaction source is remembered so the same one reaches Button on every recomposition;
    // the pressed state read from it switches the container colour.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = RentButtonMinHeight),
        enabled = enabled,
        shape = RentButtonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (pressed) componentColor.buttonPrimaryPressedBackground else MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.disabled,
            disabledContentColor = MaterialTheme.colorScheme.onDisabled,
        ),
        interactionSource = interactionSource,
    ) {
        // Sets the uppercase flag only for this content; a label outside any such button reads the
        // default false.
        CompositionLocalProvider(LocalButtonUppercase provides uppercase) { content() }
    }
}

/** [RentPrimaryButton] with a plain label. */
@Composable
fun RentPrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = RentPrimaryButton(onClick = onClick, modifier = modifier, enabled = enabled) { RentPrimaryButtonText(text) }

/**
 * Runs the suspending [onClick] in the composition's scope, one run at a time: while a run is in
 * progress the returned flag is true and further clicks are ignored.
 */
@Composable
private fun rememberAsyncClick(onClick: suspend () -> Unit): Pair<Boolean, () -> Unit> {
    // This scope is cancelled when the caller leaves composition, which cancels a running onClick;
    // the finally block still runs then.
    val scope = rememberCoroutineScope()
    var running by remember { mutableStateOf(false) }
    // The returned lambda reads running when it is called, not when it is created, so it sees a
    // run started by an earlier click.
    return running to {
        if (!running) {
            // running is set before launch returns, so a second tap in the same frame already
            // finds it true and is ignored.
            running = true
            scope.launch {
                try {
                    onClick()
                } finally {
                    // Cleared in finally so the button takes clicks again after onClick returns,
                    // throws or is cancelled.
                    running = false
                }
            }
        }
    }
}

/**
 * [RentPrimaryButton] for suspending work: while [onClick] runs (or while [loadingStateActive]) it
 * shows a progress indicator in place of its content and takes no further clicks.
 */
@Composable
fun RentPrimaryAsyncButton(
    onClick: suspend () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loadingStateActive: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    val (running, click) = rememberAsyncClick(onClick)
    // loadingStateActive lets the caller show the loading look for work it tracks itself. Clicks
    // are dropped either way, while enabled stays as passed, so the button keeps its enabled
    // colours while loading.
    val loading = running || loadingStateActive
    // This wrapper drops clicks during loading driven only by loadingStateActive, which
    // rememberAsyncClick's own guard does not see.
    RentPrimaryButton(onClick = { if (!loading) click() }, modifier = modifier, enabled = enabled) {
        // The indicator takes the button's current content colour, so it matches the label it
        // replaces.
        if (loading) RentAsyncButtonLoading(color = LocalContentColor.current) else content()
    }
}

/** [RentPrimaryAsyncButton] with a plain label. */
@Composable
fun RentPrimaryAsyncButton(
    onClicked: suspend () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = RentPrimaryAsyncButton(onClick = onClicked, modifier = modifier, enabled = enabled) { RentPrimaryButtonTextBig(text) }

/** The progress indicator an async button shows while its work runs. */
@Composable
fun RentAsyncButtonLoading(
    color: Color,
    modifier: Modifier = Modifier,
) = CircularProgressIndicator(modifier = modifier.size(20.dp), color = color, strokeWidth = 2.dp)

/** Label of a primary button. */
@Composable
fun RentPrimaryButtonText(text: String, modifier: Modifier = Modifier) =
    ButtonLabel(text, modifier, MaterialTheme.typography.rentButton)

/** Larger label of a primary button. */
@Composable
fun RentPrimaryButtonTextBig(text: String, modifier: Modifier = Modifier) =
    ButtonLabel(text, modifier, MaterialTheme.typography.rentSubheader2)

/**
 * Kotlin's uppercase() uses the root locale, so the capitals do not follow the device language's
 * casing rules.
 */
@Composable
private fun ButtonLabel(text: String, modifier: Modifier, style: TextStyle) = Text(
    text = if (LocalButtonUppercase.current) text.uppercase() else text,
    modifier = modifier,
    style = style,
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
)

/** Content of a primary button in the small label style. */
@Composable
fun RentPrimaryButtonTextSmall(content: @Composable () -> Unit) =
    androidx.compose.material3.ProvideTextStyle(MaterialTheme.typography.rentSubheader4, content)

/** An icon in a button, spaced from the label on the side away from it. */
@Composable
fun RentPrimaryButtonIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    color: Color = LocalContentColor.current,
    position: RentPrimaryButtonPosition = RentPrimaryButtonPosition.LEFT,
) = Icon(
    painter = painterResource(iconRes),
    contentDescription = contentDescription,
    modifier = modifier.padding(
        start = if (position == RentPrimaryButtonPosition.RIGHT) 8.dp else 0.dp,
        end = if (position == RentPrimaryButtonPosition.LEFT) 8.dp else 0.dp,
    ),
    tint = color,
)

/** Colours of an outlined secondary button. */
data class SecondaryButtonColors(val container: Color, val content: Color, val border: Color)

/** Secondary colours: outline and label in the secondary colour on the surface, or [inverted]. */
@Composable
fun getSecondaryButtonColors(inverted: Boolean = false): SecondaryButtonColors = with(MaterialTheme.colorScheme) {
    // The inverted colours, which are also used when a button is selected, fill the button in the
    // secondary colour with the on-secondary label.
    if (inverted) {
        SecondaryButtonColors(container = secondary, content = onSecondary, border = secondary)
    } else {
        SecondaryButtonColors(container = surface, content = secondary, border = secondary)
    }
}

/**
 * The outlined button in the secondary colour. [isSelected] and [inverted] fill it;
 * [backgroundColorTransparent] leaves the page showing through.
 */
@Composable
fun RentSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inverted: Boolean = false,
    isSelected: Boolean = false,
    uppercase: Boolean = false,
    backgroundColorTransparent: Boolean = false,
    colors: SecondaryButtonColors = getSecondaryButtonColors(inverted || isSelected),
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.heightIn(min = RentButtonMinHeight),
    enabled = enabled,
    shape = RentButtonShape,
    colors = ButtonDefaults.outlinedButtonColors(
        containerColor = if (backgroundColorTransparent) Color.Transparent else colors.container,
        contentColor = colors.content,
        disabledContainerColor = MaterialTheme.colorScheme.disabled,
        disabledContentColor = MaterialTheme.colorScheme.onDisabled,
    ),
    border = BorderStroke(1.dp, if (enabled) colors.border else MaterialTheme.colorScheme.onDisabled),
) {
    // Same uppercase scoping as the primary button; the async secondary button does not pass this
    // flag, so its labels keep their case.
    CompositionLocalProvider(LocalButtonUppercase provides uppercase) { content() }
}

/**
 * [RentSecondaryButton] for suspending work, which takes no clicks while [onClick] runs. The
 * progress indicator replaces the content, or with [placeBottom] runs along the button's bottom
 * edge under it.
 */
@Composable
fun RentSecondaryAsyncButton(
    onClick: suspend () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inverted: Boolean = false,
    isSelected: Boolean = false,
    placeBottom: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Only rememberAsyncClick's flag drives loading here; this button has no external loading flag
    // like the primary async button's.
    val (running, click) = rememberAsyncClick(onClick)
    // The caller's modifier sizes the Box, and the button fills its width so the bottom indicator
    // spans the same width.
    Box(modifier = modifier) {
        // isSelected and inverted are passed through, and either one picks the filled colours.
        RentSecondaryButton(
            onClick = { if (!running) click() },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            inverted = inverted,
            isSelected = isSelected,
        ) {
            // Without placeBottom the indicator replaces the content; with it the content stays
            // and the bar below shows progress.
            if (running && !placeBottom) RentAsyncButtonLoading(color = LocalContentColor.current) else content()
        }
        if (running && placeBottom) {
            // Drawn after the button in the Box, so the bar lies over its bottom edge, inset 4dp
            // on each side.
            LinearProgressIndicator(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}

/** An outlined button in the caller's own colours. */
@Composable
fun RentCustomSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = MaterialTheme.colorScheme.secondary,
    contentColor: Color = MaterialTheme.colorScheme.secondary,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.heightIn(min = RentButtonMinHeight),
    shape = RentButtonShape,
    colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
    border = BorderStroke(1.dp, borderColor),
    content = content,
)

/** A borderless button in the tertiary colour. */
@Composable
fun RentTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.tertiary),
    contentPadding = contentPadding,
    content = content,
)

/** A text link that acts as a button. */
@Composable
fun RentLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = RentTextButton(onClick = onClick, modifier = modifier) {
    // The label is drawn in the secondary colour, overriding the tertiary content colour that
    // RentTextButton sets.
    Text(text = text, style = MaterialTheme.typography.rentSubheader2, color = MaterialTheme.colorScheme.secondary)
}

/** The primary "Next" button of a step-by-step flow. */
@Composable
fun RentNextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = RentPrimaryButton(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
    // Filling the width is forced on top of the caller's modifier.
    RentPrimaryButtonTextBig(stringResource(R.string.next))
}

/** The back arrow of an app bar. */
@Composable
fun BackButton(onClick: () -> Unit) = IconButton(onClick = onClick) { backButtonIcon() }

/** A close ("x") icon button. */
@Composable
fun CloseButtonWithX(onClick: () -> Unit) = IconButton(onClick = onClick) {
    // Tinted with the navigation bar button colour and given a content description for
    // accessibility services.
    Icon(
        painter = painterResource(R.drawable.ic_x_mark),
        contentDescription = stringResource(R.string.close_button_content_description),
        tint = componentColor.navigationBarAlternateButton,
    )
}

/** A "Cancel" text button at the end of an app bar. */
@Composable
fun TrailingCancelButton(onClick: () -> Unit) = TextButton(onClick = onClick) { textButtonCancelPreview() }

/** A round, raised icon button, as laid over photos and maps. */
@Composable
fun RentRoundButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    iconSize: Dp = 24.dp,
    iconTint: Color = MaterialTheme.colorScheme.onSurface,
    iconOffsetX: Dp = 0.dp,
    iconOffsetY: Dp = 0.dp,
    @StringRes contentDescriptionResId: Int? = null,
) = Surface(
    onClick = onClick,
    modifier = modifier.size(40.dp),
    shape = CircleShape,
    color = MaterialTheme.colorScheme.surface,
    shadowElevation = 4.dp,
) {
    // Centring the icon in the Box keeps it in the middle of the circle whatever iconSize is.
    Box(contentAlignment = Alignment.Center) {
        // The offsets move the icon's drawing without changing its layout size, so it can be
        // nudged off-centre inside the 40dp circle.
        Icon(
            painter = painterResource(iconId),
            contentDescription = contentDescriptionResId?.let { stringResource(it) },
            modifier = Modifier.size(iconSize).offset(x = iconOffsetX, y = iconOffsetY),
            tint = iconTint,
        )
    }
}

/** A round icon button whose background takes [pressedColor] while pressed. */
@Composable
fun RentRoundColorChangingButton(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    iconColor: Color,
    backgroundColor: Color,
    pressedColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A remembered interaction source feeds the pressed state; without remember, a new source on
    // each recomposition would lose the press.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // The background switches to pressedColor while the source reports a press and back after
    // release.
    Surface(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        shape = CircleShape,
        color = if (pressed) pressedColor else backgroundColor,
        interactionSource = interactionSource,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The title resource serves as the icon's content description; the button shows no
            // text.
            Icon(painter = painterResource(icon), contentDescription = stringResource(title), tint = iconColor)
        }
    }
}

/** An icon button in a rounded container, with an optional outline. */
@Composable
fun BasicRentIconButton(
    @DrawableRes icon: Int,
    @StringRes description: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    iconSize: Dp = 24.dp,
    tint: Color = MaterialTheme.colorScheme.secondary,
    osContainerColor: Color = Color.Transparent,
    borderColor: Color = MaterialTheme.colorScheme.outline,
    testId: String? = null,
) = Surface(
    onClick = onClick,
    modifier = modifier.size(size).let { if (testId != null) it.testTag(testId) else it },
    shape = RentButtonShape,
    color = osContainerColor,
    border = BorderStroke(1.dp, borderColor),
) {
    // The icon is centred in a container whose outer size is size and whose icon is iconSize, e.g.
    // a 24dp icon in a 40dp box; the test tag is added only when testId is given.
    Box(contentAlignment = Alignment.Center) {
        Icon(painter = painterResource(icon), contentDescription = stringResource(description), modifier = Modifier.size(iconSize), tint = tint)
    }
}

/** A plain icon button of a toolbar. */
@Composable
fun ToolbarButton(
    @DrawableRes drawableId: Int,
    @StringRes contentDescription: Int,
    onClick: () -> Unit,
    iconSize: Dp = 24.dp,
    tint: Color = LocalContentColor.current,
) = IconButton(onClick = onClick) {
    // The tint defaults to the surrounding content colour, so the icon follows the toolbar's
    // colours unless a caller overrides it.
    Icon(
        painter = painterResource(drawableId),
        contentDescription = stringResource(contentDescription),
        modifier = Modifier.size(iconSize),
        tint = tint,
    )
}
