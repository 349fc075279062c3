/*
 * Picks the bottom sheet to show on the SRP screen from the current sheet content state and wires
 * each sheet's callbacks to the view models. The filters sheet reads its values from
 * FiltersViewModel flows, and every edit goes back through FiltersViewModel. The saved search
 * sheet routes form edits to SRPViewModel and the notification permission prompt to MainViewModel.
 * Apply, cancel and done each run their view model work first and then close the sheet.
 */
package com.elvotec.main.srp.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.composable.features.RentBottomSheetContentState
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.ui.AccountSheet
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.main.srp.presentation.SRPScreenState
import com.elvotec.main.srp.presentation.SRPViewModel
import com.elvotec.main.srp.presentation.SearchSavedForm
import com.elvotec.main.srp.ui.filters.Filters
import com.elvotec.main.srp.ui.filters.FiltersActions
import com.elvotec.main.ui.ThreeDTourGallerySheet

/**
 * Renders at most one sheet. Any content state not matched below falls through to else and shows
 * nothing.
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
    searchSaved: SearchSavedForm?,
    mainViewModel: MainViewModel,
) {
    when (sheetContentState) {
        is SRPSheetContentState.ThreeDMediaGallery ->
            ThreeDTourGallerySheet(
                listing = sheetContentState.listing,
                originatingScreen = when (screen) {
                    // This when has no else branch, so adding a SRPScreenState value forces a
                    // choice of tracking name here.
                    SRPScreenState.List -> TrackingScreenName.SRP_LIST
                    SRPScreenState.Map -> TrackingScreenName.SRP_MAP
                    // Location search has no tracking screen name, so the gallery keeps its own
                    // originating screen there.
                    SRPScreenState.LocationSearch -> null
                },
                dismiss = dismiss,
            )

        is SRPSheetContentState.Filters -> {
            // Each filter value is collected with collectAsStateWithLifecycle, so collection
            // pauses while the lifecycle is below started, and every new flow value recomposes
            // Filters. Edits call FiltersViewModel setters as they happen. Apply calls
            // applyFilters before dismissing, and cancel tracks the click and calls resetFilters
            // before dismissing.
            Filters(
                filtersActions =
                    FiltersActions(
                        onMinPriceChanged = filtersViewModel::setMinPrice,
                        onMaxPriceChanged = filtersViewModel::setMaxPrice,
                        onBedroomValueChanged = filtersViewModel::onSelectBedroom,
                        onBathroomValueChanged = filtersViewModel::onSelectBathroom,
                        onSquareFeetChanged = filtersViewModel::onSelectSquareFeet,
                        onVirtualTourChanged = filtersViewModel::onSelectTour,
                        onPetsValueChanged = filtersViewModel::onSelectPets,
                        onPropertyTypeValueChanged = filtersViewModel::onSelectPropertyType,
                        onAmenitiesValueChanged = filtersViewModel::onSelectAmenity,
                        onClearFilters = filtersViewModel::clearFilters,
                        onApplyFilters = {
                            filtersViewModel.applyFilters()
                            dismiss()
                        },
                        onCancel = {
                            srpViewModel.trackCancelClick(TrackingScreenName.FILTERS)
                            // Leaving without applying drops the edits, so the sheet shows the
                            // applied filters next time.
                            filtersViewModel.resetFilters()
                            dismiss()
                        },
                    ),
                snackbarHostState = snackbarHostState,
                count = filtersViewModel.listingCount.collectAsStateWithLifecycle().value,
                budget = filtersViewModel.budget.collectAsStateWithLifecycle().value,
                bedrooms = filtersViewModel.beds.collectAsStateWithLifecycle().value,
                bathrooms = filtersViewModel.baths.collectAsStateWithLifecycle().value,
                sqft = filtersViewModel.sqft.collectAsStateWithLifecycle().value,
                pets = filtersViewModel.pets.collectAsStateWithLifecycle().value,
                propertyTypes = filtersViewModel.propertyType.collectAsStateWithLifecycle().value,
                amenities = filtersViewModel.amenities.collectAsStateWithLifecycle().value,
            )
        }

        is SRPSheetContentState.SearchSaved ->
            SearchSaved(
                context = context,
                form = searchSaved,
                searchSavedPreferencesActions =
                    object : SavedSearchPreferencesActions {
                        // Going back only dismisses the sheet. No SRPViewModel method runs, so the
                        // current form values are not sent through onSearchSavedPreferencesUpdate.
                        override val onBack = dismiss
                        override val onNameChanged: (String) -> Unit = srpViewModel::onSearchSavedNameChanged
                        // The requested value is recorded first and then checked against the
                        // system setting for the app's notifications. For example, turning the
                        // switch on while notifications are disabled sets it to true and then
                        // straight back to false.
                        override val onPushNotificationChanged: (Boolean) -> Unit = { isChecked ->
                            srpViewModel.onSearchSavedPushNotificationChanged(isChecked)
                            if (NotificationManagerCompat.from(context).areNotificationsEnabled().not()) {
                                // This overrides the value just set, so push stays off until
                                // notifications are enabled.
                                srpViewModel.onSearchSavedPushNotificationChanged(false)
                                // The permission request is handed to MainViewModel, which also
                                // exposes the rationale state and reset passed to SearchSaved
                                // below.
                                mainViewModel.promptPushNotificationsPermission(context)
                            }
                        }
                        override val onEmailNotificationChanged: (Boolean) -> Unit = srpViewModel::onSearchSavedEmailNotificationChanged
                        // onDone is a suspend lambda, so SearchSaved must call it from a
                        // coroutine. The done click is tracked before the update runs. dismiss is
                        // passed into onSearchSavedPreferencesUpdate rather than called here, so
                        // SRPViewModel decides when the sheet closes.
                        override val onDone: suspend () -> Unit = {
                            srpViewModel.trackSavedSearchDone()
                            srpViewModel.onSearchSavedPreferencesUpdate(dismiss)
                        }
                    },
                showNotificationsPermissionRationaleState = mainViewModel.showNotificationsPermissionRationaleState,
                onReset = mainViewModel::resetNotificationPermissionRationale,
            )

        is SRPSheetContentState.SignIn ->
            AccountSheet(
                originatingScreen = srpViewModel.originatingScreen,
                onDismiss = dismiss,
            )

        else -> Unit
    }
}
