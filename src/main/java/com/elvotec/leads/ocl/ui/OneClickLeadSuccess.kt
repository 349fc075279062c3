/*
 * Shows the confirmation screen after a one-click lead is sent: a header built from the lead
 * state, a headline, a body text and a button that hands control back through onSeeMoreListings.
 * OneClickLeadSuccess chooses the framing. With useCloseButton set, it wraps the content in a
 * Scaffold whose app bar close button and the system back gesture both call onClose. Without it,
 * the content is drawn with zero outer padding and no back handling of its own.
 * OneClickLeadSuccessScreen holds the layout shared by both cases.
 */
package com.elvotec.leads.ocl.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBar
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.AppThemePreviews
import com.elvotec.domain.model.Listing
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.leads.ocl.presentation.OneClickLeadState

@Composable
fun OneClickLeadSuccess(
    useCloseButton: Boolean,
    state: OneClickLeadState,
    onClose: () -> Unit,
    onSeeMoreListings: () -> Unit,
) {
    if (useCloseButton) {
        Scaffold(
            modifier = Modifier.fillMaxSize().fsUnmask(),
            topBar = {
                RentAppBar(
                    actions = {
                        CloseButtonWithX(onClose)
                    },
                )
            },
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // Because the BackHandler sits inside the Scaffold branch, it is active only in
            // close-button mode, where back and the X button both lead to onClose.
            BackHandler(onBack = onClose)
            // `it` is the Scaffold's inner padding, which keeps the column below the app bar.
            OneClickLeadSuccessScreen(
                paddingValues = it,
                state = state,
                onSeeMoreListings = onSeeMoreListings
            )
        }
    } else {
        // With no app bar there is nothing to inset, so the padding is zero; the column's own
        // fixed margins still apply.
        OneClickLeadSuccessScreen(
            paddingValues = PaddingValues(0.dp),
            state = state,
            onSeeMoreListings = onSeeMoreListings
        )

    }
}

@Composable
fun OneClickLeadSuccessScreen(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    state: OneClickLeadState,
    onSeeMoreListings: () -> Unit,
) {

    // The Scaffold padding is applied before fillMaxSize and the fixed margins of 40dp on each
    // side and 88dp on top. Together with the 56dp gap between children, this gives the four items
    // a fixed vertical stack.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(start = 40.dp, top = 88.dp, end = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(56.dp),
    ) {
        OneClickLeadHeader(state = state, showDetails = false)

        Text(
            text = stringResource(R.string.one_click_leads_success_headline),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentH6
        )

        // The extra 40dp on each side makes the body 80dp narrower than the headline, inside the
        // column's 40dp margins.
        Text(
            modifier = Modifier.padding(horizontal = 40.dp),
            text = stringResource(R.string.one_click_leads_success_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentBody2
        )

        RentPrimaryButton(
            onClick = { onSeeMoreListings() },
            content = {
                Text(stringResource(R.string.one_click_leads_success_button))
            }
        )
    }
}

/**
 * The preview renders the close-button variant with a SuccessfulSubmission that holds a listing
 * with only an id, an empty list and the EMAIL lead type. Both callbacks do nothing.
 */
@AppThemePreviews
@Composable
fun PreviewOneClickLeadSuccess() {
    AppTheme {
        OneClickLeadSuccess(true, OneClickLeadState.SuccessfulSubmission(Listing(id = "id"), emptyList(), OCLLeadType.EMAIL), {}, {  })
    }
}
