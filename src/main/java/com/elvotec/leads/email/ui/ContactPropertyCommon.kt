/*
 * Renders the shared pieces of the contact-property email screen: a state handler, a top bar and a
 * send bar. The state handler shows a loading dialog while loading, hands the lead form and
 * similar listings to the caller on success, and shows a generic error snackbar on error. The top
 * bar picks a one- or two-line title from the household name. The bottom bar runs a suspending
 * send action behind an enabled flag.
 */
package com.elvotec.leads.email.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBarWithTitle
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.widgets.ButtonPanelWithAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.composable.widgets.TrailingCancelButton
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.leads.email.presentation.ContactPropertyState

@Composable
internal fun ContactPropertyState(
    state: ContactPropertyState,
    onSuccess: (leadForm: LeadForm, similarListings: List<Listing>) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // Visibility is recomputed from the state on every recomposition, so the dialog closes as soon
    // as the state leaves Loading.
    RentLoadingDialog(state is ContactPropertyState.Loading)
    when (state) {
        is ContactPropertyState.Success -> {
            // This runs as an effect keyed on the state, so onSuccess fires once per Success state
            // and not again on recomposition.
            LaunchedEffect(state) {
                onSuccess(state.leadForm, state.similarListings)
            }
        }

        is ContactPropertyState.Error -> {
            // The scope is remembered across recompositions of the Error branch and passed to the
            // snackbar call with the host state.
            val scope = rememberCoroutineScope()
            showRentSnackBar(
                true,
                snackbarHostState,
                scope,
                stringResource(R.string.something_went_wrong_try_again_error_message),
            )
        }

        else -> {
            // no op
        }
    }
}

@Composable
internal fun ContactPropertyTopBar(
    title: String,
    householdName: String?,
    onCancel: () -> Unit,
    additionalNavigationButton: (@Composable () -> Unit)? = null,
) {
    // A null, empty or whitespace-only household name gives the single-line title, and a missing
    // navigation button becomes an empty leading slot.
    if (householdName.isNullOrBlank()) {
        RentAppBarWithTitle(
            leading = additionalNavigationButton ?: {},
            title = title,
            action = {
                TrailingCancelButton(onClick = onCancel)
            },
        )
    } else {
        RentAppBarWithTwoLevelTitle(
            leading = additionalNavigationButton ?: {},
            titleTestTag = "send_email_page_title",
            title = title,
            subtitle = householdName,
            trailing = {
                TrailingCancelButton(onClick = onCancel)
            },
        )
    }
}

@Composable
internal fun ContactPropertyBottomBar(
    isSendEnable: Boolean,
    onSend: suspend () -> Unit = {},
) {
    ButtonPanelWithAsyncButton(
        onClick = onSend,
        enabled = isSendEnable,
    ) {
        Text(stringResource(R.string.send_button_text))
    }
}
