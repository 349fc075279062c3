/*
 * Builds the navigation graph for a multi-step tour request, with every screen reading from and
 * writing to one shared RequestTourViewModel, so a time slot, contact details or answers chosen on
 * one step are still there on the next. The flow may open on an income qualification screen, then
 * runs date/time, then contact info, then questions. Each move forward or back logs a screen view
 * for the step about to appear before navigating. Either of the last two steps can submit through
 * requestTour. A successful submit opens the one-click-lead destination, while cancel and close
 * paths end the whole flow through onFinish.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.elvotec.base.foundation.composable.widgets.RentNavHost
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.composable.IncomeQualificationScreen
import com.elvotec.leads.base.composable.QuestionsActions
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.ocl.ui.OneClickLead
import com.elvotec.leads.ocl.ui.OneClickLeadArgs
import com.elvotec.leads.ocl.ui.oneClickLead
import com.elvotec.leads.requesttour.presentation.ContactInfoActions
import com.elvotec.leads.requesttour.presentation.RequestTourViewModel

@Composable
fun RequestTourNavigation(
    viewModel: RequestTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateToSrp: () -> Unit
) {
    // startRoute is chosen from showIncomeRestricted when the graph is composed. When it is true
    // the user lands on IncomeQualify and reaches DateTime only through its onQualify callback.
    // When it is false the flow opens straight on DateTime.
    val startRoute = if (viewModel.showIncomeRestricted) RequestTourScreen.IncomeQualify.route else RequestTourScreen.DateTime.route

    RentNavHost(navController = navController, startDestination = startRoute) {
        // Defined once and handed to both the contact info and questions routes, so a submit from
        // either step ends on the same screen. It logs the ONE_CLICK_LEAD_REQUEST view before
        // navigating. The similar listings are passed through oclRequestTourListings rather than
        // used as given, and the breadcrumb is always ONE_CLICK_LEAD_REQUEST.
        val navigateOnSuccess = { leadForm: LeadForm, similarListings: List<Listing> ->
            viewModel.trackScreenView(TrackingScreenName.ONE_CLICK_LEAD_REQUEST)
            navController.navigate(
                OneClickLead(
                    OneClickLeadArgs(
                        listing = viewModel.listing,
                        leadForm = leadForm,
                        oclListings = viewModel.oclRequestTourListings(similarListings),
                        originatingScreen = viewModel.originatingScreen,
                        breadcrumb = TrackingBreadcrumb.ONE_CLICK_LEAD_REQUEST
                    )
                )
            )
        }

        // START: Request Tour path

        composable(route = RequestTourScreen.DateTime.route) {
            RequestTourDateTimeRoute(
                viewModel = viewModel,
                navController = navController,
                onFinish = onFinish
            )
        }
        // Contact info is step 2. It can already submit the request, or continue to the optional
        // questions step.
        composable(route = RequestTourScreen.ContactInfo.route) {
            RequestTourContactInfoRoute(
                viewModel = viewModel,
                navController = navController,
                onFinish = onFinish,
                navigateOnSuccess = navigateOnSuccess
            )
        }
        // Questions is step 3. It submits with the same requestTour and success callback as
        // contact info.
        composable(route = RequestTourScreen.Questions.route) {
            RequestTourQuestionsRoute(
                viewModel = viewModel,
                navController = navController,
                onFinish = onFinish,
                navigateOnSuccess = navigateOnSuccess
            )
        }

        // END: Request Tour path


        composable(route = RequestTourScreen.IncomeQualify.route) {
            // The listing is passed in explicitly from viewModel.listing, so the qualification
            // screen and the id recorded on qualify both come from the view model's listing.
            RequestTourQualifyRoute(
                viewModel = viewModel,
                listing = viewModel.listing,
                navController = navController,
                onFinish = onFinish
            )
        }


        // START: OCL path

        oneClickLead(
            onClose = onFinish,
            onPdpClicked = onFinish,
            onSeeMoreListings = navigateToSrp
        )

        // END: OCL path
    }
}

/**
 * Step 1 of the request. Screen-view events name the step being shown next, while click events
 * name the current step. So onNext logs STEP_2 and cancel logs a STEP_1 click.
 */
