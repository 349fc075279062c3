/*
 * Runs the tour-request flow inside one navigation host: an optional income-qualification step, a
 * form for contact details and tour day and time, a questions step, and then the one-click lead
 * flow once a request succeeds. Every destination gets the same RequestTourV2ViewModel. Routes
 * read form state from it and bind its methods as callbacks, so values entered on one screen are
 * seen by the others. Tracking calls run before each navigation so the logged screen names follow
 * what the user sees.
 */
package com.elvotec.leads.requesttourV2.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.elvotec.base.foundation.composable.widgets.RentNavHost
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
import com.elvotec.leads.requesttour.ui.RequestTourScreen
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2Actions
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ViewModel

@Composable
public fun RequestTourV2Navigation(
    viewModel: RequestTourV2ViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateToSrp: () -> Unit,
) {
    // The start destination is picked from the view model's flag: when showIncomeRestricted is
    // true the user must pass qualification before seeing the form.
    val initialRoute = when {
        viewModel.showIncomeRestricted -> RequestTourV2ScreenState.IncomeQualify.route
        else -> RequestTourV2ScreenState.RequestTourV2.route
    }
    // navigateOnSuccess is built once inside this builder and given to both the form and questions
    // destinations, so a successful submit from either screen opens the same one-click lead flow.
    RentNavHost(navController, initialRoute) {
        // After a successful request, offer the one-click lead flow for similar listings
        val navigateOnSuccess = { leadForm: LeadForm, listings: List<Listing> ->
            viewModel.trackScreenView(TrackingScreenName.ONE_CLICK_LEAD_REQUEST)
            navController.navigate(
                route = OneClickLead(
                    args = OneClickLeadArgs(
                        listing = viewModel.listing,
                        leadForm = leadForm,
                        oclListings = viewModel.oclRequestTourListings(listings),
                        originatingScreen = viewModel.originatingScreen,
                        breadcrumb = TrackingBreadcrumb.ONE_CLICK_LEAD_REQUEST,
                    ),
                ),
            )
        }

        // The form destination receives the shared view model rather than creating its own, so
        // form state stays in one object across destinations.
        composable(RequestTourV2ScreenState.RequestTourV2.route) {
            RequestTourV2Route(
                viewModel = viewModel,
                navController = navController,
                onFinish = onFinish,
                navigateOnSuccess = navigateOnSuccess,
            )
        }
        // This destination uses the route constant from RequestTourScreen, while the form screen
        // navigates here with RequestTourV2ScreenState.Questions.route.
        composable(RequestTourScreen.Questions.route) {
            RequestTourV2QuestionsRoute(
                viewModel = viewModel,
                navController = navController,
                onFinish = onFinish,
                navigateOnSuccess = navigateOnSuccess,
            )
        }
        // The listing is read from the view model here and passed in, so the qualify screen and
        // its onQualify callback act on the same listing.
        composable(RequestTourScreen.IncomeQualify.route) {
            RequestTourV2QualifyRoute(
                viewModel = viewModel,
                listing = viewModel.listing,
                navController = navController,
                onFinish = onFinish,
            )
        }
        // The one-click lead flow is closed by either onClose or onPdpClicked, and both end the
        // whole host through onFinish.
        oneClickLead(
            onClose = onFinish,
            onPdpClicked = onFinish,
            onSeeMoreListings = navigateToSrp,
        )
    }
}

/**
 * Builds the main form screen. Each field comes from the view model, and each user action is sent
 * to a view model method through LeadsNavBarActions and RequestTourV2Actions.
 */
