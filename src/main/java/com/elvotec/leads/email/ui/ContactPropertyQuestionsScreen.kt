/*
 * Shows the contact-property question step as a full-screen Compose scaffold. Five StateFlows are
 * collected with lifecycle awareness, so new values cause recomposition. The top bar gives back
 * and cancel callbacks, and the bottom bar gives a submit callback. The body draws the questions
 * and passes the collected state to a ContactPropertyState composable. That composable also gets
 * the success callback and the scaffold state, which the snackbar host uses too.
 */
package com.elvotec.leads.email.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.domain.model.Listing
import com.elvotec.leads.base.composable.LeadQuestionsScreen
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.email.presentation.ContactPropertyActions
import com.elvotec.leads.email.presentation.ContactPropertyState

import kotlinx.coroutines.flow.StateFlow

/**
 * Takes the listing, the questions to ask and the flows that hold the answers so far; all
 * navigation goes out through the LeadsNavBarActions callbacks.
 */
@Composable
@ExperimentalAnimationApi
fun ContactPropertyQuestionsScreen(
    listing: Listing,
    leadQuestions: List<LeadQuestions>,
    bedsFlow: StateFlow<List<Beds>>,
    occupantsFlow: StateFlow<LeadOccupants>,
    termsFlow: StateFlow<LeadLeaseTerms>,
    petsFlow: StateFlow<LeadPets>,
    contactPropertyState: StateFlow<ContactPropertyState>,
    contactPropertyActions: ContactPropertyActions,
    navBarNavigation: LeadsNavBarActions,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // answers are not updated while the screen is in the background.
    val beds by bedsFlow.collectAsStateWithLifecycle()
    val occupants by occupantsFlow.collectAsStateWithLifecycle()
    val leaseTerms by termsFlow.collectAsStateWithLifecycle()
    val pets by petsFlow.collectAsStateWithLifecycle()
    val state by contactPropertyState.collectAsStateWithLifecycle()

    // Remembered so one ScaffoldState lasts across recompositions; the same instance goes to the
    // Scaffold and to ContactPropertyState, so snackbars shown through it appear in this
    // scaffold's host.
    val scaffoldState = rememberScaffoldState()

    // The submit button is always enabled here, whatever answers have been given; the content
    // lambda's padding is passed as innerPadding so the questions are not hidden under the bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            ContactPropertyTopBar(
                listingName = listing.name,
                onCancel = navBarNavigation.onCancel,
                navigationIcon = {
                    IconButton(
                        onClick = navBarNavigation.onBack,
                        content = { Icon(Icons.Default.ArrowBack, null) }
                    )
                }
            )
        },
        bottomBar = { ContactPropertyBottomBar(onSubmit = navBarNavigation.onSubmit, isEnabled = true) },
        snackbarHost = { SnackbarHost(it) },
        backgroundColor = SystemColor.surface,
        content = {
            LeadQuestionsScreen(
                innerPadding = it,
                numberOfAnimations = 2,
                totalNumberOfElements = 2,
                actionsScope = contactPropertyActions.questionsActions,
                leadQuestions = leadQuestions,
                beds = beds,
                occupants = occupants,
                leaseTerms = leaseTerms,
                pets = pets
            )

            ContactPropertyState(
                state = state,
                navigateToSuccess = navBarNavigation.onSuccess,
                scaffoldState = scaffoldState
            )
        }
    )
}

/**
 * The preview draws an empty AppTheme, so it needs no flows, listing or actions.
 */
@Preview
@Composable
@ExperimentalAnimationApi
private fun ContactPropertyQuestionsScreenPreview() {
    AppTheme { }
}
