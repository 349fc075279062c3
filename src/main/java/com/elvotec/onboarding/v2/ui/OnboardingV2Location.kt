/*
 * Draws the first onboarding step, where the user picks a location by search or from the device.
 * The screen reads a nullable Location from a StateFlow, shows its name in a clickable search row,
 * and sets the scaffold's nextEnabled to true only while that value is non-null. Taps are
 * forwarded to callbacks on the actions object; the screen never writes a location itself, so new
 * values must come back through the flow. One remembered SnackbarHostState is passed to both the
 * scaffold and the device-location section. A preview repeats the layout with no-op callbacks and
 * no location.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.OrSeparator
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody1
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.domain.model.Location
import com.elvotec.location.ui.OnboardingDeviceLocation

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun OnboardingV2LocationScreen(locationFlow: StateFlow<Location?>, actions: OnboardingV2Actions) {

    // remember keeps this same instance across recompositions, so the scaffold and the
    // device-location section keep using one shared host state.
    val snackbarHostState = remember { SnackbarHostState() }
    // With the default minimum state, collection pauses while the lifecycle is below STARTED.
    // Reading value here makes the screen recompose on each emission; null means no location has
    // been chosen yet.
    val location = locationFlow.collectAsStateWithLifecycle().value
    // nextEnabled follows the flow: a null location gives false and any non-null one gives true,
    // with no other check on the value.
    OnboardingV2Scaffold(
        snackbarHostState = snackbarHostState,
        actions = actions,
        step = 1,
        nextEnabled = location != null,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OnboardingV2Header()
            OnboardingV2Question(question = stringResource(R.string.where_are_you_looking))
            Spacer(modifier = Modifier.height(24.dp))
            // A null location or a null name passes null, and the bar then falls back to the
            // search label.
            OnboardingV2LocationSearchBar(
                locationString = location?.name,
                onClick = actions.onSearch,
            )
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.enter_cities_neighborhoods_zip),
                color = MaterialTheme.colorScheme.surfaceVariant,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentBody2,
            )
            Spacer(modifier = Modifier.height(24.dp))
            OrSeparator()
            Spacer(modifier = Modifier.height(24.dp))
            // Only the click is forwarded here; any location it produces has to arrive through
            // locationFlow to update the bar and nextEnabled.
            OnboardingDeviceLocation(
                snackbarHostState = snackbarHostState,
                onDeviceLocationClick = actions.onDeviceLocationClick,
            )
        }
    }
}

/**
 * Emits its three children with no container of its own, so they stack inside whatever Column
 * calls it.
 */
@Composable
private fun OnboardingV2Header() {

    // A null contentDescription leaves the logo out of accessibility announcements.
    Image(
        modifier = Modifier.padding(top = 24.dp),
        painter = painterResource(R.drawable.ic_simple_logo),
        contentDescription = null,
    )
    Text(
        modifier = Modifier.padding(top = 32.dp),
        text = stringResource(R.string.onboarding_v2_welcome),
        color = MaterialTheme.colorScheme.surfaceVariant,
        style = MaterialTheme.typography.rentH5,
    )
    // The 56dp bottom padding is the gap between the welcome text and the question that follows in
    // the caller.
    Text(
        modifier = Modifier.padding(top = 8.dp, bottom = 56.dp),
        text = stringResource(R.string.onboarding_v2_welcome_description),
        color = MaterialTheme.colorScheme.surfaceVariant,
        lineHeight = 27.sp,
        style = MaterialTheme.typography.rentBody1,
    )
}

@Composable
private fun OnboardingV2LocationSearchBar(locationString: String?, onClick: () -> Unit) {

    // Modifier order matters: clickable comes after height and border, so the tap and ripple cover
    // the whole 50dp bordered box; the padding after clickable only indents the icon and text by
    // 15dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(4.dp),
            )
            .clickable(onClick = onClick)
            .padding(start = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.search),
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
        // weight(1f) gives the text all the width left after the 16dp icon and the 8dp gap. For
        // example, a null locationString shows the same search label that the icon uses as its
        // description.
        Text(
            modifier = Modifier.weight(1f),
            text = locationString ?: stringResource(R.string.search),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.rentBody2,
        )
    }
}

/**
 * Rebuilds the screen's layout by hand with a null location and nextEnabled false, so it shows the
 * empty state; any layout change to the real screen has to be copied here.
 */
@Preview
@Composable
private fun OnboardingV2Step1ScreenPreview() {
    AppTheme {
        OnboardingV2Scaffold(
            snackbarHostState = remember { SnackbarHostState() },
            actions = OnboardingV2Actions(
                onBack = {},
                onNext = {},
                onSearch = {},
                onDeviceLocationClick = {},
            ),
            step = 1,
            nextEnabled = false,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OnboardingV2Header()
                OnboardingV2Question(question = stringResource(R.string.where_are_you_looking))
                Spacer(modifier = Modifier.height(24.dp))
                OnboardingV2LocationSearchBar(
                    locationString = null,
                    onClick = {},
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.enter_cities_neighborhoods_zip),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.rentBody2,
                )
                Spacer(modifier = Modifier.height(24.dp))
                OrSeparator()
                Spacer(modifier = Modifier.height(24.dp))
                // Unlike the real screen, this gets a new SnackbarHostState that is not the one
                // given to the scaffold, and it is not remembered.
                OnboardingDeviceLocation(
                    snackbarHostState = SnackbarHostState(),
                    onDeviceLocationClick = {},
                )
            }
        }
    }
}
