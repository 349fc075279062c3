/*
 * Shows step 4 of the write-a-review flow, where the user enters a contact email and submits. The
 * screen collects three state flows from the caller and sends email edits and submit taps back
 * through the onUpdateEmail and onSubmit callbacks. The review state controls what appears over
 * the form: Loading shows a dialog, Error shows a long snackbar on this screen's scaffold, and
 * Success calls navBarNavigation.onSuccess. The keyboard state decides where the submit button is
 * placed.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R as rentR
import com.elvotec.base.foundation.composable.features.Keyboard
import com.elvotec.base.foundation.composable.features.keyboardAsState
import com.elvotec.base.foundation.composable.widgets.ButtonPanelWithButton
import com.elvotec.base.foundation.composable.widgets.EmailTextView
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.pdp.presentation.RatingEmail
import com.elvotec.pdp.presentation.ReviewState

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun ContactInfoScreen(
    emailFlow: StateFlow<RatingEmail>,
    stateFlow: StateFlow<ReviewState>,
    submitEnabledFlow: StateFlow<Boolean>,
    navBarNavigation: WriteAReviewNavBarActions,
    onUpdateEmail: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Each flow is collected with lifecycle awareness, and its value is read directly, so every
    // emission recomposes this screen while it is on screen.
    val email = emailFlow.collectAsStateWithLifecycle().value
    val state = stateFlow.collectAsStateWithLifecycle().value
    val submitEnabled = submitEnabledFlow.collectAsStateWithLifecycle().value
    val keyboard by keyboardAsState()
    // The scaffold state is remembered here and passed to both WriteAReviewScaffold and Error, so
    // the error snackbar appears in this scaffold's snackbar host.
    val scaffoldState = rememberScaffoldState()
    WriteAReviewScaffold(
        state = scaffoldState,
        step = 4,
        title = stringResource(rentR.string.reviews_contact_info_title),
        onBack = navBarNavigation.onBack,
        onCancel = navBarNavigation.onCancel,
        bottomBar = {
            // While the keyboard is closed the submit button sits in the bottom bar
            if (keyboard is Keyboard.Closed) {
                ButtonPanelWithButton(
                    onClick = onSubmit,
                    enabled = submitEnabled,
                    content = { Text(text = stringResource(id = rentR.string.reviews_submit)) }
                )
            }
        }
    ) {
        RentLoadingDialog(visible = state is ReviewState.Loading)
        if (state is ReviewState.Error) {
            // Error keys its effect on Unit, so the snackbar is shown once when Error enters
            // composition. It shows again only after the state leaves Error and later returns to
            // it.
            Error(scaffoldState)
        } else if (state is ReviewState.Success) {
            // Keyed on Unit, so this runs once each time Success enters composition, not again on
            // every recomposition while the state stays Success.
            LaunchedEffect(Unit) {
                navBarNavigation.onSuccess()
            }
        }

        EmailTextView(
            emailText = email.email,
            onEmailChange = onUpdateEmail,
            isError = email.validEmail == false,
            label = email.email,
            fontNormal = true,
            enableImeAction = true
        )

        // While the keyboard is open the submit button moves into the content, above the keyboard
        if (keyboard is Keyboard.Opened) {
            // The weighted spacer takes up the leftover height, so the button rests at the bottom
            // of the content area, just above the keyboard.
            Spacer(modifier = Modifier.weight(1f))
            ButtonPanelWithButton(
                onClick = onSubmit,
                enabled = submitEnabled,
                content = { Text(text = stringResource(id = rentR.string.reviews_submit)) }
            )
        }
    }
}

@Composable
private fun Error(scaffoldState: ScaffoldState) {
    val errorMessage = stringResource(rentR.string.something_went_wrong_try_again_error_message)
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed or times out. Because it runs in
        // the composition's effect scope, it is cancelled if Error leaves composition first.
        scaffoldState.snackbarHostState.showSnackbar(message = errorMessage, duration = SnackbarDuration.Long)
    }
}
