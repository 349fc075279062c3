/*
 * Draws the request-tour submit button and turns a RequestTourState into screen effects: a loading
 * dialog, a success callback, or an error snackbar followed by a reset. BottomPanel only renders
 * and passes clicks to its caller. The RequestTourState composable drives the effects, each keyed
 * on the state object so it runs when the state changes rather than on every recomposition.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.leads.requesttour.presentation.RequestTourState

import timber.log.Timber

@Composable
fun BottomPanel(
    text: String,
    onSubmit: () -> Unit,
    enabled: Boolean,
) {
    ButtonPanel {
        RentPrimaryButton(
            onClick = onSubmit,
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    bottom = 24.dp,
                )
                .semantics { testTag = "request_submit_button" },
            enabled = enabled
        ) {
            RentPrimaryButtonText(text = text)
        }
    }
}

@Composable
fun RequestTourState(
    requestTourState: RequestTourState,
    onSuccess: (LeadForm, List<Listing>) -> Unit,
    snackbarHostState: SnackbarHostState,
    resetState: () -> Unit
) {
    // The dialog shows only while the state is Loading and hides for every other state.
    RentLoadingDialog(requestTourState is RequestTourState.Loading)

    val coroutineScope = rememberCoroutineScope()

    if (requestTourState is RequestTourState.RequestedSuccessfully) {
        // Because the effect is keyed on the state object, onSuccess fires once for each new
        // success state.
        LaunchedEffect(requestTourState) {
            onSuccess.invoke(requestTourState.leadForm, requestTourState.similarListings)
        }
    } else if (requestTourState is RequestTourState.RequestFailed) {
        // The message is read here because stringResource is composable and cannot be called
        // inside the effect's coroutine.
        val errorMessage = stringResource(R.string.request_tour_default_error)

        LaunchedEffect(requestTourState) {
            showRentSnackBar(
                true,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
                message = errorMessage
            )
            Timber.e(requestTourState.error.reason)
            // resetState is called after the snackbar request and the log line.
            resetState.invoke()
        }
    }
}
