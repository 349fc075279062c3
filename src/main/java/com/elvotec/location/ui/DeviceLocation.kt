/*
 * Three public composables (an icon button, a search-list row and an onboarding button) share one
 * private DeviceLocation wrapper, which hands a click handler to their content slot. A click
 * checks the coarse and fine location permissions. If either is granted, it asks the fused
 * location provider for the last known fix and falls back to a high-accuracy current fix.
 * Otherwise it launches the system permission request or shows a snackbar that leads to app
 * settings. A usable fix becomes a domain Location for the caller's callback, and any other
 * outcome shows a short toast.
 */
package com.elvotec.location.ui

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.showPermissionRationaleSnackbar
import com.elvotec.base.foundation.extensions.clearPermissionRequested
import com.elvotec.base.foundation.extensions.isPermissionAskedForFirstTime
import com.elvotec.base.foundation.extensions.openAppSettings
import com.elvotec.base.foundation.extensions.permissionAskedForFirsTime
import com.elvotec.domain.model.Location
import kotlinx.coroutines.CoroutineScope

/**
 * Only the inner icon receives the modifier; the IconButton itself is laid out with defaults.
 */
@Composable
fun DeviceLocationButton(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    onDeviceLocationClick: (Location) -> Unit,
) = DeviceLocation(
    state = snackbarHostState,
    onDeviceLocationClick = onDeviceLocationClick,
    content = { onClick ->
        IconButton(onClick = onClick) {
            DeviceLocationButtonIcon(modifier = modifier)
        }
    },
)

/**
 * Renders the shared "Current Location" search row and wires its click to the permission and
 * location flow.
 */
@Composable
fun DeviceLocationItem(
    snackbarHostState: SnackbarHostState,
    onDeviceLocationClick: (Location) -> Unit,
) = DeviceLocation(
    state = snackbarHostState,
    onDeviceLocationClick = onDeviceLocationClick,
    content = deviceLocationItemLambda,
)

/**
 * Same flow as the other entry points, shown as a full-width secondary button.
 */
@Composable
fun OnboardingDeviceLocation(
    snackbarHostState: SnackbarHostState,
    onDeviceLocationClick: (Location) -> Unit,
) = DeviceLocation(
    state = snackbarHostState,
    onDeviceLocationClick = onDeviceLocationClick,
    content = onboardingDeviceLocationLambda,
)

@Composable
private fun DeviceLocationButtonIcon(modifier: Modifier) = Icon(
    painter = painterResource(R.drawable.ic_near_me),
    contentDescription = stringResource(R.string.use_current_location),
    modifier = modifier,
    tint = MaterialTheme.colorScheme.secondary,
)

/** The "Current Location" row at the top of the location search. */
private val deviceLocationItemLambda: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    LocationSearchItem(
        icon = R.drawable.ic_near_me,
        title = stringResource(R.string.current_location),
        tag = "current_location",
        onClick = onClick,
    )
}

/** The "Use My Current Location" button of onboarding. */
private val onboardingDeviceLocationLambda: @Composable (onClick: () -> Unit) -> Unit = { onClick ->
    RentSecondaryButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        RentPrimaryButtonIcon(iconRes = R.drawable.ic_near_me)
        Text(stringResource(R.string.use_my_current_location))
    }
}

@Composable
private fun DeviceLocation(
    state: SnackbarHostState,
    onDeviceLocationClick: (Location) -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit,
) {
    // The context is captured for permission bookkeeping, string lookups, toasts and the location
    // client. The composition-bound scope is used only to launch the settings snackbar.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Location permission request
    val permissionList = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
    // Runs after a launched request returns a map of permission to grant result. Any single true
    // value is enough, so {COARSE=true, FINE=false} still fetches a location, while an all-false
    // or empty map does nothing.
    val locationPermissionState = rememberMultiplePermissionsState(permissionList) {
        if (it.isNotEmpty() and (it.containsValue(true))) {
            requestCurrentLocation(context, onDeviceLocationClick)
        }
    }
    // Handling user click for Device Location on permission grant or denied
    val onLocationClick = remember(
        context,
        locationPermissionState,
        coroutineScope,
        state,
        onDeviceLocationClick,
    ) {
        {
            // The lambda is remembered against every value it captures, so callers get a stable
            // handler that is rebuilt only when one of those inputs changes.
            deviceLocationClick(
                context = context,
                locationPermission = locationPermissionState,
                coroutineScope = coroutineScope,
                snackbarHostState = state,
                onDeviceLocationClick = onDeviceLocationClick,
            )
        }
    }
    // Each public wrapper decides which widget triggers the handler; this function emits no UI of
    // its own.
    content(onLocationClick)
}

/**
 * Picks one action per click from the current permission state: fetch, re-request or direct the
 * user to settings.
 */
