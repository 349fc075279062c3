/*
 * Runs the write-a-review flow as five steps in one Compose navigation graph, all sharing a single
 * WriteAReviewViewModel. Each route composable gives its screen flows from the view model and
 * passes the screen's edits back to view model handlers. Its nav bar callbacks become navigation
 * calls on the shared controller. Leaving any of the first three steps forward logs a screen view
 * for the next destination before navigating. Cancel on the first four steps, and the finish
 * screen itself, hand control back to the caller through onFinish.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elvotec.base.foundation.extensions.navigateUpHideKeyboard
import com.elvotec.pdp.presentation.WriteAReviewViewModel

@Composable
internal fun WriteAReviewNavigation(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // All four transitions are None, so steps swap with no animation, both going forward and
    // popping back.
    NavHost(
        navController = navController,
        startDestination = WriteAReviewScreen.RateYourExperience.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        composable(WriteAReviewScreen.RateYourExperience.route) {
            WriteAReviewRateYourExperienceRoute(navController, viewModel, onFinish)
        }
        composable(WriteAReviewScreen.ResidentStatus.route) {
            WriteAReviewResidentStatusRoute(viewModel, navController, onFinish)
        }
        composable(WriteAReviewScreen.ShareDetails.route) {
            WriteAReviewShareDetailsRoute(viewModel, navController, onFinish)
        }
        composable(WriteAReviewScreen.ContactInfo.route) {
            WriteAReviewContactInfoRoute(viewModel, navController, onFinish)
        }
        composable(WriteAReviewScreen.Finish.route) {
            WriteAReviewFinishRoute(viewModel, onFinish)
        }
    }
}

/**
 * The first step has no back action, so leaving it backwards is only possible through cancel,
 * which calls onFinish.
 */
@Composable
private fun WriteAReviewRateYourExperienceRoute(
    navController: NavHostController,
    viewModel: WriteAReviewViewModel,
    onFinish: () -> Unit,
) {
    RateYourExperienceScreen(
        ratingFlow = viewModel.rating,
        navBarNavigation = WriteAReviewNavBarActions(
            onNext = {
                viewModel.trackScreenView(WriteAReviewScreen.ResidentStatus.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ResidentStatus.route)
            },
            onCancel = onFinish,
        ),
        onRatingChanged = viewModel::onSelectRatingReview,
    )
}

@Composable
private fun WriteAReviewResidentStatusRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    ResidentStatusScreen(
        statusFlow = viewModel.residentStatus,
        navBarNavigation = WriteAReviewNavBarActions(
            onBack = { navController.navigateUp() },
            onNext = {
                viewModel.trackScreenView(WriteAReviewScreen.ShareDetails.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ShareDetails.route)
            },
            onCancel = onFinish,
        ),
        onResidentStatusChanged = viewModel::onSelectResidentStatus,
    )
}

@Composable
private fun WriteAReviewShareDetailsRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    ShareDetailsScreen(
        detailsFlow = viewModel.details,
        navBarNavigation = WriteAReviewNavBarActions(
            onBack = { navController.navigateUpHideKeyboard() },
            onNext = {
                viewModel.trackScreenView(WriteAReviewScreen.ContactInfo.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ContactInfo.route)
            },
            onCancel = onFinish,
        ),
        onDetailsChanged = viewModel::onUpdateShareDetails,
    )
}

/**
 * The screen reads three view model flows: email, review state and whether submit is enabled.
 * onSubmit runs submitReview, and the onSuccess callback in the nav bar actions is handed to the
 * screen rather than called here.
 */
@Composable
private fun WriteAReviewContactInfoRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // Submission is the only way forward from this step; there is no next action, and the finish
    // screen opens only through onSuccess. Back first clears the email error so it is not
    // still shown if the user returns here.
    ContactInfoScreen(
        emailFlow = viewModel.email,
        stateFlow = viewModel.reviewState,
        submitEnabledFlow = viewModel.submitEnabled,
        navBarNavigation = WriteAReviewNavBarActions(
            onBack = {
                viewModel.resetEmailError()
                navController.navigateUpHideKeyboard()
            },
            onCancel = onFinish,
            // This step has no "next" action; the finish screen is reached once the review is submitted
            onSuccess = { navController.navigate(WriteAReviewScreen.Finish.route) },
        ),
        onUpdateEmail = viewModel::onUpdateEmailAddress,
        onSubmit = viewModel::submitReview,
    )
}

/**
 * Unlike the other steps, this one gets no flow and no navController, only isPositiveReview from
 * the view model, so onFinish is its single exit.
 */
@Composable
private fun WriteAReviewFinishRoute(
    viewModel: WriteAReviewViewModel,
    onFinish: () -> Unit,
) {
    FinishScreen(
        isPositiveReview = viewModel.isPositiveReview,
        onFinish = onFinish,
    )
}
