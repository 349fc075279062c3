/*
 * Builds the onboarding screen that asks the user where to search for a place, offering either a
 * tappable search bar or the device's current location. OnboardingLocationScreen collects the
 * caller's location flow and stacks a header, the search bar, a hint, a separator and the
 * device-location control in one column. The search bar only reports taps through onSearch and
 * displays whatever location name the flow currently holds. One remembered snackbar host state is
 * shared between the Scaffold and the device-location control.
 */
package com.elvotec.onboarding.v1.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.OrSeparator
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody1
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.domain.model.Location
import com.elvotec.location.ui.OnboardingDeviceLocation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingLocationScreen(
    locationFlow: StateFlow<Location?>,
    onDeviceLocationClick: (Location) -> Unit,
    onSearch: () -> Unit,
) {
    // Remembered so the same host survives recomposition; it is passed both to the Scaffold's
    // snackbar slot and to OnboardingDeviceLocation, so any snackbar that control shows appears in
    // this screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // Collection runs only while the lifecycle is at least STARTED, and each new value recomposes
    // the search bar text.
    val location by locationFlow.collectAsStateWithLifecycle()

    // Setting testTagsAsResourceId exposes the testTag values below as resource ids to UI
    // Automator tests.
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
                .fsUnmask(),
        snackbarHost = { RentSnackbar(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(
                        start = 24.dp,
                        top = innerPadding.calculateTopPadding(),
                        end = 24.dp,
                        bottom = innerPadding.calculateBottomPadding()
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OnboardingV1Header()
            // A null location, including before the flow emits a value, makes the bar show its
            // placeholder.
            OnboardingV1LocationSearchBar(location?.name, onSearch)
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.enter_cities_neighborhoods_zip),
                color = MaterialTheme.colorScheme.surfaceVariant,
                style = MaterialTheme.typography.rentBody2,
                lineHeight = 24.sp
            )

            // The 28dp spacers give the separator equal space above and below.
            Spacer(modifier = Modifier.height(28.dp))

            OrSeparator()

            Spacer(modifier = Modifier.height(28.dp))

            OnboardingDeviceLocation(snackbarHostState, onDeviceLocationClick)

            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

/**
 * Emits its three children straight into the caller's Column with no wrapper layout, so they stack
 * vertically there and rely on that Column's start alignment.
 */
@Composable
private fun OnboardingV1Header() {
    // A null contentDescription keeps the decorative logo out of accessibility services; the test
    // tag still lets tests find it.
    Image(
        painter = painterResource(R.drawable.ic_primary_logo),
        contentDescription = null,
        modifier =
            Modifier
                .padding(top = 56.dp)
                .semantics { testTag = "AppLogo" }
    )

    Text(
        modifier = Modifier.padding(top = 80.dp),
        text = stringResource(R.string.onboarding_v2_welcome),
        color = MaterialTheme.colorScheme.surfaceVariant,
        style = MaterialTheme.typography.rentH5
    )

    Text(
        modifier = Modifier.padding(top = 8.dp, bottom = 48.dp),
        text = stringResource(R.string.lets_find_your_perfect_place),
        color = MaterialTheme.colorScheme.surfaceVariant,
        style = MaterialTheme.typography.rentBody1,
        lineHeight = 27.sp
    )
}

/**
 * Shows the location text, or the search string when location is null; an empty but non-null name
 * shows blank text.
 */
@Composable
private fun OnboardingV1LocationSearchBar(
    location: String?,
    onClick: () -> Unit
) {
    // Border comes before clickable and padding, so the ripple and touch area cover the full 50dp
    // bordered box while the 15dp start padding shifts only the contents.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outline,
                    RoundedCornerShape(4.dp)
                ).clickable(onClick = onClick)
                .padding(start = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.search),
            modifier =
                Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        )
        // weight(1f) gives the text the width left after the 16dp icon and the 8dp gap.
        Text(
            modifier =
                Modifier
                    .weight(1f)
                    .semantics { testTag = "onboarding_v1_location_search_bar" },
            text = location ?: stringResource(R.string.search),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.rentBody2
        )
    }
}

/**
 * Renders the screen in light and dark themes with a default Location in a fixed flow and no-op
 * callbacks.
 */
@PreviewLightDark
@Composable
fun OnboardingLocationScreenPreview() =
    AppTheme {
        OnboardingLocationScreen(
            locationFlow = MutableStateFlow(Location()),
            onDeviceLocationClick = {},
            onSearch = {}
        )
    }
