/*
 * Shows search results on a Google map and reports user actions through RentMapActions. The map
 * config (polygons, zoom target) and the loading flag arrive as StateFlows. The listings arrive as
 * a snapshot list whose selected flags decide which card and pin styles appear. The camera starts
 * at a fixed wide view, jumps to the config's bounds, and after each gesture saves its zoom and
 * visible box. At or above PRICE_ZOOM_THRESHOLD pins are composable price tags; below it they are
 * bitmaps made from inflated layouts.
 */
package com.elvotec.main.srp.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.MapListingCard
import com.elvotec.databinding.MapCirclePinBinding
import com.elvotec.databinding.MapOvalPinBinding
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.MAP_LOCATION_ID
import com.elvotec.domain.model.RentMapConfig
import com.elvotec.domain.model.SavedSearchMode
import com.elvotec.main.srp.presentation.MAX_ZOOM
import com.elvotec.main.srp.presentation.MIN_ZOOM
import com.elvotec.main.srp.presentation.PRICE_ZOOM_THRESHOLD
import com.elvotec.main.srp.presentation.RentMapActions
import com.elvotec.main.srp.presentation.SrpUIItem
import com.elvotec.main.srp.presentation.asListingItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.flow.StateFlow

/**
 * The search results on a map: the searched area's outline, a pin per listing (a dot when zoomed
 * out, the price when zoomed in), and the card of the selected listing. Panning the map searches
 * the area it then shows.
 */
@Composable
fun SRPMapScreen(
    listings: SnapshotStateList<SrpUIItem>,
    mapConfig: StateFlow<RentMapConfig>,
    mapLoading: StateFlow<Boolean>,
    currentLocation: Location?,
    filterCount: Int,
    onFiltersClick: () -> Unit,
    savedSearchMode: StateFlow<SavedSearchMode>,
    savedSearchActions: SavedSearchActions,
    listingCardActions: ListingCardActions,
    mapActions: RentMapActions,
) {
    val config by mapConfig.collectAsStateWithLifecycle()
    val loading by mapLoading.collectAsStateWithLifecycle()
    // This position is shown only until the config supplies a zoom target.
    val camera = rememberCameraPositionState { position = CameraPosition.fromLatLngZoom(LatLng(39.5, -98.35), 4f) }
    // newLatLngBounds takes its padding in pixels, so 48dp is converted with the current density.
    val padding = with(LocalDensity.current) { 48.dp.roundToPx() }
    // The effect is keyed on the bounds, so the camera moves again only when the zoom target
    // changes. A null target leaves the camera where it is.
    LaunchedEffect(config.getZoomTo()) {
        config.getZoomTo()?.let { camera.move(CameraUpdateFactory.newLatLngBounds(it, padding)) }
    }
    // This runs each time isMoving changes, but acts only when a move has ended and was started by
    // a gesture. Moves made in code, such as the zoom-to above, do not save a location.
    LaunchedEffect(camera.isMoving) {
        if (!camera.isMoving && camera.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            mapActions.saveZoomLevel(camera.position.zoom)
            // The projection can be null before the map is laid out, and then nothing is saved.
            // bbox is ordered west longitude, south latitude, east longitude, north latitude.
            camera.projection?.visibleRegion?.latLngBounds?.let { bounds ->
                mapActions.saveLocation(
                    (currentLocation ?: Location()).copy(
                        id = MAP_LOCATION_ID,
                        bbox = listOf(bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude, bounds.northeast.latitude),
                        isUpdated = false,
                    ),
                )
            }
        }
    }
    // The first selected listing wins. If several are flagged as selected, only that one gets the
    // card.
    val selected = listings.firstNotNullOfOrNull { it.asListingItem()?.takeIf { item -> item.selected } }
    // Keyed on the selected id: the bottom navigation is hidden while a listing is selected and
    // shown again when none is. onListingSeen fires once per new selection.
    LaunchedEffect(selected?.id) {
        mapActions.changeBottomNavVisibility(selected == null)
        selected?.let { mapActions.onListingSeen(it.id) }
    }
    Column {
        StickyListActionBar(filterCount, onFiltersClick, savedSearchMode, savedSearchActions)
        if (loading) LinearProgressIndicator(Modifier.testTag("srp_map_loading"), color = MaterialTheme.colorScheme.secondary)
        Box(Modifier.fillMaxSize()) {
            // Tapping empty map clears every selection, which also removes the card.
            GoogleMap(
                modifier = Modifier.fillMaxSize().testTag("srp_map"),
                cameraPositionState = camera,
                properties = MapProperties(minZoomPreference = MIN_ZOOM, maxZoomPreference = MAX_ZOOM),
                uiSettings = MapUiSettings(zoomControlsEnabled = false, mapToolbarEnabled = false),
                onMapClick = { mapActions.clearSelectedListings() },
            ) {
                config.mapPolygons?.forEach { polygon ->
                    Polygon(
                        points = polygon.outerRing,
                        holes = polygon.insideCoordinates,
                        fillColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.1f),
                        strokeColor = MaterialTheme.colorScheme.secondary,
                        strokeWidth = 4f,
                    )
                }
                // This is read from the camera on each recomposition. Crossing the threshold swaps
                // every pin between the price and dot styles.
                val showPrices = camera.position.zoom >= PRICE_ZOOM_THRESHOLD
                listings.mapNotNull { it.asListingItem() }.forEach { item ->
                    ListingPin(item, showPrices) {
                        // Tapping a selected pin unselects it. Tapping another pin clears all
                        // selections before selecting it, so map taps leave at most one listing
                        // selected.
                        if (item.selected) mapActions.unselectListing(item.id) else {
                            mapActions.clearSelectedListings()
                            mapActions.selectListing(item.id)
                        }
                    }
                }
            }
            // The card is drawn over the map, at the bottom centre, only while a listing is
            // selected.
            selected?.let {
                Box(Modifier.align(Alignment.BottomCenter).padding(12.dp)) {
                    MapListingCard(listing = it.listing, listingCardActions = listingCardActions)
                }
            }
        }
    }
}