private fun deviceLocationClick(
    context: Context,
    locationPermission: MultiplePermissionsState,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onDeviceLocationClick: (Location) -> Unit,
) {
    // Branches are tested in order. Both granted-checks come before the rationale checks, so a
    // partly granted state always fetches and never re-prompts.
    when {
        // If all (coarse and fine location) permissions are granted
        locationPermission.allPermissionsGranted -> {
            locationPermission.permissions.forEach {
                // Clear permission requested for each permission to reset the state if needed
                context.clearPermissionRequested(it.permission)
            }
            requestCurrentLocation(
                context = context,
                onLocationRetrieved = onDeviceLocationClick,
            )
        }

        // If at least one permission (coarse or fine) is granted
        locationPermission.permissions.any { it.status.isGranted } -> {
            locationPermission.permissions.forEach {
                // Clear permission requested for granted permissions to reset the state if needed
                if (it.status.isGranted) {
                    context.clearPermissionRequested(it.permission)
                }
            }
            requestCurrentLocation(
                context = context,
                onLocationRetrieved = onDeviceLocationClick,
            )
        }

        // If we should show rationale for permission request
        locationPermission.shouldShowRationale -> {
            // The system dialog is relaunched straight away; no explanatory text is shown in this
            // branch.
            locationPermission.launchMultiplePermissionRequest()
        }

        // If no rationale should be shown
        !locationPermission.shouldShowRationale -> {
            // This negation of the previous condition makes the branch catch every remaining
            // state: nothing granted and no rationale requested. The stored first-ask flags decide
            // between prompting and pointing to settings.
            var permissionAskedForFirstTime = false

            // Check if any permission was asked for the first time
            locationPermission.permissions.forEach {
                // The loop does not stop at the first match, so both permissions get marked on the
                // same click.
                if (context.isPermissionAskedForFirstTime(it.permission)) {
                    // Mark permission as asked for first time
                    context.permissionAskedForFirsTime(it.permission)
                    permissionAskedForFirstTime = true
                }
            }

            // One unmarked permission is enough to show the system dialog. When none remain, the
            // snackbar's settings action is the only way forward offered.
            if (permissionAskedForFirstTime) {
                locationPermission.launchMultiplePermissionRequest()
            } else {
                // Show a rationale message directing the user to app settings
                showPermissionRationaleSnackbar(
                    snackbarHostState = snackbarHostState,
                    coroutineScope = coroutineScope,
                    message = context.getString(R.string.location_permission_request_rationale_title),
                    actionLabel = context.getString(R.string.settings),
                    action = { context.openAppSettings() },
                )
            }
        }
    }
}

/**
 * The permission is not re-checked here; both callers reach it only after at least one location
 * permission is granted. The null argument passes no cancellation token to the current-location
 * request.
 */
private fun requestCurrentLocation(
    context: Context,
    onLocationRetrieved: (Location) -> Unit,
) = lastKnownLocation(
    context = context,
    locationTask = {
        LocationServices.getFusedLocationProviderClient(context).lastLocation
    },
    fallbackTask = {
        LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY, null
        )
    },
    onLocationRetrieved = onLocationRetrieved,
)

/**
 * Recurses at most once: the fallback call omits fallbackTask, so its default null ends the chain
 * after the second attempt.
 */
private fun lastKnownLocation(
    context: Context,
    locationTask: () -> Task<android.location.Location>,
    fallbackTask: (() -> Task<android.location.Location>)? = null,
    onLocationRetrieved: (Location) -> Unit,
) {
    // A single toast is built up front and shown from whichever listener reports that no location
    // is available.
    val unavailableLocation = Toast.makeText(
        context,
        context.getString(R.string.location_request_location_unavailable),
        Toast.LENGTH_SHORT
    )

    locationTask().addOnSuccessListener {
        // Null results and fixes with either coordinate exactly 0.0 are treated as unusable. For
        // example, lat 51.5 with lng 0.0 goes to the fallback, or to the toast when no fallback is
        // left.
        if (it != null && (it.latitude != 0.0 && it.longitude != 0.0)) {
            // The result always carries the fixed id "CURRENTLOCATION" and the localized
            // current-location label as its name.
            onLocationRetrieved(
                Location(
                    id = "CURRENTLOCATION",
                    lat = it.latitude,
                    lng = it.longitude,
                    name = context.getString(R.string.current_location),
                )
            )
        } else {
            if (fallbackTask != null) {
                lastKnownLocation(
                    context = context,
                    locationTask = fallbackTask,
                    onLocationRetrieved = onLocationRetrieved,
                )
            } else {
                unavailableLocation.show()
            }
        }
    }.addOnFailureListener {
        // A failed task, first or fallback, goes straight to the toast without trying the
        // fallback.
        unavailableLocation.show()
    }
}