@Composable
internal fun RequestTourV2Route(
    viewModel: RequestTourV2ViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateOnSuccess: (LeadForm, List<Listing>) -> Unit,
) {
    // With the delegate, a new legal URL value causes recomposition, and collection pauses while
    // the lifecycle is below STARTED.
    val legalUrls by viewModel.legalUrls.collectAsStateWithLifecycle()
    // The context is read during composition because the requestTourLabel lambda below may run
    // outside it, where LocalContext cannot be read.
    val context = LocalContext.current
    // onNext logs the step-3 view before moving to the questions screen. onSubmit and onSuccess
    // finish the request without that step, and onFailure clears the request state through
    // resetState.
    RequestTourV2Screen(
        listingName = viewModel.listing.name.orEmpty(),
        userCard = viewModel.userCard,
        contactInfoForm = viewModel.contactInfoForm,
        availableDays = viewModel.daysAvailable,
        selectedDay = viewModel.selectedTourDay,
        availableTimeSlots = viewModel.timeSlotsAvailable,
        selectedTimeSlot = viewModel.selectedTourTimeSlot,
        validForm = viewModel.validForm,
        requestTourState = viewModel.requestTourState,
        urls = legalUrls,
        navBarNavigation = LeadsNavBarActions(
            onNext = {
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_STEP_3)
                navController.navigate(RequestTourV2ScreenState.Questions.route)
            },
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.REQUEST_TOUR_V2)
                onFinish()
            },
            onSuccess = navigateOnSuccess,
            onSubmit = viewModel::requestTour,
        ),
        requestTourV2Actions = RequestTourV2Actions(
            onFirstNameChanged = viewModel::updateFirstName,
            onLastNameChanged = viewModel::updateLastName,
            onEmailChanged = viewModel::updateEmail,
            onPhoneChanged = viewModel::updatePhone,
            onMoveInDateChanged = viewModel::updateMoveInDate,
            onMessageChanged = viewModel::updateMessage,
            onSelectDate = viewModel::onDaySelected,
            onSelectTourTime = viewModel::onTimeSlotSelected,
            onFailure = viewModel::resetState,
            onError = viewModel::trackException,
            requestTourLabel = {
                viewModel.requestTourLabel(context)
            },
        ),
        phoneRequired = viewModel.isPhoneRequired,
    )
}

/**
 * Builds the questions step. It uses the same view model, so answers chosen here are sent with the
 * form data by the same requestTour call.
 */
@Composable
public fun RequestTourV2QuestionsRoute(
    viewModel: RequestTourV2ViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
    navigateOnSuccess: (LeadForm, List<Listing>) -> Unit,
) {
    val legalUrls by viewModel.legalUrls.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Here the title is computed once per composition with the context, while the form screen
    // passes a lambda instead.
    RequestTourV2QuestionsScreen(
        listingName = viewModel.listing.name.orEmpty(),
        title = viewModel.requestTourLabel(context),
        requestTourState = viewModel.requestTourState,
        questionsActions = QuestionsActions(
            onSelectBedrooms = viewModel::onSelectQuestionBeds,
            onSelectOccupants = viewModel::onSelectQuestionOccupants,
            onSelectTerms = viewModel::onSelectQuestionTerms,
            onSelectPets = viewModel::onSelectQuestionPets,
            onFailure = viewModel::resetState,
        ),
        leadQuestions = viewModel.leadQuestions,
        bedsFlow = viewModel.questionBeds,
        occupantsFlow = viewModel.questionOccupants,
        petsFlow = viewModel.questionPets,
        termsFlow = viewModel.questionTerms,
        legalUrls = legalUrls,
        navBarNavigation = LeadsNavBarActions(
            onCancel = {
                viewModel.trackCancelClick(TrackingScreenName.REQUEST_TOUR_STEP_3)
                onFinish()
            },
            onBack = {
                viewModel.trackBackClick(TrackingScreenName.REQUEST_TOUR_STEP_3)
                viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_V2)
                navController.navigateUp()
            },
            onSuccess = navigateOnSuccess,
            onSubmit = viewModel::requestTour,
        ),
        onError = viewModel::trackException,
    )
}

/**
 * Gate screen for income-restricted listings. Cancel ends the whole flow, and qualify moves on to
 * the form.
 */
@Composable
public fun RequestTourV2QualifyRoute(
    viewModel: RequestTourV2ViewModel,
    listing: Listing,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // onQualify records the listing id and tracks the result before it navigates. navigate keeps
    // this screen on the back stack, so going back from the form returns here.
    IncomeQualificationScreen(
        listing = listing,
        onCancel = onFinish,
        onQualify = {
            viewModel.incomeRestrictedView(listing.id)
            viewModel.trackIncomeQualified()
            viewModel.trackScreenView(TrackingScreenName.REQUEST_TOUR_V2)
            navController.navigate(RequestTourV2ScreenState.RequestTourV2.route)
        },
    )
}
