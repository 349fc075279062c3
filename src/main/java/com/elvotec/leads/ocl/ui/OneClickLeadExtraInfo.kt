/*
 * Shows a Compose screen that collects the extra details needed to send a lead for the first
 * listing in the state, then lets the user send it or skip ahead. Form values and the send-enabled
 * flag are read only from the two StateFlows. Edits, submit, skip, close and errors all go out
 * through the OneClickLeadActions callbacks. The phone and move-in date fields appear only when
 * the matching actions predicate returns true for that listing. Send and skip both act on the same
 * listing object.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.FlowPhoneTextField
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.leads.base.composable.Disclaimer
import com.elvotec.leads.base.composable.MoveInDateTextField
import com.elvotec.leads.ocl.presentation.OneClickLeadActions
import com.elvotec.leads.ocl.presentation.OneClickLeadExtraInfoForm
import com.elvotec.leads.ocl.presentation.OneClickLeadState
import com.elvotec.main.legal.LegalUrls

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Composable
fun OCLExtraInfoScreen(
    state: OneClickLeadState,
    extraInfoFormFlow: StateFlow<OneClickLeadExtraInfoForm>,
    validForm: StateFlow<Boolean>,
    actions: OneClickLeadActions,
    urls: LegalUrls?
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Collected with the lifecycle, so the flag stops updating while the screen is below STARTED.
    // It is the only thing that enables or disables the send button.
    val sendEnable by validForm.collectAsStateWithLifecycle()
    // first() throws NoSuchElementException when listings is empty, so callers must pass at least
    // one listing. This value, not state.listing, is what skip, send and the two field predicates
    // receive.
    val listing = state.listings.first()
    val form by extraInfoFormFlow.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // Exposes each testTag below as a view resource id, so UiAutomator-style tests can
                // find the skip button, phone field and send button.
                testTagsAsResourceId = true
            }
            .fsUnmask(),
        topBar = {
            RentAppBarWithTwoLevelTitle(
                title = stringResource(id = R.string.one_click_leads_title),
                subtitle = stringResource(id = R.string.one_click_leads_subtitle, state.listing.name.orEmpty()),
                trailing = { CloseButtonWithX(actions.onClose) },
            )
        },
        bottomBar = {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                SkipButton(
                    modifier = Modifier
                        .padding(bottom = 76.dp)
                        .align(Alignment.Center)
                        .semantics(mergeDescendants = false) {
                            testTag = "ocl_skip_btn"
                        },
                ) {
                    // Skipping hands over the same listing that send would submit, so either
                    // action moves past the listing shown here.
                    actions.onSkip.invoke(listing)
                }
            }
        },
        snackbarHost = { RentSnackbar(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        val top = innerPadding.calculateTopPadding() + 24.dp
        // The Scaffold's bottom inner padding already includes the bottom bar, so the form stops
        // above the skip button. Only the top padding gets an extra 24dp.
        val bottom = innerPadding.calculateBottomPadding()
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = top, end = 24.dp, bottom = bottom),
        ) {
            Text(
                text = stringResource(R.string.one_click_leads_information_required),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentSubheader2,
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 0.dp)
            )

            // Evaluated on every recomposition, so the field appears or disappears whenever the
            // predicate's answer for this listing changes.
            if (actions.isPhoneRequired.invoke(listing)) {
                // The mapped flows are wrapped in remember so recomposition does not create new
                // Flow objects and restart the field's collection. Because remember has no key,
                // they stay bound to the first extraInfoFormFlow instance this composition
                // received.
                FlowPhoneTextField(
                    label = stringResource(R.string.phone_mandatory),
                    initialValue = form.phone,
                    onPhoneChanged = actions.onUpdatePhone,
                    phoneFlow = remember { extraInfoFormFlow.map { it.phone } },
                    phoneErrorFlow = remember { extraInfoFormFlow.map { it.phoneError } },
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        testTag = "ocl_phone_field"
                    }
                )
            }

            // Same pattern as the phone field: the predicate decides whether the field is shown,
            // and the remembered map gives it a stable flow of just the date.
            if (actions.isMoveDateRequired.invoke(listing)) {
                MoveInDateTextField(
                    date = form.moveInDate,
                    onMoveInDateChanged = actions.onUpdateMoveInDate,
                    moveInDateFlow = remember { extraInfoFormFlow.map { it.moveInDate } }
                )
            }

            // Enabled only while validForm emits true, so a tap always submits the listing chosen
            // above with whatever form state the actions layer holds.
            RentPrimaryAsyncButton(
                onClick = {
                    actions.onSubmitLead(listing)
                },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    testTag = "ocl_send_btn"
                },
                enabled = sendEnable,
            ) {
                Text(text = stringResource(id = R.string.one_click_leads_send_button))
            }

            // When urls is null, both links reach Disclaimer as null; actions.onError is passed
            // along for Disclaimer to call.
            Disclaimer(
                urls?.termsOfUse, urls?.privacyPolicy, actions.onError,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Builds the skip control from OclButton with the skip label and a forward arrow. The arrow uses
 * the modifier OclButton supplies and has no content description, since the text already labels
 * it. The text's test tag differs from the "ocl_skip_btn" tag that the caller sets on the button.
 */
@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    OclButton(
        modifier = modifier,
        onClick = onClick,
        text = stringResource(R.string.one_click_leads_skip_button),
        textTestTag = "Skip to Next Property"
    ) { iconModifier ->
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = iconModifier,
        )
    }
}


/**
 * Renders only an empty AppTheme, so this preview shows none of the screen's content.
 */
@Preview(showBackground = true)
@Composable
private fun OCLPhoneScreenPreview() {
    AppTheme {

    }
}
