/*
 * Renders the final question step of the tour-request flow. It collects the request state and each
 * answer flow with lifecycle awareness, then hands the current snapshots to the shared
 * LeadQuestionsScreen inside a ToursScaffold. Back, cancel and submit are routed to
 * navBarNavigation. The RequestTourState composable is drawn next to the questions and receives
 * the success callback, the same snackbar host the scaffold shows, and questionsActions.onFailure
 * as its reset hook.
 */
package com.elvotec.leads.requesttour.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.leads.base.composable.LeadQuestionsScreen
import com.elvotec.leads.base.composable.QuestionsActions
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.presentation.RequestTourState
import com.elvotec.main.legal.LegalUrls
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RequestTourQuestionsScreen(
    listingName: String,
    title: String,
    requestTourState: StateFlow<RequestTourState>,
    questionsActions: QuestionsActions,
    leadQuestions: List<LeadQuestions>,
    bedsFlow: StateFlow<List<Beds>>,
    occupantsFlow: StateFlow<LeadOccupants?>,
    termsFlow: StateFlow<LeadLeaseTerms?>,
    petsFlow: StateFlow<LeadPets?>,
    legalUrlsFlow: StateFlow<LegalUrls?>,
    navBarNavigation: LeadsNavBarActions,
    onError: (Throwable) -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the scaffold and
    // RequestTourState always share the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Delegating with by reads the state each time requestTourStateValue is used, so the screen
    // recomposes whenever the flow emits. Collection pauses while the lifecycle is below STARTED.
    val requestTourStateValue by requestTourState.collectAsStateWithLifecycle()
    // Reading .value right away takes the current list for this composition. A new emission
    // changes the state and triggers a recomposition.
    val bedsData = bedsFlow.collectAsStateWithLifecycle().value
    // Occupants, terms and pets flows are nullable, so LeadQuestionsScreen receives null until
    // each has a value.
    val leadOccupants = occupantsFlow.collectAsStateWithLifecycle().value
    val leadLeaseTerms = termsFlow.collectAsStateWithLifecycle().value
    val leadPetsScreen = petsFlow.collectAsStateWithLifecycle().value
    // Legal URLs stay null until legalUrlsFlow emits, and are passed through as urls.
    val legalUrls by legalUrlsFlow.collectAsStateWithLifecycle()
    // The bottom panel always gets true as its third argument. LeadQuestionsScreen is told this is
    // step 3 of 3, the last page.
    ToursScaffold(
        state = snackbarHostState,
        actions = {
            IconButton(
                onClick = navBarNavigation.onBack,
                content = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) }
            )
        },
        title = title,
        subtitle = listingName,
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = { BottomPanel(title, navBarNavigation.onSubmit, true) },
        content = { paddingValues ->
            LeadQuestionsScreen(
                innerPadding = paddingValues,
                step = 3,
                total = 3,
                questionsActions = questionsActions,
                leadQuestions = leadQuestions,
                beds = bedsData,
                occupants = leadOccupants,
                terms = leadLeaseTerms,
                pets = leadPetsScreen,
                urls = legalUrls,
                onError = onError
            )

            RequestTourState(
                requestTourStateValue,
                onSuccess = navBarNavigation.onSuccess,
                snackbarHostState = snackbarHostState,
                resetState = questionsActions.onFailure
            )
        }
    )
}

@Composable
@Preview(showBackground = true)
private fun RequestTourQuestionsScreenPreview() {
    AppTheme {

    }
}

@Composable
@Preview
private fun LeadQuestionPreview() {
    AppTheme {

    }
}
