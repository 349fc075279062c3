/*
 * Stand-in for the street view of maps-compose (com.google.maps.android:maps-compose), whose Maps
 * SDK no registry serves: there is no panorama imagery here, so the view is a plain panel naming
 * the place it would show; a tap on it is reported.
 */
package com.google.maps.android.compose.streetview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.google.android.gms.maps.StreetViewPanoramaOptions

/** The street view camera; this view has no camera to turn. */
class StreetViewCameraPositionState

@Composable
fun rememberStreetViewCameraPositionState(): StreetViewCameraPositionState = remember { StreetViewCameraPositionState() }

@Composable
fun StreetView(
    modifier: Modifier = Modifier,
    cameraPositionState: StreetViewCameraPositionState = rememberStreetViewCameraPositionState(),
    streetViewPanoramaOptionsFactory: () -> StreetViewPanoramaOptions = { StreetViewPanoramaOptions() },
    isPanningGesturesEnabled: Boolean = true,
    isUserNavigationEnabled: Boolean = true,
    isZoomGesturesEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The camera state and gesture flags are ignored here; the maps-compose StreetView applies
    // them to the panorama.
    val position = remember { streetViewPanoramaOptionsFactory().position }
    Box(modifier.background(Color(0xFF5F6368)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        BasicText(
            text = position?.let { "Street View %.5f, %.5f".format(it.latitude, it.longitude) } ?: "Street View",
            style = TextStyle(color = Color.White),
        )
    }
}
