/*
 * Registers the one-click lead destination in a navigation graph and chooses which screen to show
 * from the view model's state. The typed route arguments are decoded through a custom nav type map
 * and then handed to a Koin-injected view model. Its UI state and legal URLs are collected in a
 * lifecycle-aware way. One actions object bundles callbacks that forward either to the view model
 * or to the caller's navigation lambdas. An extra-info state is checked first, then a non-empty
 * listing list shows the lead screen, and otherwise the success screen is shown, with tracking
 * before each exit.
 */
package com.elvotec.leads.ocl.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.elvotec.R
import com.elvotec.base.foundation.CustomNavType
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.leads.ocl.presentation.OneClickLeadActions
import com.elvotec.leads.ocl.presentation.OneClickLeadData
import com.elvotec.leads.ocl.presentation.OneClickLeadState
import com.elvotec.leads.ocl.presentation.OneClickLeadViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The three lambdas are the only ways this destination hands control back to the caller;
 * snackbarHostState is passed only to the lead screen and defaults to null.
 */
fun NavGraphBuilder.oneClickLead(
    onClose: () -> Unit,
    onPdpClicked: () -> Unit,
    onSeeMoreListings: () -> Unit,
    snackbarHostState: SnackbarHostState? = null,
) {
    composable<OneClickLead>(
        typeMap = CustomNavType.getCustomNavTypeMap(OneClickLeadArgs.serializer()),
        deepLinks = emptyList(),
    ) {
        val args = it.toRoute<OneClickLead>().args
        // The six route arguments are supplied in this order, so any change here must stay
        // consistent with how the view model's Koin definition consumes its parameters.
        val viewModel = koinInject<OneClickLeadViewModel>(
            parameters = {
                parametersOf(
                    args.listing,
                    args.oclListings,
                    args.leadForm,
                    args.originatingScreen,
                    args.oclLeadType,
                    args.breadcrumb,
                )
            },
        )
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val legalUrls by viewModel.legalUrls.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // The lambdas read uiState through its delegate when they are invoked, so a submit uses
        // the lead type from the latest collected state. The whole object is rebuilt on each
        // recomposition.
        val actions = OneClickLeadActions(
            onClose = onClose,
            onSubmitLead = { listing ->
                viewModel.submitLead(listing, uiState.leadType, getLeadMessage(listing, context))
            },
            onSkip = viewModel::skipProperty,
            onError = { throwable -> viewModel.trackException(throwable) },
            onOpenPdp = onPdpClicked,
            onShare = { listing ->
                context.shareProperty(listing)
                viewModel.onListingShared(listing)
            },
            onUpdatePhone = viewModel::onUpdatePhone,
            onUpdateMoveInDate = viewModel::onUpdateMoveInOnDate,
            oclToggleFavorite = viewModel::toggleFavorite,
            isPhoneRequired = viewModel::listingRequiresPhone,
            isMoveDateRequired = viewModel::listingRequiresMoveInDate,
            trackScreenView = viewModel::trackScreenView,
            trackListingInteraction = viewModel::trackInteraction,
            trackListingOnScreen = viewModel::updateSingleItemOnScreen,
        )
        // The extra-info check comes before the listing check, so this screen wins even while
        // listings remain; it reuses every action except submit.
        if (uiState is OneClickLeadState.ExtraInfoRequired) {
            OCLExtraInfoScreen(
                state = uiState,
                extraInfoFormFlow = viewModel.extraInfoForm,
                validForm = viewModel.validExtraInfoForm,
                // Leads that need extra info are submitted through their own path
                actions = actions.copy(
                    onSubmitLead = { listing ->
                        viewModel.submitExtraInfoLead(
                            listing,
                            uiState.leadType,
                            getLeadMessage(listing, context),
                        )
                    },
                ),
                urls = legalUrls,
            )
        } else if (uiState.listings.isNotEmpty()) {
            // Reached only when no extra info is required and at least one listing is left to act
            // on.
            OneClickLeadScreen(
                snackbarHostState = snackbarHostState,
                state = uiState,
                oclActions = actions,
                oclData = OneClickLeadData(
                    originatingScreen = viewModel.originatingScreen,
                    breadcrumb = viewModel.breadcrumb,
                    isOCLFavoriteAnimationEnabled = viewModel.isFavoriteAnimationEnabled(),
                    requestTourLabel = viewModel.requestTourLabel(context),
                ),
                showScaffold = args.showScaffold,
            )
        } else {
            // Any state that is not extra-info and has an empty listing list ends up here as the
            // finished view.
            OneClickLeadSuccess(
                useCloseButton = args.showScaffold,
                state = uiState,
                onClose = {
                    val screenNamed = when (uiState.leadType) {
                        // Only EMAIL leads get the email-finished screen name; every other lead
                        // type is tracked under the request-finished name, and the same mapping is
                        // repeated for see-more below.
                        OCLLeadType.EMAIL -> TrackingScreenName.ONE_CLICK_LEAD_EMAIL_FINISHED
                        else -> TrackingScreenName.ONE_CLICK_LEAD_REQUEST_FINISHED
                    }
                    viewModel.trackCloseButton(screenNamed)
                    onClose()
                },
                onSeeMoreListings = {
                    val screenNamed = when (uiState.leadType) {
                        OCLLeadType.EMAIL -> TrackingScreenName.ONE_CLICK_LEAD_EMAIL_FINISHED
                        else -> TrackingScreenName.ONE_CLICK_LEAD_REQUEST_FINISHED
                    }
                    viewModel.trackSeeMoreListings(screenNamed)
                    onSeeMoreListings()
                },
            )
            // The Unit key runs the effect once per entry into this branch, using the state
            // captured at that moment; later changes to uiState do not restart it.
            LaunchedEffect(Unit) {
                viewModel.oneClickLeadEffect(uiState)
            }
        }
    }
}

/**
 * A null, empty or whitespace-only name, such as "  ", selects the no-name message; any other
 * value is inserted into the formatted message.
 */
fun getLeadMessage(listing: Listing, context: Context): String =
    if (listing.nameOrAddress.isNullOrBlank()) {
        context.getString(R.string.leads_email_message_no_name)
    } else {
        context.getString(R.string.leads_email_message, listing.nameOrAddress ?: "")
    }
