package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.TrailingCancelButton
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody4
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * The scrolled colour defaults to the normal one, so a bar with no explicit scrolled colour keeps
 * its colour when content scrolls under it. Navigation and action icons share one colour.
 */
@Composable
private fun appBarColors(background: Color, scrolledBackground: Color = background) =
    TopAppBarDefaults.topAppBarColors(
        containerColor = background,
        scrolledContainerColor = scrolledBackground,
        navigationIconContentColor = componentColor.navigationBarAlternateButton,
        titleContentColor = componentColor.navigationBarForeground,
        actionIconContentColor = componentColor.navigationBarAlternateButton,
    )

/** The app's top bar: navigation icon, title content and actions in the navigation bar colours. */
@Composable
fun RentAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = componentColor.navigationBarBackground,
    scrolledBackgroundColor: Color = backgroundColor,
    navigationIcon: @Composable () -> Unit = {},
    titleChildren: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = TopAppBar(
    title = titleChildren,
    modifier = modifier,
    navigationIcon = navigationIcon,
    actions = actions,
    colors = appBarColors(backgroundColor, scrolledBackgroundColor),
)

/** A top bar with a centred one-line [title]. */
@Composable
fun RentAppBarWithTitle(
    title: String,
    leading: @Composable () -> Unit = {},
    action: @Composable RowScope.() -> Unit = {},
) = CenterAlignedTopAppBar(
    title = { Text(title, style = MaterialTheme.typography.rentSubheader2, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    navigationIcon = leading,
    actions = action,
    colors = appBarColors(componentColor.navigationBarBackground),
)

/** A top bar with a centred [title] and a smaller [subtitle] under it. */
@Composable
fun RentAppBarWithTwoLevelTitle(
    leading: @Composable () -> Unit = {},
    title: String,
    subtitle: String,
    trailing: @Composable RowScope.() -> Unit = {},
    titleTestTag: String? = null,
) = CenterAlignedTopAppBar(
    title = { TwoLevelTitle(title, subtitle, titleTestTag) },
    navigationIcon = leading,
    actions = trailing,
    colors = appBarColors(componentColor.navigationBarBackground),
)

/**
 * A null or empty subtitle leaves only the title, so the same function serves one-line and
 * two-line bars.
 */
@Composable
private fun TwoLevelTitle(title: String, subtitle: String?, testTag: String? = null) = Column(
    modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // Both lines are held to one line and ellipsized, so a long name never makes the bar taller.
    Text(title, style = MaterialTheme.typography.rentSubheader2, maxLines = 1, overflow = TextOverflow.Ellipsis)
    if (!subtitle.isNullOrEmpty()) {
        Text(
            subtitle,
            style = MaterialTheme.typography.rentBody4,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A top bar with a back button and a title. */
@Composable
fun AppBarWithBackButton(title: String, onBackClicked: () -> Unit) =
    RentAppBarWithTitle(title = title, leading = { BackButton(onBackClicked) })

/** The close ("x") button of a dialog or sheet. */
@Composable
fun CloseDialogButton(onClose: () -> Unit) = CloseButtonWithX(onClose)

/**
 * The top bar of a bottom sheet: [title] (and [subtitle]) in the middle; on the start side a back
 * button when [showBackButton], else [navigationIcon]; on the end side [actions], else a "Cancel"
 * button when [onCancel] is given.
 */
@Composable
fun BottomSheetTopBar(
    title: String = "",
    onCancel: (() -> Unit)? = null,
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
    screenTestTag: String? = null,
    subtitle: String? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) = CenterAlignedTopAppBar(
    title = { TwoLevelTitle(title, subtitle) },
    modifier = if (screenTestTag != null) Modifier.testTag(screenTestTag) else Modifier,
    navigationIcon = {
        when {
            // The back button wins: when showBackButton is true, a given navigationIcon is not
            // drawn. With neither, the start side stays empty.
            showBackButton -> BackButton(onBack)
            navigationIcon != null -> navigationIcon()
        }
    },
    actions = {
        when {
            // Custom actions replace the Cancel button; with neither actions nor onCancel, the end
            // side stays empty.
            actions != null -> actions()
            onCancel != null -> TrailingCancelButton(onCancel)
        }
    },
    colors = appBarColors(MaterialTheme.colorScheme.surface),
)

/** [BottomSheetTopBar] with a title, a "Cancel" button and a test tag. */
@Composable
fun BottomSheetTopBar(title: String, onCancel: () -> Unit, screenTestTag: String) =
    BottomSheetTopBar(title = title, onCancel = onCancel, showBackButton = false, screenTestTag = screenTestTag)