@Composable
private fun ListingPin(item: SrpUIItem.ListingItem, showPrice: Boolean, onClick: () -> Unit) {
    // Each marker's state is remembered per listing id, so the marker keeps its state across
    // recompositions.
    val state = remember(item.id) { MarkerState(item.latLng) }
    val tag = "map_pin_${item.id}"
    if (showPrice) {
        // The keys passed first (price, selected, seen) decide when the tag is redrawn. zIndex 1
        // keeps the selected pin above the others. Returning true consumes the click, so the map's
        // default marker behavior does not run.
        MarkerComposable(item.priceFormatted, item.selected, item.seen, state = state, tag = tag, title = item.priceFormatted, zIndex = if (item.selected) 1f else 0f, onClick = { onClick(); true }) {
            MapPinPrice(text = item.priceFormatted, isCallout = item.selected, isSeen = item.seen)
        }
    } else {
        val context = LocalContext.current
        // The bitmap is rebuilt only when the selection or the price changes. An unselected dot
        // does not show the price at all.
        val icon = remember(item.selected, item.priceFormatted) {
            if (item.selected) ovalPin(context, item.priceFormatted) else circlePin(context)
        }
        // The anchor is at the centre, so the dot sits centred on the listing's coordinate rather
        // than above it.
        Marker(state = state, icon = icon, anchor = Offset(0.5f, 0.5f), tag = tag, title = item.priceFormatted, zIndex = if (item.selected) 1f else 0f, onClick = { onClick(); true })
    }
}

/** The dot of a listing on a zoomed-out map. */
private fun circlePin(context: Context): BitmapDescriptor =
    MapCirclePinBinding.inflate(LayoutInflater.from(context)).root.toBitmapDescriptor()

/** The selected listing on a zoomed-out map: an oval with its price. */
private fun ovalPin(context: Context, price: String): BitmapDescriptor =
    MapOvalPinBinding.inflate(LayoutInflater.from(context)).apply { amuText.text = price }.root.toBitmapDescriptor()

private fun View.toBitmapDescriptor(): BitmapDescriptor {
    // UNSPECIFIED lets the inflated view take its own wrap-content size.
    val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(unspecified, unspecified)
    layout(0, 0, measuredWidth, measuredHeight)
    // createBitmap rejects a width or height of zero, so a view that measures empty becomes a 1x1
    // bitmap.
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    // Drawing works only after the measure and layout above, which give the view its size.
    draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
