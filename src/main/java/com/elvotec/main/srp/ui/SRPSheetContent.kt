package com.elvotec.main.srp.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.gallery.ui.MediaGallery
import com.elvotec.main.account.ui.AccountSheet
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.main.srp.presentation.SRPScreenState
import com.elvotec.main.srp.presentation.SRPViewModel
import com.elvotec.main.srp.presentation.SearchSavedForm
import com.elvotec.main.srp.ui.filters.Filters
import com.elvotec.main.srp.ui.filters.FiltersActions
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet content for the search results screen, in list, map or location search mode. Every
 * close path goes through dismiss so the caller decides how the sheet hides.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun SRPSheetContent(
    sheetContentState: RentBottomSheetContentState,
    dismiss: () -> Unit,
    screen: SRPScreenState,
    context: Context,
    filtersViewModel: FiltersViewModel,
    srpViewModel: SRPViewModel,
    snackbarHostState: SnackbarHostState,
    searchSaved: SearchSavedForm,
    mainViewModel: MainViewModel,
) {
    // Picks what the SRP bottom sheet shows from its content state; any state not matched here
    // leaves the sheet empty.
    when (sheetContentState) {
        is SRPSheetContentState.ThreeDMediaGallery -> {
            // The key includes the listing id, so each listing gets its own gallery view model and
            // opening a different listing never reuses the state of the one before.
            koinViewModel<MediaGalleryViewModel>(key = "mediaGallery-${sheetContentState.listing.id}") {
                // The listing is handed to the view model when it is first created under this key;
                // later recompositions with the same key reuse that instance.
                parametersOf(sheetContentState.listing)
            }.also { viewModel ->
                viewModel.setOriginatingScreen(
                    when (screen) {
                        SRPScreenState.List -> TrackingScreenName.SRP_LIST
                        SRPScreenState.Map -> TrackingScreenName.SRP_MAP
                        // Location search has no tracking screen name, so the gallery gets null as
                        // its originating screen there.
                        SRPScreenState.LocationSearch -> null
                    }
                )
                // The view model is set up in the "also" block before the gallery is drawn, so the
                // originating screen is already in place for any event tracked from the gallery.
                MediaGallery(
                    selectedListing = sheetContentState.listing,
                    mode = MediaGalleryMode.ThreeDTour,
                    isFavorite = viewModel.isFavorite.collectAsStateWithLifecycle().value,
                    onFavoriteClick = viewModel::onFavoriteClick,
                    onShareClick = {
                        context.shareProperty(sheetContentState.listing)
                        viewModel.onListingShared(sheetContentState.listing)
                    },
                    onBackClick = dismiss,
                    listingCTAs = viewModel.getListingCTAs(sheetContentState.listing, context),
                    isGalleryCTAsEnabled = viewModel.isGalleryCTAsEnabled,
                    isFavoriteAnimationEnabled = viewModel.isFavoriteAnimationEnabled,
                )
            }
        }

        is SRPSheetContentState.Filters -> {
            // Applying filters and cancelling both close the sheet after the view model call;
            // clear all keeps the sheet open so the user can pick new filters.
            Filters(
                actions =
                    FiltersActions(
                        onApplyFilters = {
                            filtersViewModel.applyFilters()
                            dismiss()
                        },
                        onClearAll = filtersViewModel::clearAll,
                        onCancel = {
                            srpViewModel.trackCancelClick(TrackingScreenName.FILTERS)
                            dismiss()
                        },
                        onBudgetChanged = filtersViewModel::setBudget,
                        onBedsChanged = filtersViewModel::setBeds,
                        onBathsChanged = filtersViewModel::setBaths,
                        onSqftMinChanged = filtersViewModel::setSquareFeet,
                        onPetsSelected = filtersViewModel::setPets,
                        onPropertyTypeSelected = filtersViewModel::onPropertyTypeSelected,
                        onPropertyTypeClicked = filtersViewModel::onPropertyTypeClicked,
                        onAmenitySelected = filtersViewModel::updateAmenities,
                        onAmenityClicked = filtersViewModel::onAmenityClicked,
                    ),
                snackbarHostState = snackbarHostState,
                listingCount = filtersViewModel.listingCount.collectAsStateWithLifecycle().value,
                budget = filtersViewModel.budget.collectAsStateWithLifecycle().value,
                beds = filtersViewModel.beds.collectAsStateWithLifecycle().value,
                baths = filtersViewModel.baths.collectAsStateWithLifecycle().value,
                sqft = filtersViewModel.sqft.collectAsStateWithLifecycle().value,
                pets = filtersViewModel.pets.collectAsStateWithLifecycle().value,
                propertyType = filtersViewModel.propertyType.collectAsStateWithLifecycle().value,
                amenities = filtersViewModel.amenities.collectAsStateWithLifecycle().value,
            )
        }

        is SRPSheetContentState.SearchSaved ->
            SearchSaved(
                context = context,
                searchSaved = searchSaved,
                actions =
                    SavedSearchPreferencesActions(

                        onPushNotificationChanged = { isChecked ->
                            srpViewModel.onSearchSavedPushNotificationChanged(isChecked)
                            if (NotificationManagerCompat.from(context).areNotificationsEnabled().not()) {
                                // Record the toggle first, then turn it back off if the system has
                                // notifications disabled, so the saved search never stays opted
                                // into push while the app cannot post them.
                                srpViewModel.onSearchSavedPushNotificationChanged(false)
                                // Asking for permission comes after the reset, so the preference
                                // reads off until the user grants it and turns it on again.
                                mainViewModel.promptPushNotificationsPermission(context)
                            }
                        },
                        onEmailNotificationChanged = srpViewModel::onSearchSavedEmailNotificationChanged,
                        onSMSNotificationChanged = srpViewModel::onSearchSavedSMSNotificationChanged,
                        onSearchSaved = {
                            srpViewModel.onSearchSaved()
                            dismiss()
                        },
                    ),
                showNotificationsPermissionRationaleState = mainViewModel.showNotificationsPermissionRationaleState,
                onCloseNotificationPermissionRationale = mainViewModel::onCloseNotificationPermissionRationale,
            )

        is SRPSheetContentState.SignIn ->
            AccountSheet(
                trigger = srpViewModel.originatingScreen,
                onHideSheet = dismiss,
            )

        else -> Unit
    }
}
