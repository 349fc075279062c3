/*
 * Shows the lead-questions step of a tour request: a scaffold with back, cancel and submit
 * controls wraps the question list and a tour-state handler. Five StateFlows are collected with
 * lifecycle awareness, so each new emission recomposes the screen with the latest tour state and
 * answers. Back, cancel, submit and success callbacks come from LeadsNavBarActions, while answers
 * go through QuestionsActions, whose onFailure is also handed to the tour-state handler. Two
 * previews render the whole screen with sample data and a single occupants question.
 */
package com.elvotec.leads.requesttourV2.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.Rentio
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.leads.base.composable.LeadQuestion
import com.elvotec.leads.base.composable.LeadQuestionsScreen
import com.elvotec.leads.base.composable.QuestionsActions
import com.elvotec.leads.base.composable.ToursScaffold
import com.elvotec.leads.base.composable.QuestionSelectorSingle
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.requesttour.ui.BottomPanel
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2State
import com.elvotec.main.legal.LegalUrls

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RequestTourV2QuestionsScreen(
    listingName: String,
    title: String,
    requestTourState: StateFlow<RequestTourV2State>,
    questionsActions: QuestionsActions,
    leadQuestions: List<LeadQuestions>,
    bedsFlow: StateFlow<List<Beds>>,
    occupantsFlow: StateFlow<LeadOccupants?>,
    termsFlow: StateFlow<LeadLeaseTerms?>,
    petsFlow: StateFlow<LeadPets?>,
    legalUrls: LegalUrls?,
    navBarNavigation: LeadsNavBarActions,
    onError: (Throwable) -> Unit,

) {
    // Remembered so the same host survives recomposition; it is shared by the scaffold, which
    // displays it, and the tour-state handler below, which receives it.
    val snackBarHostState = remember { SnackbarHostState() }

    // Collection runs only while the lifecycle is at least started; the delegated read and the
    // value reads below both subscribe this composable, so any emission triggers recomposition.
    val tourState by requestTourState.collectAsStateWithLifecycle()
    val beds = bedsFlow.collectAsStateWithLifecycle().value
    val occupants = occupantsFlow.collectAsStateWithLifecycle().value
    val terms = termsFlow.collectAsStateWithLifecycle().value
    val pets = petsFlow.collectAsStateWithLifecycle().value

    // The listing name is the subtitle under the title, and the same title text is reused as the
    // bottom panel's label.
    ToursScaffold(
        state = snackBarHostState,
        title = title,
        subtitle = listingName,
        actions = {
            IconButton(onClick = navBarNavigation.onBack) {
                // The content description lets screen readers announce the back action; the tint
                // comes from the app's theme colours.
                Icon(
                    painterResource(R.drawable.ic_left),
                    contentDescription = stringResource(id = R.string.custom_back_button_a11y),
                    tint = Rentio.colors.accent
                )
            }
        },
        onCancel = navBarNavigation.onCancel,
        bottomBarContent = {
            BottomPanel(text = title, onSubmit = navBarNavigation.onSubmit, true)
        }

    ) { paddingValues ->
        LeadQuestionsScreen(
            paddingValues,
            questionsActions = questionsActions,
            leadQuestions = leadQuestions,
            beds = beds,
            occupants = occupants,
            terms = terms,
            pets = pets,
            urls = legalUrls,
            onError = onError
        )

        // Placed inside the scaffold content after the questions so it receives the current
        // tourState on every recomposition, along with the success callback, the shared snackbar
        // host and the questions' failure callback.
        RequestTourV2State(
            tourState,
            onSuccess = navBarNavigation.onSuccess,
            snackBarHostState,
            questionsActions.onFailure
        )
    }
}

/**
 * Renders the full screen in the Idle state with every LeadQuestions entry and sample answers; the
 * flows never emit again, so the preview stays static.
 */
@Preview(
    name = "QuestionsScreen",
    showSystemUi = true,
    showBackground = true,
    backgroundColor = 0xFF001220
)
@Composable
private fun RequestTourV2QuestionsScreenPreview() {
    // Wraps the screen in AppTheme, as the screen relies on theme values such as Rentio colours.
    AppTheme {
        RequestTourV2QuestionsScreen(
            listingName = "listing name",
            title = "Schedule Tour",
            requestTourState = MutableStateFlow(RequestTourV2State.Idle),
            leadQuestions = LeadQuestions.entries,
            bedsFlow = MutableStateFlow(listOf(Beds.ONE_BEDROOM, Beds.TWO_BEDROOM)),
            occupantsFlow = MutableStateFlow(LeadOccupants.ONE),
            termsFlow = MutableStateFlow(LeadLeaseTerms.SEVEN_TO_TWELVE_MONTHS),
            petsFlow = MutableStateFlow(LeadPets.ONE),
            legalUrls = LegalUrls(
                "https://static.legal.example/docs/legal/cpra/privacy.html",
                "https://static.legal.example/docs/legal/terms/privacy.html"
            ),
            navBarNavigation = LeadsNavBarActions(),
            onError = {},
            questionsActions = QuestionsActions({}, {}, {}, {})
        )
    }
}

@Preview(
    name = "QuestionsScreen",
    showSystemUi = true,
    showBackground = true,
    backgroundColor = 0xFF001220
)
/**
 * This preview has the same name as the screen preview above. It renders a single LeadQuestion
 * with sample answers.
 */
@Composable
private fun LeadQuestionPreview() {
    AppTheme {
        // The empty selection callback means tapping an option in the preview does not change the
        // shown answer, which stays ONE.
        LeadQuestion(title = "How many occupants?") {
            QuestionSelectorSingle(LeadOccupants.entries, LeadOccupants.ONE) {}
        }
    }
}
