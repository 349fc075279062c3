/*
 * Builds the header of the one-click lead screens from the state alone: the state's type and flag
 * decide the confirmation line, and the caller's showDetails decides the similar-listings line.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.leads.ocl.presentation.OneClickLeadState

/**
 * Top of the one-click lead screens: that the last lead was sent (when the state asks for that
 * feedback) and, with [showDetails], where the similar listings below are.
 */
@Composable
fun OneClickLeadHeader(
    state: OneClickLeadState,
    modifier: Modifier = Modifier,
    showDetails: Boolean = true,
) {
    // Both lines are centred horizontally with 8 dp between them, and the group is centred
    // vertically in whatever height the caller gives.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        // Safe cast: any state other than SuccessfulSubmission, or a SuccessfulSubmission with
        // showFeedback false, leaves this line out.
        if ((state as? OneClickLeadState.SuccessfulSubmission)?.showFeedback == true) {
            Text(
                text = stringResource(R.string.we_sent_request),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.rentH6,
            )
        }
        if (showDetails) {
            // The city of the state's listing is put into the string. A listing without a location
            // or a city gives an empty string in its place.
            Text(
                text = stringResource(R.string.leads_email_similar_properties, state.listing.location?.city.orEmpty()),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.rentBody2,
            )
        }
    }
}
