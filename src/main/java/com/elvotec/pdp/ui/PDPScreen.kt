/*
 * Renders the property detail screen: a Scaffold with a bottom bar and the scrolling detail
 * content, wrapped in a bottom sheet host that shows one of several modal sheets. Sheet content is
 * chosen by a PDPSheetContentState value. Each click handler in the content first calls
 * bottomSheetState.navigate with that value, then calls showBottomSheet(true). Most of these
 * handlers also pause feature time tracking, and dismissing the sheet unpauses it. The incoming
 * PDPActions is copied with handlers that need the local sheet state, the list scroll state and
 * the coroutine scope. The bottom bar and the content both receive that copy, so their CTAs behave
 * the same way.
 */
package com.elvotec.pdp.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.fullstory.compose.fsUnmask
import com.google.android.gms.maps.model.LatLng
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentBottomSheetDialog
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.gallery.ui.MediaGallery
import com.elvotec.leads.ocl.ui.OneClickLeadBottomSheet
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPState
import com.elvotec.pdp.presentation.features.PDPFeature
import com.elvotec.pdp.presentation.features.PDPFeatureType
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.ui.features.dialogs.FloorPlanGallery
import com.elvotec.pdp.ui.features.dialogs.LocationDialog
import com.elvotec.pdp.ui.features.dialogs.RentTab
import com.elvotec.pdp.ui.features.dialogs.SchoolsDisclaimer
import com.elvotec.pdp.ui.features.dialogs.TCRDisclaimer
import com.elvotec.pdp.ui.features.dialogs.calculator.TCRCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Toolbar height in dp. It is added to the status bar inset to get the distance that scrolled-to
 * items are pushed down from the top of the list.
 */
private const val TOOLBAR_HEIGHT = 66
/**
 * Base number of list positions added to the index of the inline contact form feature to get the
 * scroll target. It rises by one when the inline CTA is enabled.
 */
private const val INLINE_CTA_POSITION_INDEX = 2

/**
 * Builds the screen from an already loaded listing. The actions, state flows and configuration
 * come from the caller. The inline contact form view model is passed in so its success and failure
 * handling can reset its state here.
 */