@Composable
fun RequestTourDateTimeRoute(
    viewModel: RequestTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // requestTourLabel needs a Context, so the current one is read from composition on each
    // recomposition.
    val context = LocalContext.current

    RequestTourDateTimeScreen(
        listingName = viewModel.listing.name.orEmpty(),
        title = viewModel.requestTourLabel(context),
        availableDays = viewModel.daysAvailable,
        datesSelectionState = viewModel.dateSelectionState,
        onTimeSlotSelected = viewModel::onTimeSlotSelected,
        navBarNavigation = LeadsNavBarActions(
            onNext = {
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_2)
                navController.navigate(RequestTourScreen.ContactInfo.route)
            },
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.REQUEST_TOUR_STEP_1)
                onFinish()
            }
        )
    )
}

/**
 * Step 2 has two ways back to date/time: the edit-timeslot action and the nav bar back button.
 * Both log a STEP_1 view and call navigateUpHideKeyboard. They differ only in the click event they
 * record first.
 */
@Composable
fun RequestTourContactInfoRoute(
    viewModel: RequestTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateOnSuccess: (LeadForm, List<Listing>) -> Unit
) {
    val context = LocalContext.current

    RequestTourContactInfoScreen(
        userCard = viewModel.userCard,
        requestTourLabel = viewModel.requestTourLabel(context),
        dateSelectionState = viewModel.dateSelectionState,
        contactInfoForm = viewModel.contactInfoForm,
        requestTourState = viewModel.requestTourState,
        validForm = viewModel.validForm,
        phoneRequired = viewModel.isPhoneRequired(),
        legalUrls = viewModel.legalUrls,
        trackException = viewModel::trackException,
        actions = ContactInfoActions(
            updateFirstName = viewModel::updateFirstName,
            updateLastName = viewModel::updateLastName,
            updateEmail = viewModel::updateEmail,
            updatePhone = viewModel::updatePhone,
            updateMoveInDate = viewModel::updateMoveInDate,
            updateMessage = viewModel::updateMessage,
            changeRequestTourTime = {
                viewModel.trackEditTimeslotClick()
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_1)
                navController.navigateUpHideKeyboard()
            },
            resetState = viewModel::resetState
        ),
        commonActions = LeadsNavBarActions(
            onNext = {
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_3)
                navController.navigate(RequestTourScreen.Questions.route)
            },
            onBack = {
                viewModel.trackBackClick(TrackingScreenName.REQUEST_TOUR_STEP_2)
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_1)
                navController.navigateUpHideKeyboard()
            },
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.REQUEST_TOUR_STEP_2)
                onFinish()
            },
            onSuccess = navigateOnSuccess,
            onSubmit = viewModel::requestTour
        )
    )
}

/**
 * Step 3 shows optional lead questions backed by flows from the view model. Back logs a STEP_3
 * click and a STEP_2 view, then returns to contact info with plain navigateUp.
 */
@Composable
fun RequestTourQuestionsRoute(
    viewModel: RequestTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateOnSuccess: (LeadForm, List<Listing>) -> Unit
) {
    val context = LocalContext.current

    RequestTourQuestionsScreen(
        listingName = viewModel.listing.name.orEmpty(),
        title = viewModel.requestTourLabel(context),
        requestTourState = viewModel.requestTourState,
        questionsActions = QuestionsActions(
            onSelectBedrooms = viewModel::onSelectQuestionBeds,
            onSelectOccupants = viewModel::onSelectQuestionOccupants,
            onSelectTerms = viewModel::onSelectQuestionTerms,
            onSelectPets = viewModel::onSelectQuestionPets,
            onFailure = viewModel::resetState
        ),
        leadQuestions = viewModel.leadQuestions,
        bedsFlow = viewModel.questionBeds,
        occupantsFlow = viewModel.questionOccupants,
        termsFlow = viewModel.questionTerms,
        petsFlow = viewModel.questionPets,
        legalUrlsFlow = viewModel.legalUrls,
        onError = viewModel::trackException,
        navBarNavigation = LeadsNavBarActions(
            onBack = {
                viewModel.trackBackClick(TrackingScreenName.REQUEST_TOUR_STEP_3)
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_2)
                navController.navigateUp()
            },
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.REQUEST_TOUR_STEP_3)
                onFinish()
            },
            onSuccess = navigateOnSuccess,
            onSubmit = viewModel::requestTour
        )
    )
}

/**
 * Shown only when the flow started on IncomeQualify. Cancelling here ends the flow with no
 * tracking event.
 */
@Composable
fun RequestTourQualifyRoute(
    viewModel: RequestTourViewModel,
    listing: Listing,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    IncomeQualificationScreen(
        listing = listing,
        onCancel = onFinish,
        onQualify = {
            viewModel.incomeRestrictedView(listing.id)
            viewModel.trackIncomeQualified()
            viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_1)
            navController.navigate(RequestTourScreen.DateTime.route)
        }
    )
}
