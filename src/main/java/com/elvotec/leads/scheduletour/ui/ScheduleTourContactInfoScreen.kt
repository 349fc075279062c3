/*
 * Shows the contact-info step of scheduling a tour for a listing. It collects the form state and
 * the validity flag, then renders one of three things: the editable form, an error view, or
 * nothing while it fires a scheduled callback. The submit panel sits in the scaffold's bottom bar
 * while the keyboard is closed and at the end of the scrolling column while it is open, so the two
 * spots never both show it. Back presses go to retry in Error and to navigation back in Idle, and
 * do nothing in Loading or Scheduled.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.Keyboard
import com.elvotec.base.foundation.composable.features.keyboardAsState
import com.elvotec.base.foundation.composable.widgets.BackButton
import com.elvotec.base.foundation.composable.widgets.ButtonPanelWithButton
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.RentLoadingDialog
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.ToursError
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.Disclaimer
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactFormState
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactInfoForm
import com.elvotec.leads.scheduletour.presentation.ScheduleTourFormActions

import java.time.LocalDateTime

import kotlinx.coroutines.flow.StateFlow

/**
 * The three StateFlow parameters carry the form's lifecycle, its validity and its field contents;
 * only the first two are collected here, and the contents flow is handed down to
 * ContactInfoFormScreen.
 */
@Composable
fun ScheduleTourContactInfoScreen(
    listing: Listing,
    disclaimer: Disclaimer?,
    time: LocalDateTime?,
    userCard: UserCard,
    scheduleTourFormActions: ScheduleTourFormActions,
    validForm: StateFlow<Boolean>,
    contactInfoForm: StateFlow<ScheduleTourContactInfoForm>,
    scheduleTourContactFormState: StateFlow<ScheduleTourContactFormState>,
    navBarNavigation: LeadsNavBarActions,
) {
    // Collection pauses while the lifecycle is below STARTED, and reading value subscribes this
    // composable so any state change recomposes the whole scaffold.
    val formState = scheduleTourContactFormState.collectAsStateWithLifecycle().value
    val isValid = validForm.collectAsStateWithLifecycle().value
    // Delegated, so each open or close of the keyboard triggers a recomposition that moves the
    // submit panel.
    val keyboard by keyboardAsState()

    ToursScaffold(
        actions = {
            if (formState != ScheduleTourContactFormState.Scheduled) {
                // Hidden only in Scheduled; in Loading the button stays visible, but tapping it
                // matches neither branch and does nothing.
                BackButton {
                    if (formState is ScheduleTourContactFormState.Error) scheduleTourFormActions.onTryAgain()
                    else if (formState is ScheduleTourContactFormState.Idle) navBarNavigation.onBack()
                }
            }
        },
        title = stringResource(R.string.schedule_tour_text),
        subtitle = listing.name,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            if (keyboard is Keyboard.Closed && formState.shouldShowBottomBar()) {
                // Pairs with the keyboard-open check in bottomPanel below; Closed and Opened
                // exclude each other, so at most one BottomPanel exists at a time.
                BottomPanel(navBarNavigation.onSubmit, isValid)
            }
        },
        content = { innerPadding ->
            BackHandler {
                // Registered in every state, so system back is always consumed; in Loading and
                // Scheduled it is swallowed with no effect, which keeps the user on the screen
                // while a request is in flight.
                if (formState is ScheduleTourContactFormState.Error) scheduleTourFormActions.onTryAgain()
                else if (formState is ScheduleTourContactFormState.Idle) navBarNavigation.onBack()
            }

            RentLoadingDialog(visible = formState == ScheduleTourContactFormState.Loading)

            ContactInfo(
                innerPadding = innerPadding,
                disclaimer = disclaimer,
                time = time,
                userCard = userCard,
                formState = formState,
                contactInfoForm = contactInfoForm,
                scheduleTourFormActions = scheduleTourFormActions,
                bottomPanel = {
                    // While the keyboard is open the panel scrolls with the form instead of sitting in the scaffold
                    if (keyboard is Keyboard.Opened && formState.shouldShowBottomBar()) {
                        BottomPanel(navBarNavigation.onSubmit, isValid)
                    }
                }
            )
        },
    )
}

/**
 * True for Idle and Loading, so the panel stays under the loading dialog; in Error and Scheduled
 * it is hidden.
 */
private fun ScheduleTourContactFormState.shouldShowBottomBar(): Boolean =
    this == ScheduleTourContactFormState.Idle || this == ScheduleTourContactFormState.Loading

@Composable
private fun BottomPanel(onClick: () -> Unit, enabled: Boolean) {
    // enabled comes from validForm, so the submit button stays disabled until the form reports
    // itself valid.
    ButtonPanelWithButton(onClick = onClick, enabled = enabled) {
        Text(stringResource(R.string.schedule_tour_text))
    }
}

@Composable
private fun ContactInfo(
    innerPadding: PaddingValues,
    disclaimer: Disclaimer?,
    time: LocalDateTime?,
    userCard: UserCard,
    formState: ScheduleTourContactFormState,
    contactInfoForm: StateFlow<ScheduleTourContactInfoForm>,
    scheduleTourFormActions: ScheduleTourFormActions,
    bottomPanel: @Composable () -> Unit,
) {
    // Only the scaffold's top and bottom insets are applied. The scroll modifier wraps the inline
    // bottom panel too, so with the keyboard open it scrolls with the fields.
    Column(
        modifier = Modifier
            .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding())
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Idle and Loading both keep the form on screen, so the loading dialog overlays the form
        // instead of replacing it. Scheduled renders nothing here and only fires onTourScheduled,
        // which runs once each time the state becomes Scheduled, not on every recomposition.
        when (formState) {
            is ScheduleTourContactFormState.Idle,
            ScheduleTourContactFormState.Loading -> {
                ContactInfoFormScreen(disclaimer, time, userCard, contactInfoForm, scheduleTourFormActions)
            }
            is ScheduleTourContactFormState.Scheduled -> LaunchedEffect(formState) { scheduleTourFormActions.onTourScheduled() }
            is ScheduleTourContactFormState.Error -> {
                ErrorView(
                    title = stringResource(R.string.oops),
                    message = scheduleTourError(formState.error),
                    buttonText = if (formState.error == ToursError.PROSPECT_BANNED) null else stringResource(R.string.try_again),
                    onButtonClick = scheduleTourFormActions.onTryAgain
                )
            }
            else -> {}
        }
        // Called in every branch, but it renders only in Idle or Loading with the keyboard open;
        // in Error the column holds the error view alone.
        bottomPanel()
    }
}

@Composable
private fun scheduleTourError(e: RentError): String {
    return stringResource(
        when (e) {
            ToursError.PRE_EXISTING_TOUR -> R.string.schedule_tour_preexisting_error
            ToursError.PROSPECT_BANNED -> R.string.schedule_tour_banned_error
            ToursError.EXTERNAL_INVALID -> R.string.schedule_tour_invalid_error
            else -> R.string.schedule_tour_generic_error
        }
    )
}

@Preview
@Composable
private fun ContactInfoSuccessPreview() {
    // Previews only the enabled submit panel, with a no-op click.
    AppTheme {
        BottomPanel(onClick = {}, enabled = true)
    }
}