@OptIn(
    ExperimentalComposeUiApi::class,
    ExperimentalLayoutApi::class
)
@Composable
@Suppress("CycloMaticComplexMethod", "LongMethod")
internal fun PDPScreen(
    listing: Listing,
    pdpActions: PDPActions,
    pdpStates: PDPStates,
    pdpConfig: PDPConfiguration,
    inlineContactPropertyViewModel: InlineContactPropertyViewModel,
) {
    // Collected outside the sheet host so the media gallery sheet and the main content read the
    // same favorite value.
    val isFavorite = pdpStates.favoriteState.collectAsStateWithLifecycle().value

    val context = LocalContext.current

    //region Bottom Sheet Dialog
    val snackbarHostState = remember { SnackbarHostState() }
    // The keyboard controller and focus manager are taken here and passed into the content, which
    // uses them for the inline form.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // onDismiss unpauses feature time tracking, which balances the pause that most sheet-opening
    // handlers below make before showing the sheet.
    RentBottomSheetDialog(
        onDismiss = pdpActions.timeSpentActions.unpauseFeaturesTracking,
        sheetContent = { sheetContentState, dismiss ->
            when (sheetContentState) {
                is PDPSheetContentState.MediaGallery -> {
                    // Supplies the listing as the constructor parameter when Koin creates or
                    // retrieves the gallery view model.
                    val parameters = { parametersOf(listing) }
                    val mediaGalleryViewModel =
                        koinViewModel<MediaGalleryViewModel>(parameters = parameters).apply {
                            // Marks gallery events from this view model as originating on the PDP
                            // screen.
                            setOriginatingScreen(TrackingScreenName.PDP)
                        }

                    MediaGallery(
                        listing = listing,
                        isFavorite = isFavorite,
                        onFavorite = mediaGalleryViewModel::onFavoriteClick,
                        onClose = dismiss,
                        showFooter = mediaGalleryViewModel.isGalleryCTAsEnabled(),
                        ctas = mediaGalleryViewModel.getListingCTAs(listing, context),
                        showActions = mediaGalleryViewModel.isFavoriteAnimationEnabled(),
                        onShare = {
                            context.shareProperty(listing, true)
                            mediaGalleryViewModel.onListingShared(listing)
                        },
                    )
                }

                is PDPSheetContentState.ListingMapBottomSheet -> {
                    // The tab carried in the state picks the view that opens: RentTab.Map from a
                    // map click, RentTab.Street from a street view click.
                    LocationDialog(
                        latLng = sheetContentState.latLng,
                        ctas = pdpActions.getCTAs(
                            CTASection.LOCATION_DIALOG,
                            listing,
                            TrackingScreenName.PDP_MAP,
                            TrackingScreenName.PDP,
                            null,
                            null
                        ),
                        pdpConfig = pdpConfig,
                        tab = sheetContentState.tab,
                        onCloseClick = dismiss,
                    )
                }

                is PDPSheetContentState.FloorPlanContentState -> {
                    // The tracking screen name depends on whether a unit is present: whole floor
                    // plan without one, single unit with one. This matches the choice made in
                    // onFloorPlansItemClick, so the screen view and the CTA tracking use the same
                    // name.
                    FloorPlanGallery(
                        listingId = listing.id,
                        showDetails = pdpConfig.showTCRCalculator,
                        floorPlan = sheetContentState.floorPlan,
                        specialsData = sheetContentState.specialsData,
                        onCloseClick = dismiss,
                        totalPriceType = listing.totalPriceType,
                        ctas = pdpActions.getCTAs(
                            CTASection.FLOORPLAN_GALLERY,
                            listing,
                            if (sheetContentState.unit == null) {
                                TrackingScreenName.PDP_FLOOR_PLANS
                            } else {
                                TrackingScreenName.PDP_FLOOR_PLAN_UNIT
                            },
                            TrackingScreenName.PDP,
                            sheetContentState.floorPlan,
                            sheetContentState.unit,
                        ),
                        showUnitData = pdpConfig.isUnitDataOnFPModalEnabled,
                        unit = sheetContentState.unit,
                    )
                }

                is PDPSheetContentState.SchoolSectionDisclaimer -> {
                    // Shows the schools disclaimer. Errors are handed to the PDP error callback.
                    SchoolsDisclaimer(
                        onCloseDialog = dismiss,
                        onError = pdpActions.onError,
                    )
                }

                is PDPSheetContentState.TCRDisclaimerState -> {
                    // Shows the total cost disclaimer data captured when onTCRDisclaimerClick
                    // opened the sheet.
                    TCRDisclaimer(
                        disclaimerData = sheetContentState.disclaimer,
                        onCancel = dismiss,
                    )
                }

                is PDPSheetContentState.OCLBottomSheet -> {

                    // A nav controller scoped to this sheet, so the lead flow moves between its
                    // own destinations apart from the screen's navigation. The tracking effect
                    // reports those destinations as views.
                    val navController = rememberNavController()
                    navController.NavigationViewTrackingEffect()

                    // onSeeMoreListings is wired to the PDP back action, so choosing more listings
                    // leaves the detail screen rather than only closing the sheet.
                    OneClickLeadBottomSheet(
                        navController = navController,
                        listing = listing,
                        leadForm = sheetContentState.leadForm,
                        similarListings = sheetContentState.similarListings,
                        originatingScreen = TrackingScreenName.PDP,
                        breadcrumb = TrackingBreadcrumb.ONE_CLICK_LEAD_INLINE_FORM,
                        onClose = dismiss,
                        onPdpClicked = dismiss,
                        onSeeMoreListings = pdpActions.onBackClick
                    )
                }

                is PDPSheetContentState.TCRCalculator -> {
                    // The calculator needs only the listing id.
                    TCRCalculator(
                        listingId = listing.id,
                        onClose = dismiss,
                    )
                }

                else -> {}
            }

        }
    ) { bottomSheetState, showBottomSheet ->
        val lazyListState: LazyListState = rememberLazyListState()
        // Drives both the feature list below and the loading or loaded rendering inside
        // PDPScreenContent.
        val pdpState = pdpStates.pdpState.collectAsStateWithLifecycle()
        val scope: CoroutineScope = rememberCoroutineScope()
        // Holds the feature list used to find the inline form's scroll position. It stays empty
        // until the state is Loaded.
        val features = remember { mutableStateOf(listOf<PDPFeature>()) }

        @Suppress("CheckResult")
        if (pdpState.value is PDPState.Loaded) {
            val availableFeatures =
                remember { getAvailableFeatures((pdpState.value as PDPState.Loaded).pdpDetails) }
            features.value = availableFeatures
        }

        // Negative scroll offset that keeps scrolled-to items below the toolbar and the status bar
        val localDensity = LocalDensity.current
        // Example: a 24dp status bar at density 2.5 gives (66 + 24) × 2.5 = 225px, which becomes
        // -225. The negative scrollOffset leaves the target item 225px below the list top, clear
        // of the toolbar.
        val toolbarOffsetHeightPx = with(localDensity) {
            TOOLBAR_HEIGHT.dp.plus(
                WindowInsets.statusBarsIgnoringVisibility.asPaddingValues(this).calculateTopPadding()
            ).roundToPx()
                .unaryMinus()
        }

        // Resolved here because stringResource is composable and cannot be called inside the
        // onLeadFailure callback.
        val unknownError = stringResource(R.string.one_click_leads_error)
        // Example: with the form feature at index 4 and the inline CTA enabled, the scroll target
        // is 4 + 3 = 7. If no feature matches, indexOfFirst returns -1, so the target becomes 1,
        // or 2 with the CTA enabled.
        var inlineCtaPositionsIndex = INLINE_CTA_POSITION_INDEX
        if (pdpConfig.isInlineCtaEnabled) {
            inlineCtaPositionsIndex++
        }

        // Order matters: the sheet state is set before the sheet is shown, so it opens on the map
        // content.
        val onMapClick = { latLng: LatLng ->
            pdpActions.trackScreenView(TrackingScreenName.PDP_MAP)
            pdpActions.timeSpentActions.pauseFeaturesTracking()
            bottomSheetState.navigate(PDPSheetContentState.ListingMapBottomSheet(latLng, RentTab.Map))
            showBottomSheet(true)
        }
        // Same as onMapClick but opens the location sheet on the Street tab.
        val onMapStreetClick = { latLng: LatLng ->
            pdpActions.trackScreenView(TrackingScreenName.PDP_MAP)
            pdpActions.timeSpentActions.pauseFeaturesTracking()
            bottomSheetState.navigate(
                PDPSheetContentState.ListingMapBottomSheet(
                    latLng = latLng,
                    tab = RentTab.Street
                )
            )
            showBottomSheet(true)
        }

        // Tracks the click with the optional unit and url, records the screen view, then opens the
        // floor plan sheet with the plan, specials and unit it was given.
        val onFloorPlansItemClick =
            { floorPlan: FloorPlan, unit: FloorPlanUnit?, url: String?, specialsData: SpecialsData ->
                pdpActions.trackFloorPlanClick(unit, url)
                pdpActions.trackScreenView(
                    if (unit == null) {
                        TrackingScreenName.PDP_FLOOR_PLANS
                    } else {
                        TrackingScreenName.PDP_FLOOR_PLAN_UNIT
                    }
                )
                pdpActions.timeSpentActions.pauseFeaturesTracking()
                bottomSheetState.navigate(
                    PDPSheetContentState.FloorPlanContentState(
                        floorPlan,
                        specialsData,
                        unit
                    )
                )
                showBottomSheet(true)
            }

        // Opens the school disclaimer sheet after recording its screen view.
        val onDisclosureAlertClick = {
            pdpActions.trackScreenView(TrackingScreenName.PDP_SCHOOL_DISCLAIMER)
            pdpActions.timeSpentActions.pauseFeaturesTracking()
            bottomSheetState.navigate(PDPSheetContentState.SchoolSectionDisclaimer)
            showBottomSheet(true)
        }

        // Records the calculator screen view and opens its sheet. Unlike the other handlers here,
        // it does not pause feature tracking first.
        val openTCRCalculator = {
            pdpActions.trackScreenView(TrackingScreenName.TCR_CALCULATOR)
            bottomSheetState.navigate(PDPSheetContentState.TCRCalculator)
            showBottomSheet(true)
        }

        // copy keeps every other action from the caller and replaces only the handlers that need
        // this scope's sheet, list and snackbar state.
        val updatedActions = pdpActions.copy(
            onMapClick = onMapClick,
            onStreetViewClick = onMapStreetClick,
            onFloorPlanClick = onFloorPlansItemClick,
            schoolsDisclaimer = onDisclosureAlertClick,
            onThreeDToursClick = { clickType, _, _ ->
                pdpActions.onThreeDToursClick?.invoke(clickType, TrackingScreenName.PDP, TrackingScreenName.PDP)
                scope.launch {
                    // Forwards the click to the caller's handler with PDP as both screen names,
                    // ignoring the two values it received. It then scrolls to the inline contact
                    // form.
                    lazyListState.animateScrollToItem(
                        index = features.value.indexOfFirst { it.type in inlineContactPropertyFormKeys } +
                                inlineCtaPositionsIndex,
                        scrollOffset = toolbarOffsetHeightPx,
                    )
                }
            },
            onCheckAvailabilityClick = {
                scope.launch {
                    // Scrolls to the inline contact form with the same index and offset as the
                    // other contact CTAs.
                    lazyListState.animateScrollToItem(
                        index = features.value.indexOfFirst { it.type in inlineContactPropertyFormKeys } +
                                inlineCtaPositionsIndex,
                        scrollOffset = toolbarOffsetHeightPx,
                    )
                }
            },
            onRequestTourClick = {
                scope.launch {
                    // Scrolls to the inline contact form, like the check availability CTA.
                    lazyListState.animateScrollToItem(
                        index = features.value.indexOfFirst { it.type in inlineContactPropertyFormKeys } +
                                inlineCtaPositionsIndex,
                        scrollOffset = toolbarOffsetHeightPx,
                    )
                }
            },
            onTCRDisclaimerClick = {
                pdpActions.timeSpentActions.pauseFeaturesTracking()
                bottomSheetState.navigate(PDPSheetContentState.TCRDisclaimerState(it))
                showBottomSheet(true)
            },
            onContactPropertyClick = {
                scope.launch {
                    // Scrolls to the inline contact form, like the tour CTAs.
                    lazyListState.animateScrollToItem(
                        index = features.value.indexOfFirst { it.type in inlineContactPropertyFormKeys } +
                                inlineCtaPositionsIndex,
                        scrollOffset = toolbarOffsetHeightPx,
                    )
                }
            },
            inlineContactPropertyActions = pdpActions.inlineContactPropertyActions.copy(
                onSuccess = { leadForm, similarListings ->
                    if (similarListings.isNotEmpty()) {
                        // The similar listings sheet opens only when the lead returned some. The
                        // form view model is reset in both cases.
                        pdpActions.timeSpentActions.pauseFeaturesTracking()
                        // The lead form and the non-empty similar listings are passed to the
                        // one-click lead sheet.
                        bottomSheetState.navigate(PDPSheetContentState.OCLBottomSheet(leadForm, similarListings))
                        showBottomSheet(true)
                    }
                    inlineContactPropertyViewModel.resetState()
                },
                onLeadFailure = {
                    showRentSnackBar(
                        visible = true,
                        snackbarHostState = snackbarHostState,
                        coroutineScope = scope,
                        message = unknownError
                    )
                    inlineContactPropertyViewModel.resetState()
                },
            ),
            openFeesCalculator = openTCRCalculator
        )

        // contentWindowInsets is zero, so the padding handed to the content comes from the bottom
        // bar only, and navigation bar padding is applied on the modifier. testTagsAsResourceId
        // exposes test tags as resource ids to UI automation tools.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .semantics { testTagsAsResourceId = true }.fsUnmask(),
            bottomBar = {
                PDPBottomBar(
                    listing = listing,
                    actions = updatedActions,
                    configuration = pdpConfig,
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },
            contentWindowInsets = WindowInsets(0.dp),
            content = { padding ->
                InlineContactPropertyContentHost(
                    viewModel = inlineContactPropertyViewModel,
                    contentState = {
                        PDPScreenContent(
                            listing = listing,
                            actions = updatedActions,
                            states = pdpStates,
                            configuration = pdpConfig,
                            bottomSheetState = bottomSheetState,
                            showBottomSheet = showBottomSheet,
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            inlineCtaPositionsIndex = inlineCtaPositionsIndex,
                            state = lazyListState,
                            paddingValues = padding,
                            pdpState = pdpState,
                            toolbarOffsetHeightPx = toolbarOffsetHeightPx,
                            isFavorite = isFavorite,
                            features = features.value,
                            coroutineScope = scope,
                            snackbarHostState = snackbarHostState,
                        )
                    },
                )
            },
        )
    }
    //endregion
}

/**
 * The two inline contact form feature types. The scroll target uses the first feature in the list
 * whose type is either of them.
 */
internal val inlineContactPropertyFormKeys = setOf(
    PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP,
    PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_BOTTOM,
)
