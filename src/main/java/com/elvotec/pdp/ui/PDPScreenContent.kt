/*
 * Draws the property details page in Compose: the photo gallery, the summary, the optional inline
 * calls to action and, once details are loaded, one item per feature, with the toolbar drawn over
 * the list. InlineContactPropertyContentHost builds the inline contact form's state once per
 * ViewModel and provides it through a composition local. The page must be composed inside that
 * host for the feature items to appear, and it only routes clicks to the given actions and shows
 * their errors as snackbars.
 */
package com.elvotec.pdp.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialogState
import com.elvotec.base.foundation.composable.widgets.CTAFooter
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.presentation.InlineContactPropertyData
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPState
import com.elvotec.pdp.presentation.features.PDPFeature
import com.elvotec.pdp.presentation.features.PDPFeatureType
import com.elvotec.pdp.ui.bigphotos.BigPhotoGallery
import com.elvotec.pdp.ui.features.InlineCtaSection
import com.elvotec.pdp.ui.header.PdpToolBar
import com.elvotec.pdp.ui.header.PropertyDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The gallery height, also passed to the toolbar alpha calculation so both use the same distance.
 */
private val PHOTOS_HEIGHT = 280.dp

/**
 * The inline contact form's state, provided to the page by [InlineContactPropertyContentHost].
 */
internal val LocalInlineContactPropertyData =
    compositionLocalOf<InlineContactPropertyData?> { null }

/**
 * Provides the state of the inline contact form to the page drawn by [contentState].
 */
@Composable
internal fun InlineContactPropertyContentHost(
    viewModel: InlineContactPropertyViewModel,
    contentState: @Composable () -> Unit,
) {
    // Keyed on the ViewModel, so the same data object is provided across recompositions and a new
    // one only when the ViewModel changes.
    val data = remember(viewModel) {
        InlineContactPropertyData(
            validForm = viewModel.validForm,
            legalUrlsState = viewModel.legalUrls,
            inlineContactPropertyState = viewModel.contactPropertyState,
            inlineContactPropertyForm = viewModel.contactPropertyForm,
            inlineContactPropertyInitialForm = viewModel.formCurrentValue,
        )
    }
    // contentState is drawn with the data provided, so LocalInlineContactPropertyData.current is
    // non-null inside it.
    CompositionLocalProvider(LocalInlineContactPropertyData provides data, content = contentState)
}

/**
 * The sticky footer of the page with the calls to action of the listing.
 */
@Composable
internal fun PDPBottomBar(
    listing: Listing,
    actions: PDPActions,
    configuration: PDPConfiguration,
) {
    CTAFooter(
        ctas = remember(actions, listing) {
            // Built for the FOOTER section on the PDP screen and remembered per actions and
            // listing, so the list is not rebuilt on each recomposition.
            actions.getCTAs(CTASection.FOOTER, listing, TrackingScreenName.PDP, null, null, null)
        },
        breadcrumb = TrackingBreadcrumb.PDP_STICKY_FOOTER,
    )
}

/**
 * The page: photos, the listing's summary, the inline calls to action, then the sections of the
 * loaded details, under the toolbar.
 */
