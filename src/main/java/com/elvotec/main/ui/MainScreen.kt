/*
 * Builds the main screen's Compose chrome: a scaffold hosting a caller-supplied top bar, bottom
 * bar, content and snackbar, a fixed-height top bar row, and a bottom navigation bar.
 * MainTopBarTitle fills MainScreenTopBar with a single text title. BottomNavigationBar works out
 * which tab is highlighted from the route string it is given and wires each tab to a callback in
 * BottomNavigationActions. The private BottomNavBarItem draws one tab as an icon over a label,
 * both tinted by selection. Nothing here holds state, so the highlight follows only the
 * currentRoute passed in on each recomposition.
 */
package com.elvotec.main.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentLegalBold

/**
 * The opt-in is required because testTagsAsResourceId is experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MainScreenScaffold(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning on testTagsAsResourceId makes test tags in this tree visible as resource ids to UI
    // automation. fsUnmask comes from the FullStory Compose library. imePadding comes last so the
    // whole scaffold shrinks when the keyboard opens. The content is padded by innerPadding so it
    // is not drawn under the bars.
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
                .fsUnmask()
                .imePadding(),
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { RentSnackbar(snackbarHostState = snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Surface(
            modifier =
                Modifier
                    .padding(innerPadding)
                    .fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            content = content,
        )
    }
}

/**
 * The status bar color is painted before statusBarsPadding, so it fills the inset area. The
 * background color is painted after it, so it covers only the 60dp bar. Both default to the same
 * color and so read as one strip.
 */
@Composable
fun MainScreenTopBar(
    backgroundColor: Color = componentColor.navigationBarBackground,
    statusBarColor: Color = componentColor.navigationBarBackground,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier =
            Modifier
                .background(statusBarColor)
                .statusBarsPadding()
                .background(backgroundColor)
                .height(60.dp)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Shows the title inset 16dp from the start edge, in the navigation bar foreground color.
 */
@Composable
fun MainTopBarTitle(title: String) {
    MainScreenTopBar(
        content = {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp),
                color = componentColor.navigationBarForeground,
                style = MaterialTheme.typography.rentH5,
            )
        },
    )
}

@Composable
fun BottomNavigationBar(
    bottomNavigationActions: BottomNavigationActions,
    currentRoute: String?,
) {
    Surface(
        modifier = Modifier.navigationBarsPadding(),
        color = componentColor.bottomBarBackground,
    ) {
        RentDivider()
        // The row is 56dp high with 50dp side padding, and SpaceBetween spreads the tabs across
        // the rest. selectableGroup lets accessibility treat the tabs' selected states as one
        // group.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 50.dp)
                    .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Search tab stays highlighted on any of three routes, so moving from Srp to Map
            // or LocationSearch keeps Search lit.
            val isSearchSelected =
                currentRoute in
                    arrayOf(
                        MainNavigationRoute.Srp.route,
                        MainNavigationRoute.Map.route,
                        MainNavigationRoute.LocationSearch.route,
                    )
            // The Home tab is drawn only when its click callback is non-null. When it is absent,
            // SpaceBetween spreads the remaining three tabs.
            bottomNavigationActions.onBottomBarHomeClick?.let { onClick ->
                BottomNavBarItem(
                    icon = R.drawable.ic_home,
                    label = R.string.home,
                    isSelected = currentRoute == MainNavigationRoute.Home.route,
                    onClick = onClick,
                )
            }
            BottomNavBarItem(
                icon = R.drawable.ic_search,
                label = R.string.search,
                isSelected = isSearchSelected,
                onClick = bottomNavigationActions.onBottomBarSearchClick,
            )
            BottomNavBarItem(
                icon = R.drawable.ic_favorites,
                label = R.string.saved,
                isSelected = currentRoute == MainNavigationRoute.Favorites.route,
                onClick = bottomNavigationActions.onBottomBarFavoritesClick,
            )
            BottomNavBarItem(
                icon = R.drawable.ic_account,
                label = R.string.account,
                isSelected = currentRoute == MainNavigationRoute.Account.route,
                onClick = bottomNavigationActions.onBottomBarAccountClick,
            )
        }
    }
}

@Composable
private fun BottomNavBarItem(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // One tint is shared by the icon and the label, so both switch together when selection
    // changes.
    val tintColor =
        if (isSelected) {
            componentColor.bottomBarSelectedItem
        } else {
            componentColor.bottomBarDefaultItem
        }
    // The selected semantics mirror isSelected so accessibility services can report the active
    // tab. noRippleClickable runs onClick when the tab is tapped.
    Column(
        modifier =
            Modifier
                .semantics { selected = isSelected }
                .noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label string is reused as the content description, so screen readers announce the
        // same text the tab shows.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = label),
            modifier = Modifier.height(24.dp),
            tint = tintColor,
        )
        Text(
            text = stringResource(id = label),
            modifier = Modifier.padding(top = 4.dp),
            color = tintColor,
            style = MaterialTheme.typography.rentLegalBold,
        )
    }
}
