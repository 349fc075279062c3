/*
 * Renders the home tab inside a sheet dialog. The top bar greets the user, a lazy column holds the
 * feed sections, and the sheet shows a listing's 3D tours. For each section, the card callbacks
 * (favorite, share, CTAs, 3D gallery) call back into HomeFeedViewModel, tagged with that section's
 * tracking click type and breadcrumb. Analytics can therefore tell which row an action came from.
 * The sheet wraps the scaffold so that any card can open it through showBottomSheet. Favorite
 * errors are reported on the same snackbar host the scaffold uses.
 */
package com.elvotec.main.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.home.presentation.HomeFeedViewModel
import com.elvotec.main.saved.ui.FavoritesErrorHandler
import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.BottomNavigationBar
import com.elvotec.main.ui.MainNavigationRoute
import com.elvotec.main.ui.MainScreenScaffold
import com.elvotec.main.ui.MainTopBarTitle
import com.elvotec.main.ui.ThreeDTourGallerySheet
import com.elvotec.main.ui.listingCTAActions

/**
 * The home feed: a greeting, then the feed's sections in the configured order, each a row of
 * listing cards with a "view all" that opens the whole section.
 */
@Composable
fun HomeFeedScreen(
    viewModel: HomeFeedViewModel,
    hostSnackbarState: SnackbarHostState,
    bottomNavigationActions: BottomNavigationActions,
) {
    // The context is captured during composition because sharing, the CTAs and starting
    // HomeAllActivity all run later, inside click callbacks.
    val context = LocalContext.current
    // A non-null user name takes precedence over both welcome messages and gives the "hi" string
    // followed by the name.
    val userName by viewModel.userName.collectAsStateWithLifecycle()
    // Only true selects the first-open welcome. Both false and null fall through to the
    // welcome-back text.
    val isFirstOpen by viewModel.isFirstOpen.collectAsStateWithLifecycle()
    // The sheet draws something only for a ThreeDMediaGallery state. Any other content state
    // leaves it empty.
    RentBottomSheetDialog(
        sheetContent = { state, dismiss ->
            if (state is HomeSheetContentState.ThreeDMediaGallery) ThreeDTourGallerySheet(state.listing, state.originatingScreen, dismiss)
        },
    ) { bottomSheetState, showBottomSheet ->
        MainScreenScaffold(
            snackbarHostState = hostSnackbarState,
            topBar = {
                MainTopBarTitle(
                    userName?.let { "${stringResource(R.string.hi)} $it" }
                        ?: stringResource(if (isFirstOpen == true) R.string.home_welcome_message else R.string.welcome_back_to_rent),
                )
            },
            bottomBar = { BottomNavigationBar(bottomNavigationActions, MainNavigationRoute.Home.route) },
        ) {
            LazyColumn(
                modifier = Modifier.background(MaterialTheme.colorScheme.surface).testTag("home_feed"),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Sections are keyed by identifier name, so each section keeps its item state when
                // the order changes. Two sections with the same identifier would share a key,
                // which LazyColumn does not allow.
                itemsIndexed(viewModel.homeFeedSections, key = { _, section -> section.identifier.name }) { index, section ->
                    val identifier = section.identifier
                    // The click type is computed once per section and shared by the favorite,
                    // share and CTA callbacks, so every action in a row is tagged the same way.
                    val clickType = identifier.getTrackingClickType()
                    // Opening the 3D gallery first tracks the media gallery screen view, then
                    // switches the sheet to that listing and shows it. Each CTA reports through
                    // trackListingCalled with the section's breadcrumb, and counts as a lead only
                    // when the called flag is set. "View all" tracks the section before starting
                    // HomeAllActivity for that identifier.
                    HomeFeedSection(
                        section = section,
                        index = index,
                        listingCardActions = ListingCardActions(
                            toggleFavorite = { viewModel.toggleFavorite(it, clickType) },
                            show3DGallery = {
                                viewModel.trackScreenView(TrackingScreenName.MEDIA_GALLERY)
                                bottomSheetState.navigate(HomeSheetContentState.ThreeDMediaGallery(it, TrackingScreenName.HOME_FEED))
                                showBottomSheet(true)
                            },
                            shareProperty = {
                                context.shareProperty(it)
                                viewModel.onListingShared(it, clickType)
                            },
                            isFavoriteAnimationEnabled = viewModel.isFavoriteAnimationEnabled(),
                            getCTAs = {
                                val breadcrumb = identifier.getTrackingBreadcrumb()
                                viewModel.getListingCTAs(
                                    it,
                                    context,
                                    viewModel.listingCTAActions(context, TrackingScreenName.HOME_FEED, breadcrumb, clickType) { listing, type, called ->
                                        viewModel.trackListingCalled(listing, type, breadcrumb, TrackingScreenName.HOME_FEED, trackLead = called)
                                    },
                                )
                            },
                        ),
                        listingTrackingActions = ListingTrackingActions(updateItemsOnScreen = viewModel::updateItemsOnScreen),
                        searchClickAction = {
                            viewModel.trackNavigateToSearch(TrackingClickType.HOME_FEED_PROMPT_CARD)
                            bottomNavigationActions.onBottomBarSearchClick()
                        },
                        viewAllClick = {
                            viewModel.trackNavigateViewAll(identifier)
                            HomeAllActivity.start(context, identifier)
                        },
                    )
                }
            }
        }
        // This sits inside the sheet's content but outside the scaffold, and reports failed
        // favorite toggles through the same snackbar host the scaffold shows.
        FavoritesErrorHandler(viewModel.favoritesErrorState, viewModel::resetFavoritesError, hostSnackbarState)
    }
}
