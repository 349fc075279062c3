/*
 * Renders the first onboarding step, where the user picks where they want to live by tapping a
 * search field or by using the device location button. The caller supplies the chosen location as
 * a StateFlow. The screen collects it, shows its name in the field and enables the next button
 * only once a location is present. One scaffold state is created at the top and passed down to the
 * device location button, so both work against the same scaffold.
 */
package com.elvotec.onboarding.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.domain.model.Location
import com.elvotec.location.ui.DeviceLocationButton
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingLocationScreen(
    onDeviceLocationClick: (Location) -> Unit,
    onSearchLocationClick: () -> Unit,
    onNext: () -> Unit,
    location: StateFlow<Location?>,
) {
    // Collection is lifecycle-aware, so values are gathered only while the lifecycle is active. A
    // null value means nothing is chosen yet, which keeps the next button disabled.
    val currentLocation by location.collectAsStateWithLifecycle()
    // Remembered so the same ScaffoldState survives recomposition. It is handed to both
    // OnboardingScaffold and DeviceLocationButton.
    val state = rememberScaffoldState()
    // Content is laid out in order: logo and titles, then the location field, then a 32dp gap.
    OnboardingScaffold(
        state = state,
        { },
        bottomBar = {
            RentNextButton(
                modifier = Modifier.semantics { testTag = "onboarding_next_button" },
                onClick = onNext,
                enabled = currentLocation != null,
            )
        },
        content = {
            LocationHeader()
            LocationTextView(
                state = state,
                location = currentLocation,
                onSearchLocationClick = onSearchLocationClick,
                onDeviceLocationClick = onDeviceLocationClick,
            )
            Spacer(Modifier.height(32.dp))
        },
    )
}

@Composable
private fun LocationHeader() {
    // Only the top gets padding (58dp), which pushes the logo down from the scaffold's top edge.
    Image(
        painter = painterResource(R.drawable.ic_primary_logo),
        contentDescription = "",
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 58.dp,
                end = 0.dp,
                bottom = 0.dp,
            )
            .semantics { testTag = "AppLogo" },
    )

    // Step 1 marks this as the first onboarding step. The test tag places it among four steps.
    OnboardingStepText(
        step = 1,
        modifier = Modifier
            .semantics { testTag = "Step 1 of 4" },
    )

    OnboardingTitle(
        // Title Text
        modifier = Modifier.semantics { testTag = "Where do you want to live?" },
        text = stringResource(R.string.where_do_you_want_to_live),
    )
}

@Composable
private fun LocationTextView(
    state: ScaffoldState,
    location: Location?,
    onSearchLocationClick: () -> Unit,
    onDeviceLocationClick: (Location) -> Unit,
) {
    // Padding is applied before clickable, so the 12dp start inset lies outside the tap area. The
    // rest of the row opens search with no ripple because indication is null.
    Row(
        modifier = Modifier
            .border(
                BorderStroke(1.dp, SystemColor.outlineVariant),
                RoundedCornerShape(4.dp),
            )
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onSearchLocationClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the selected location's name, or the placeholder string while it is null.
        // weight(1F) gives the text all remaining width, so the device button stays at the end and
        // long names are ellipsized on one line.
        Text(
            text = location?.name ?: stringResource(R.string.city_state_zip),
            modifier = Modifier
                .weight(1F)
                .semantics { testTag = "onboarding_location_search_bar" },
            color = SystemColor.contentOnSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.rentBody2,
        )

        // A Location picked here goes straight to onDeviceLocationClick. The field's text changes
        // only when the caller's flow emits a new value.
        DeviceLocationButton(
            state = state,
            onLocationSelected = onDeviceLocationClick,
        )
    }
}

@Preview
@Composable
private fun OnboardingLocationPreview() {
    AppTheme {
    }
}
