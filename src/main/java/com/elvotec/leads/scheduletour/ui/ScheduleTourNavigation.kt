/*
 * Builds a four-step tour-booking flow (tour type, time, contact info, success) inside a
 * navigation host. Every step reads from and writes to one ScheduleTourViewModel supplied by the
 * caller, so form state lives there rather than in the screens. Forward moves push the next route
 * and back or edit moves pop it, so earlier steps stay on the back stack. Moves among the first
 * three steps log the screen view of the step being entered, and onFinish serves as each step's
 * cancel or finish action.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.elvotec.base.foundation.composable.widgets.RentNavHost
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourFormActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourViewModel

@Composable
fun ScheduleTourNavigation(
    viewModel: ScheduleTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // The type step is the start destination, so it sits at the bottom of the back stack and
    // navigateUp from the time step returns to it.
    RentNavHost(
        navController,
        startDestination = ScheduleTourScreen.TourType.route
    ) {
        composable(ScheduleTourScreen.TourType.route) {
            ScheduleTourTypeRoute(viewModel, navController, onFinish)
        }
        composable(ScheduleTourScreen.TourTime.route) {
            ScheduleTourTimeDateRoute(viewModel, navController, onFinish)
        }
        composable(ScheduleTourScreen.ContactInfo.route) {
            ScheduleTourContactInfoRoute(viewModel, navController, onFinish)
        }
        // The success route is reached only through the contact step's onTourScheduled callback.
        composable(ScheduleTourScreen.Success.route) {
            ScheduleTourSuccessRoute(viewModel, onFinish)
        }
    }
}

@Composable
fun ScheduleTourTypeRoute(
    viewModel: ScheduleTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // A null listing name becomes an empty string before it reaches the screen.
    ScheduleTourTypeScreen(
        viewModel.listing.name ?: "",
        scheduleTourTypeSelectors = viewModel.scheduleTours,
        tourSelected = viewModel.tourSelected,
        onSelected = viewModel::updateSelectedTour,
        navBarNavigation = LeadsNavBarActions(
            onNext = {
                viewModel.trackScreenView(TrackingScreenName.SCHEDULE_TOUR_STEP_2)
                navController.navigate(ScheduleTourScreen.TourTime.route)
            },
            onCancel = onFinish
        )
    )
}

/**
 * Time selection, retry and paging of the time list all go to the view model; this route only adds
 * back and next handling.
 */
@Composable
fun ScheduleTourTimeDateRoute(
    viewModel: ScheduleTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // The time step's onNext checks verifySelectedTime first; when it returns false, nothing is
    // tracked and the user stays on the time step.
    ScheduleTourTimeScreen(
        viewModel.listing.name ?: "",
        viewModel.selectedTime,
        viewModel.tourTimesState,
        navBarNavigation = LeadsNavBarActions(
            onBack = {
                viewModel.trackScreenView(TrackingScreenName.SCHEDULE_TOUR_STEP_1)
                navController.navigateUp()
            },
            onNext = {
                val nextFlow = viewModel.verifySelectedTime()
                if (nextFlow) {
                    // Lock the chosen time while the contact form is shown
                    viewModel.blockTourTimeEdit()
                    // The step-3 screen view is logged before the navigate call, so it is recorded
                    // only when the selected time passed verification.
                    viewModel.trackScreenView(TrackingScreenName.SCHEDULE_TOUR_STEP_3)
                    navController.navigate(ScheduleTourScreen.ContactInfo.route)
                }
            },
            onCancel = onFinish
        ),
        tourTimesActions = TourTimesActions(
            onTourTimeSelected = viewModel::selectTourTime,
            onTryAgain = viewModel::tourTimesTryAgain,
            onNext = viewModel::tourTimeNext,
            onPrevious = viewModel::tourTimePrevious
        )
    )
}

@Composable
fun ScheduleTourContactInfoRoute(
    viewModel: ScheduleTourViewModel,
    navController: NavHostController,
    onFinish: () -> Unit
) {
    // Both the edit action and the back action call allowTourTimeEdit before popping, undoing the
    // blockTourTimeEdit set when the time step moved forward. Only the edit action skips
    // screen-view tracking. selectedDateTime() is called on each recomposition rather than cached.
    ScheduleTourContactInfoScreen(
        viewModel.listing,
        viewModel.disclaimer,
        viewModel.selectedDateTime(),
        viewModel.userCard,
        scheduleTourFormActions = ScheduleTourFormActions(
            onFirstNameChanged = viewModel::updateFirstName,
            onLastNameChanged = viewModel::updateLastName,
            onEmailChanged = viewModel::updateEmail,
            onPhoneChanged = viewModel::updatePhone,
            onMoveInDateChanged = viewModel::updateMoveInDate,
            onEditClick = {
                viewModel.allowTourTimeEdit()
                navController.navigateUpHideKeyboard()
            },
            onTryAgain = viewModel::scheduleTourTryAgain,
            onTourScheduled = {
                navController.navigate(ScheduleTourScreen.Success.route)
            }
        ),
        viewModel.validForm,
        viewModel.contactInfoForm,
        viewModel.contactFormState,
        navBarNavigation = LeadsNavBarActions(
            onBack = {
                viewModel.allowTourTimeEdit()
                viewModel.trackScreenView(TrackingScreenName.SCHEDULE_TOUR_STEP_2)
                navController.navigateUpHideKeyboard()
            },
            onCancel = onFinish,
            onSubmit = viewModel::scheduleTour
        )
    )
}

/**
 * Takes no nav controller, so the success screen can only leave the flow through onFinish.
 */
@Composable
fun ScheduleTourSuccessRoute(
    viewModel: ScheduleTourViewModel,
    onFinish: () -> Unit
) {
    // Shows the same contactInfoForm filled in on the contact step, read from the shared view
    // model.
    ScheduleTourSuccessScreen(
        viewModel.listing,
        viewModel.selectedDateTime(),
        viewModel.contactInfoForm,
        onFinish
    )
}
