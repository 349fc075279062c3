/*
 * Renders a property's location block: a divider, a centered and selectable address with a "Get
 * Directions" button, then a tab toggle that switches between a map and a street view.
 * `LocationSection` takes the address strings and coordinates from `LocationData` and builds one
 * `LatLng`. Each click callback passed down closes over that same `LatLng`, so the parent receives
 * coordinates rather than a bare click. `LocationContent` keeps the selected tab in saveable
 * state, starting on `RentTab.Map`, and both the toggle and `MapViewSection` read that state.
 */
package com.elvotec.pdp.ui.features

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapUiSettings
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentTextButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.DetailLocation
import com.elvotec.pdp.presentation.features.LocationData
import com.elvotec.pdp.ui.features.dialogs.MapViewSection
import com.elvotec.pdp.ui.features.dialogs.MapViewToggle
import com.elvotec.pdp.ui.features.dialogs.RentMapView
import com.elvotec.pdp.ui.features.dialogs.RentStreetView
import com.elvotec.pdp.ui.features.dialogs.RentTab

@Composable
fun LocationSection(
    locationData: LocationData,
    onDirectionsClick: (Uri) -> Unit,
    onMapClick: (LatLng) -> Unit,
    onStreetViewClick: (LatLng) -> Unit,
    streetViewEnabled: Boolean,
) {
    Column {
        // Precondition: `locationData.location` must be a `DetailLocation`, since this unchecked
        // cast throws `ClassCastException` otherwise.
        val location = locationData.location as DetailLocation
        val address = locationData.address.orEmpty()
        val cityStateZip = locationData.cityStateZip

        RentDivider(Modifier.padding(horizontal = 24.dp))

        LocationHeader(
            streetAddress = address,
            cityStateZip = cityStateZip,
            onClick = {
                onDirectionsClick(locationData.directionsUri())
            },
        )

        // Keyed on latitude and longitude, so the same `LatLng` instance is reused across
        // recompositions until a coordinate changes. A null coordinate falls back to 0.0, so a
        // null latitude with longitude 10.0 yields `LatLng(0.0, 10.0)`.
        val latLng =
            remember(location.latitude, location.longitude) {
                LatLng(
                    location.latitude ?: 0.0,
                    location.longitude ?: 0.0,
                )
            }

        LocationContent(
            latLng = latLng,
            onMapClick = { onMapClick(latLng) },
            onStreetViewClick = { onStreetViewClick(latLng) },
            streetViewEnabled = streetViewEnabled,
        )
    }
}

@Composable
private fun LocationHeader(
    streetAddress: String,
    cityStateZip: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the address texts are inside the selection area, so users can copy them while the
        // directions button stays outside it.
        SelectionContainer {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SectionHeaderText(
                    text = streetAddress,
                    modifier = Modifier.padding(bottom = 12.dp),
                )

                // A null `cityStateZip` is still rendered, as an empty paragraph, rather than
                // being omitted.
                SectionParagraphText(
                    text = cityStateZip.orEmpty(),
                )
            }
        }

        RentTextButton(
            onClick = onClick,
            content = { Text("Get Directions") },
        )
    }
}

@Composable
private fun LocationContent(
    latLng: LatLng,
    onMapClick: () -> Unit,
    onStreetViewClick: () -> Unit,
    streetViewEnabled: Boolean,
) {
    // `rememberSaveable` restores the chosen tab after activity recreation. Plain `remember` would
    // reset it to Map.
    val selectedTab = rememberSaveable { mutableStateOf(RentTab.Map) }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MapViewToggle(
            selectedView = selectedTab.value,
            onSelected = { rentTab ->
                selectedTab.value = rentTab
            },
        )

        // The section has a fixed 340dp height. It receives both view slots along with the current
        // tab, and both slots use the same `latLng`.
        MapViewSection(
            modifier = Modifier.height(340.dp),
            selectedView = selectedTab.value,
            mapView = {
                RentMapView(
                    latLng = latLng,
                    googleMapOptions = GoogleMapOptions().liteMode(true),
                    mapUiSettings =
                        MapUiSettings(
                            mapToolbarEnabled = false,
                        ),
                    onClick = {
                        onMapClick()
                    },
                )
            },
            streetView = {
                RentStreetView(
                    streetViewEnabled = streetViewEnabled,
                    latLng = latLng,
                    gesturesEnabled = true,
                    onClick = {
                        onStreetViewClick()
                    },
                )
            },
        )
    }
}

/**
 * The preview wraps nothing in the theme, so it shows only an empty themed background.
 */
@Preview(showBackground = true)
@Composable
private fun LocationSectionPreview() {
    AppTheme {
    }
}
