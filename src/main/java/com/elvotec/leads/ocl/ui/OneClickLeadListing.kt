/*
 * Renders the one-click lead screen: a header, a stacked carousel of listings, and a button bar
 * that skips or submits a lead for the front listing. OneClickLeadScreen builds one set of card
 * callbacks from the actions object. It then either wraps the content in its own Scaffold, with a
 * top bar, a snackbar host and back handling, or renders the bare content with the caller's
 * snackbar host. OneClickLead lays out the column and, when a snackbar host exists, shows an error
 * snackbar whenever the state becomes ErrorSubmission.
 */
package com.elvotec.leads.ocl.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.RentAppBarWithTitle
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.leads.ocl.presentation.OneClickLeadActions
import com.elvotec.leads.ocl.presentation.OneClickLeadData
import com.elvotec.leads.ocl.presentation.OneClickLeadState

/**
 * Entry point for the screen; showScaffold decides whether this composable owns the top bar,
 * snackbar host and back handling, or leaves them to the caller.
 */
@Composable
fun OneClickLeadScreen(
    snackbarHostState: SnackbarHostState?,
    state: OneClickLeadState,
    oclActions: OneClickLeadActions,
    oclData: OneClickLeadData,
    showScaffold: Boolean,
) {
    // Only toggleFavorite is wrapped in remember, keyed on oclActions, so the same lambda survives
    // recompositions until the actions object changes; the other callbacks are passed through as
    // they are.
    val listingCardActions = ListingCardActions(
        toggleFavorite = remember(oclActions) {
            { listing: Listing -> oclActions.oclToggleFavorite(listing) }
        },
        shareProperty = oclActions.onShare,
        interacted = oclActions.trackListingInteraction,
        isFavoriteAnimationEnabled = oclData.isOCLFavoriteAnimationEnabled,
    )
    if (showScaffold) {
        // With the scaffold, this remembered host is used and the snackbarHostState parameter is
        // ignored; without it, the caller's host is used, and if that is null no error snackbar is
        // shown.
        val snackbarState = remember { SnackbarHostState() }

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // Exposes test tags, such as the title tag below, as resource ids to UI
                    // automation.
                    testTagsAsResourceId = true
                }
                .fsUnmask(),
            topBar = {
                val headLine = stringResource(R.string.one_click_leads_title)
                when {
                    // The two-level title is used only for non-blank text; null, "" or "  " all
                    // fall through to the single title, so the orEmpty below only satisfies the
                    // nullable type.
                    !state.listing.nameOrAddress.isNullOrBlank() -> {
                        RentAppBarWithTwoLevelTitle(
                            title = headLine,
                            subtitle = stringResource(
                                R.string.one_click_leads_subtitle,
                                state.listing.nameOrAddress.orEmpty()
                            ),
                            titleTestTag = "ocl_similar_properties_page_title",
                            leading = { CloseButtonWithX(oclActions.onClose) },
                        )
                    }
                    else -> {
                        RentAppBarWithTitle(
                            title = headLine,
                            leading = { CloseButtonWithX(oclActions.onClose) },
                        )
                    }
                }
            },
            snackbarHost = { RentSnackbar(snackbarHostState = snackbarState) },
            containerColor = MaterialTheme.colorScheme.surface,
        ) { innerPadding ->
            BackHandler(onBack = oclActions.onClose)
            // innerPadding keeps the content clear of the top bar; OneClickLead reads only its top
            // and bottom values.
            OneClickLead(
                snackbarHostState = snackbarState,
                values = innerPadding,
                oclState = state,
                oclActions = oclActions,
                oclData = oclData,
                listingCardActions = listingCardActions
            )
        }
    } else {
        // No padding values are passed, so the default of zero applies and the caller controls
        // insets.
        OneClickLead(
            snackbarHostState = snackbarHostState,
            oclState = state,
            oclActions = oclActions,
            oclData = oclData,
            listingCardActions = listingCardActions
        )
    }
}

/**
 * Shared layout for both branches; horizontal padding is fixed at 40dp, whatever insets are given.
 */
@Composable
private fun OneClickLead(
    snackbarHostState: SnackbarHostState?,
    values: PaddingValues = PaddingValues(0.dp),
    oclState: OneClickLeadState,
    oclActions: OneClickLeadActions,
    oclData: OneClickLeadData,
    listingCardActions: ListingCardActions
) {
    // Padding comes before background in the chain, so the surface colour fills only the area
    // inside the padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 40.dp,
                top = values.calculateTopPadding(),
                end = 40.dp,
                bottom = values.calculateBottomPadding()
            )
            .background(color = MaterialTheme.colorScheme.surface)
        ,
    ) {
        // The header's weight of 1 and the button bar's weight of 3 split the height left after
        // the unweighted carousel, giving the header a quarter and the bar three quarters.
        OneClickLeadHeader(oclState, Modifier.weight(1f))

        ListingStackCarousel(
            modifier = Modifier.padding(top = 30.dp).width(300.dp),
            listings = oclState.listings,
            trackListingOnScreen = oclActions.trackListingOnScreen,
        ) { listing: Listing ->
            OneClickLeadCard(
                listing = listing,
                listingCardActions = listingCardActions,
                onPdpClicked = oclActions.onOpenPdp,
            )
        }

        // Both buttons act on listings.first(), the front of the stack, so the list must be
        // non-empty when either is clicked, since first() throws on an empty list.
        OneClickLeadButtonBar(
            modifier = Modifier
                .weight(3f)
                .fillMaxWidth(),
            requestTourLabel = oclData.requestTourLabel,
            oclLeadType = oclState.leadType,
            onNegativeClicked = {
                oclActions.onSkip(oclState.listings.first())
            },
            onPositiveClicked = {
                oclActions.onSubmitLead(oclState.listings.first())
            }
        )

        // Shows error if clicking request info / tour fails
        if (snackbarHostState != null) {
            // The message is resolved here because stringResource is composable and cannot be
            // called inside the effect's coroutine.
            val errorMessage = stringResource(R.string.one_click_leads_error)
            // Keyed on the state, the effect restarts only when the state changes by equality, so
            // each new ErrorSubmission shows the snackbar once, not on every recomposition.
            LaunchedEffect(key1 = oclState) {
                if (oclState is OneClickLeadState.ErrorSubmission) {
                    showRentSnackBar(true, snackbarHostState, this, errorMessage)
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewOneClickLeadListing() {
    AppTheme {
    }
}