@Composable
internal fun PDPScreenContent(
    listing: Listing,
    actions: PDPActions,
    states: PDPStates,
    configuration: PDPConfiguration,
    bottomSheetState: RentBottomSheetDialogState,
    showBottomSheet: (Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    inlineCtaPositionsIndex: Int,
    state: LazyListState,
    paddingValues: PaddingValues,
    pdpState: State<PDPState>,
    toolbarOffsetHeightPx: Int,
    isFavorite: Boolean,
    features: List<PDPFeature>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    // Null when the page is composed outside InlineContactPropertyContentHost; the loaded feature
    // items then draw nothing.
    val inlineContactPropertyData = LocalInlineContactPropertyData.current
    // The list state and the photo height are passed to compute the toolbar alpha reported through
    // actions.alphaListener.
    CalculateToolbarAlpha(state, actions.alphaListener, PHOTOS_HEIGHT)
    ErrorSnackbars(states, actions, snackbarHostState, coroutineScope)

    // Time spent is counted for the sections on screen.
    LaunchedEffect(state, features) {
        // Restarted when the list state or the feature list changes; the visible set is reset
        // first, then each change in which features are on screen is reported.
        actions.timeSpentActions.initVisibleFeatures()
        snapshotFlow {
            // Only items keyed by a PDPFeatureType are counted; the photo, summary and CTA items
            // above them carry no such key and are left out.
            state.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? PDPFeatureType }
        }.distinctUntilChanged().collect { actions.timeSpentActions.updateVisibleFeatures(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("pdp_content"),
            state = state,
        ) {
            item {
                // Opening the gallery tracks its screen view and pauses the features' time-spent
                // tracking before the sheet is navigated and shown.
                BigPhotoGallery(listingSummary = listing, height = PHOTOS_HEIGHT) {
                    actions.trackScreenView(TrackingScreenName.MEDIA_GALLERY)
                    actions.timeSpentActions.pauseFeaturesTracking()
                    bottomSheetState.navigate(PDPSheetContentState.MediaGallery)
                    showBottomSheet(true)
                }
            }
            item {
                PropertyDetails(
                    listing = listing,
                    showAddress = configuration.showAddress,
                    unitsClick = {
                        coroutineScope.launch {
                            // Launched because scrolling suspends. The floor plans target gets
                            // expandSection(true) as its action, the inline CTA index is passed as
                            // regularItemsOnTop and the toolbar height as the scroll offset.
                            state.scrollToFeature(
                                regularItemsOnTop = inlineCtaPositionsIndex,
                                items = features,
                                target = PDPFeatureType.FLOOR_PLANS,
                                targetAction = { it.expandSection(true) },
                                scrollOffset = toolbarOffsetHeightPx,
                            )
                        }
                    },
                    onAddressClick = actions.onMapClick,
                    onViewFeesClick = actions.openFeesCalculator,
                )
            }
            // The inline CTA item exists only when enabled, so the number of items before the
            // features changes with this flag.
            if (configuration.isInlineCtaEnabled) {
                item {
                    InlineCtaSection(
                        actions.getCTAs(CTASection.PDP_INLINE, listing, TrackingScreenName.PDP, null, null, null)
                    )
                }
            }
            // Loading and error each add a single item after the fixed ones; features are listed
            // only once the details are loaded.
            when (val loadState = pdpState.value) {
                PDPState.Loading -> item { PDPScreenLoadingItem() }
                PDPState.Error -> item {
                    ErrorView(
                        message = stringResource(R.string.something_went_wrong_try_again_error_message),
                        buttonText = stringResource(R.string.try_again),
                        onButtonClick = actions.onErrorClick,
                    )
                }

                is PDPState.Loaded -> items(features, key = { it.type }) { feature ->
                    inlineContactPropertyData?.let {
                        // Items are keyed by feature type, which lets the visibility tracking
                        // above read each key back as a PDPFeatureType.
                        PDPFeature(
                            pdpDetails = loadState.pdpDetails,
                            pdpActions = actions,
                            pdpConfig = configuration,
                            feature = feature,
                            listing = listing,
                            inlineContactPropertyData = it,
                        )
                    }
                }
            }
        }
        // Drawn after the LazyColumn in the same Box, so it sits on top of the list.
        PdpToolBar(
            listingSummary = listing,
            onSharePropertyClick = actions.shareProperty,
            isFavorite = isFavorite,
            onFavoritesClick = actions.toggleFavorites,
            onBackClick = actions.onBackClick,
            isFavoriteAnimationEnabled = configuration.isFavoriteAnimationEnabled,
        )
    }
}

/**
 * A failed favorite toggle or a call that could not be placed shows a message once.
 */
@Composable
private fun ErrorSnackbars(
    states: PDPStates,
    actions: PDPActions,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
) {
    // Collected with the lifecycle, so the state does not update while the screen is stopped.
    val favoritesError by states.favoritesErrorState.collectAsStateWithLifecycle()
    val favoritesErrorMessage = stringResource(R.string.something_went_wrong_try_again_error_message)
    // Keyed on the flag, so the snackbar is launched when it turns true; resetting it right after
    // lets the next failure show again.
    LaunchedEffect(favoritesError.showError) {
        if (favoritesError.showError) {
            showRentSnackBar(true, snackbarHostState, coroutineScope, favoritesErrorMessage)
            actions.resetShowError()
        }
    }
    val phoneError by states.phoneCallingErrorState.collectAsStateWithLifecycle()
    val phoneErrorMessage = stringResource(R.string.phone_call_error)
    // The phone error state may be null; a null or false flag shows nothing, and the reset lets a
    // later failure raise a new snackbar.
    LaunchedEffect(phoneError?.showError) {
        if (phoneError?.showError == true) {
            showRentSnackBar(true, snackbarHostState, coroutineScope, phoneErrorMessage)
            actions.resetPhoneError()
        }
    }
}
