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
    // All transitions are None, so steps swap instantly both forward and on pop. One view model is
    // shared by every destination, which keeps answers alive while the user moves back and forth.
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

@Composable
private fun WriteAReviewRateYourExperienceRoute(
    navController: NavHostController,
    viewModel: WriteAReviewViewModel,
    onFinish: () -> Unit,
) {
    // The first step sets no back action, since it is the start destination and has nothing to pop
    // to. Every step passes onFinish so the whole flow can be closed from any screen.
    RateYourExperienceScreen(
        rating = viewModel.rating,
        actions = WriteAReviewNavBarActions(
            onNextClick = {
                viewModel.trackScreenView(WriteAReviewScreen.ResidentStatus.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ResidentStatus.route)
            },
            onFinish = onFinish,
        ),
        onUpdateRating = viewModel::onSelectRatingReview,
    )
}

@Composable
private fun WriteAReviewResidentStatusRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    ResidentStatusScreen(
        status = viewModel.residentStatus,
        actions = WriteAReviewNavBarActions(
            onBackClick = navController::navigateUp,
            onNextClick = {
                viewModel.trackScreenView(WriteAReviewScreen.ShareDetails.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ShareDetails.route)
            },
            onFinish = onFinish,
        ),
        onUpdateStatus = viewModel::onSelectResidentStatus,
    )
}

@Composable
private fun WriteAReviewShareDetailsRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    ShareDetailsScreen(
        details = viewModel.details,
        actions = WriteAReviewNavBarActions(
            onBackClick = { navController.navigateUpHideKeyboard() },
            onNextClick = {
                viewModel.trackScreenView(WriteAReviewScreen.ContactInfo.trackingScreenName)
                navController.navigate(WriteAReviewScreen.ContactInfo.route)
            },
            onFinish = onFinish,
        ),
        onUpdateDetails = viewModel::onUpdateShareDetails,
    )
}

@Composable
private fun WriteAReviewContactInfoRoute(
    viewModel: WriteAReviewViewModel,
    navController: NavHostController,
    onFinish: () -> Unit,
) {
    // Submission is the only way forward from this step; there is no next action, and the finish
    // screen opens only through onSubmitSuccess. Back first clears the email error so it is not
    // still shown if the user returns here.
    ContactInfoScreen(
        email = viewModel.email,
        reviewState = viewModel.reviewState,
        submitEnabled = viewModel.submitEnabled,
        actions = WriteAReviewNavBarActions(
            onBackClick = {
                viewModel.resetEmailError()
                navController.navigateUpHideKeyboard()
            },
            onFinish = onFinish,
            // This step has no "next" action; the finish screen is reached once the review is submitted
            onSubmitSuccess = { navController.navigate(WriteAReviewScreen.Finish.route) },
        ),
        onUpdateAddress = viewModel::onUpdateEmailAddress,
        onSubmitReview = viewModel::submitReview,
    )
}

@Composable
private fun WriteAReviewFinishRoute(
    viewModel: WriteAReviewViewModel,
    onFinish: () -> Unit,
) {
    // This step has no nav bar actions; its only exit is onFinish.
    FinishScreen(
        isPositiveReview = viewModel.isPositiveReview,
        onFinish = onFinish,
    )
}
