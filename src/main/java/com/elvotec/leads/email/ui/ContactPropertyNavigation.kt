/*
 * Wires the email contact flow into a navigation host, with every screen sharing the one view
 * model passed in. One action bundle is built from that view model's methods and handed to the
 * form. The start screen depends on income restriction: when it applies, the flow opens on an
 * income qualification screen that moves on to the form; otherwise it opens on the form directly.
 * The form's success callback opens the one-click-lead screen. Cancel and close paths call
 * onFinish, and asking to see more listings calls navigateToSrp.
 */
package com.elvotec.leads.email.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentNavHost
import com.elvotec.base.foundation.optimizely.mapping.CTAConfiguration
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.composable.IncomeQualificationScreen
import com.elvotec.leads.base.composable.QuestionsActions
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.email.presentation.ContactPropertyActions
import com.elvotec.leads.email.presentation.ContactPropertyViewModel
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.leads.ocl.ui.OneClickLead
import com.elvotec.leads.ocl.ui.OneClickLeadArgs
import com.elvotec.leads.ocl.ui.oneClickLead

@Composable
fun ContactPropertyNavigation(
    viewModel: ContactPropertyViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateToSrp: () -> Unit,
) {
    // Inside with(viewModel), each ::name is a reference bound to this view model, so the form's
    // input callbacks write straight into its state.
    val contactPropertyActions = with(viewModel) {
        ContactPropertyActions(
            onUpdateEmail = ::onUpdateEmailAddress,
            onUpdatePhone = ::onUpdatePhone,
            onUpdateMessage = ::onUpdateMessage,
            onUpdateFirstName = ::onUpdateFirstName,
            onUpdateLastName = ::onUpdateLastName,
            onUpdateMoveInDate = ::onUpdateMoveInOnDate,
            onFormEdit = ::onFormEditState,
            questionsActions = QuestionsActions(
                onSelectBedrooms = ::onSelectQuestionBeds,
                onSelectOccupants = ::onSelectQuestionOccupants,
                onSelectTerms = ::onSelectQuestionTerms,
                onSelectPets = ::onSelectQuestionPets,
            ),
            getDefaultMoveInDate = ::getDefaultMoveInDate,
        )
    }

    // The start route is read from showIncomeRestricted during composition. For example, when it
    // is true the host starts on IncomeQualify, and the form is reached only through that screen's
    // onQualify.
    val startRoute = when {
        viewModel.showIncomeRestricted -> ContactPropertyScreen.IncomeQualify.route
        else -> ContactPropertyScreen.Form.route
    }

    RentNavHost(navController = navController, startRoute) {
        composable(ContactPropertyScreen.Form.route) {
            // On success, the ONE_CLICK_LEAD_EMAIL screen view is tracked before navigating. The
            // one-click-lead arguments combine the lead form and listings passed to the callback
            // with the view model's listing and originating screen, plus the email breadcrumb and
            // EMAIL lead type.
            ContactPropertyFormRoute(
                viewModel = viewModel,
                contactPropertyActions = contactPropertyActions,
                onSuccess = { leadForm, listings ->
                    viewModel.trackScreenView(TrackingScreenName.ONE_CLICK_LEAD_EMAIL)
                    navController.navigate(
                        route = OneClickLead(
                            OneClickLeadArgs(
                                listing = viewModel.listing,
                                leadForm = leadForm,
                                oclListings = listings,
                                originatingScreen = viewModel.originatingScreen,
                                breadcrumb = TrackingBreadcrumb.ONE_CLICK_LEAD_EMAIL,
                                oclLeadType = OCLLeadType.EMAIL,
                            ),
                        ),
                    )
                },
                onFinish = onFinish,
            )
        }

        composable(ContactPropertyScreen.IncomeQualify.route) {
            RequestTourQualifyRoute(
                viewModel = viewModel,
                listing = viewModel.listing,
                navController = navController,
                onFinish = onFinish,
            )
        }

        // Registers the one-click-lead destination; closing it and clicking through to the
        // property page both end the flow through onFinish.
        oneClickLead(
            onClose = onFinish,
            onPdpClicked = onFinish,
            onSeeMoreListings = navigateToSrp,
        )
    }
}

/**
 * Renders the contact form from view model state; submission runs through
 * viewModel.contactProperty via onSubmitAsync, and cancel tracks CONTACT_STEP_1 before finishing.
 */
@Composable
fun ContactPropertyFormRoute(
    viewModel: ContactPropertyViewModel,
    contactPropertyActions: ContactPropertyActions,
    onFinish: () -> Unit,
    onSuccess: (LeadForm, List<Listing>) -> Unit,
) {
    val context = LocalContext.current
    // Legal URLs are collected with lifecycle awareness, so the form recomposes whenever the view
    // model emits new URLs.
    val legalUrls by viewModel.legalUrls.collectAsStateWithLifecycle()
    // Uses the email CTA configuration when present and otherwise a default built from the
    // context; the title then falls back to the send_message string when getSafeLongTitle returns
    // null.
    val emailOptimizelyConfig = viewModel.ctaConfiguration?.email ?: CTAConfiguration.getDefaultEmail(context)

    ContactPropertyFormScreen(
        listing = viewModel.listing,
        formCurrentValue = viewModel.getFormCurrentValue(),
        form = viewModel.contactPropertyForm,
        state = viewModel.contactPropertyState,
        isValidForm = viewModel.validForm,
        actions = contactPropertyActions,
        legalUrls = legalUrls,
        navBarActions = LeadsNavBarActions(
            onSuccess = onSuccess,
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.CONTACT_STEP_1)
                onFinish()
            },
            onSubmitAsync = { viewModel.contactProperty() },
        ),
        titleRes = emailOptimizelyConfig.getSafeLongTitle() ?: stringResource(R.string.send_message),
        exceptionListener = viewModel::trackException,
    )
}

@Composable
fun RequestTourQualifyRoute(
    viewModel: ContactPropertyViewModel,
    listing: Listing,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // onQualify records the income-restricted view for this listing and tracks qualification and
    // the form's screen view before navigating. The form route is pushed on top of this screen.
    IncomeQualificationScreen(
        listing = listing,
        onCancel = {
            viewModel.trackCancelClick(TrackingScreenName.INCOME_QUALIFICATION)
            onFinish()
        },
        onQualify = {
            viewModel.incomeRestrictedView(listingId = listing.id)
            viewModel.trackIncomeQualified()
            viewModel.trackScreenView(TrackingScreenName.CONTACT_STEP_1)
            navController.navigate(route = ContactPropertyScreen.Form.route)
        },
    )
}
