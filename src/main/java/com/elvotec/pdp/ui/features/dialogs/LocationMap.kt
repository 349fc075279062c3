/*
 * Builds a location dialog that switches between an interactive Google map and a Street View
 * panorama of one LatLng, with a call-to-action footer below. LocationDialog keeps the selected
 * RentTab in saveable state. MapViewToggle writes that state through onSelected, and
 * MapViewSection and the animated LocationTabIndicator both read it, so one value drives the
 * toggle, the indicator and which view is visible. RentMapView centres the camera on the point,
 * places a branded marker drawn into a bitmap, and uses a night map style when the app theme is
 * dark. RentStreetView shows a panorama only when the configuration enables it, and a
 * not-available placeholder otherwise.
 */
package com.elvotec.pdp.ui.features.dialogs

import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.FiniteAnimationSpec
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.fullstory.FS
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.StreetViewSource
import com.google.maps.android.compose.DefaultMapProperties
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.streetview.StreetView
import com.google.maps.android.compose.streetview.rememberStreetViewCameraPositionState
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import com.elvotec.base.foundation.composable.widgets.CTAFooter
import com.elvotec.base.foundation.composable.widgets.ShowFadeAnimated
import com.elvotec.base.foundation.composable.widgets.ToggleComponent
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.LocalAppTheme
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.pdp.ui.PDPConfiguration

/**
 * The tab argument only picks the view shown first, and onCloseClick is called from the close
 * button in the top bar.
 */
@Composable
fun LocationDialog(latLng: LatLng, ctas: Map<CTAType, CTAData>, pdpConfig: PDPConfiguration, tab: RentTab = RentTab.Map, onCloseClick: () -> Unit) {
    // rememberSaveable keeps the chosen tab across recomposition and configuration changes, so a
    // later, different tab argument does not reset it.
    val tabState = rememberSaveable { mutableStateOf(tab) }
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(top = 4.dp)
            .navigationBarsPadding(),
    ) {
        // weight(1f) gives the top bar and the map the height left over after the footer is
        // measured, so CTAFooter stays visible at the bottom.
        Column(modifier = Modifier.fillMaxSize().weight(1f)) {
            BottomSheetTopBar(
                navigationIcon = {
                    MapViewToggle(
                        modifier =
                        Modifier
                            .width(280.dp),
                        selectedView = tabState.value,
                        onSelected = { tabState.value = it },
                    )
                },
                actions = { CloseDialogButton(onCloseClick) },
            )
            // Lite mode is off so the map is interactive, and zoom buttons are hidden. Both click
            // handlers are empty lambdas, so taps trigger nothing beyond the views' own gestures.
            MapViewSection(
                selectedView = tabState.value,
                mapView = { RentMapView(latLng = latLng, googleMapOptions = GoogleMapOptions().liteMode(false), mapUiSettings = MapUiSettings(zoomControlsEnabled = false), onClick = { }) },
                streetView = { RentStreetView(streetViewEnabled = pdpConfig.streetViewEnabled.value, latLng = latLng, onClick = { }) },
            )
        }
        CTAFooter(ctas = ctas, breadcrumb = TrackingBreadcrumb.PDP_MAP_FOOTER)
    }
}

@Composable
fun MapViewSection(modifier: Modifier = Modifier, selectedView: RentTab, mapView: @Composable () -> Unit, streetView: @Composable () -> Unit) {
    // Both views are stacked in one Box at top start, and selectedView decides which one's
    // visibility flag is true.
    Box(
        modifier = modifier.fillMaxHeight(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        ShowFadeAnimated(visible = selectedView == RentTab.Map) {
            mapView()
        }
        ShowFadeAnimated(visible = selectedView == RentTab.Street) {
            streetView()
        }
    }
}

/**
 * Tapping a tab only reports it through onSelected, so the caller must store the value before the
 * selection and indicator change.
 */
@Composable
fun MapViewToggle(modifier: Modifier = Modifier, selectedView: RentTab, onSelected: (RentTab) -> Unit) {
    val containerColor = MaterialTheme.colorScheme.surfaceContainer
    // The tab index is the enum ordinal of selectedView, and the divider is replaced by an empty
    // slot. Clipping to the 4 dp rounded shape keeps the indicator inside the rounded background.
    TabRow(
        selectedTabIndex = selectedView.ordinal,
        modifier =
        modifier
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        containerColor = containerColor,
        contentColor = MaterialTheme.colorScheme.secondary,
        indicator = { tabPosition ->
            LocationTabIndicator(
                tabPositions = tabPosition,
                tab = selectedView,
            )
        },
        divider = {},
    ) {
        ToggleComponent(
            text = stringResource(R.string.map_view),
            selected = (selectedView == RentTab.Map),
            onClick = { onSelected(RentTab.Map) },
        )
        ToggleComponent(
            text = stringResource(R.string.street_view),
            selected = (selectedView == RentTab.Street),
            onClick = { onSelected(RentTab.Street) },
        )
    }
}

/**
 * onClick, when not null, runs on every tap on the map.
 */
@Composable
fun RentMapView(latLng: LatLng, googleMapOptions: GoogleMapOptions, mapUiSettings: MapUiSettings, onClick: (() -> Unit)?) {
    // The zoom-15 position on latLng is set only when the state is first created, so a later
    // latLng does not move the camera.
    val cameraState =
        rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(latLng, 15f)
        }
    val context = LocalContext.current
    val isDarkMode = LocalAppTheme.current.isDark
    // Saved under the key "location", the marker position survives configuration changes, and
    // latLng only seeds it when nothing is saved.
    val markerState =
        rememberSaveable(saver = MarkerState.Saver, key = "location") {
            MarkerState(position = latLng)
        }
    // This state is created once on first composition, so the map keeps these settings even if a
    // later recomposition passes a different mapUiSettings.
    val uiSettings = remember { mutableStateOf(mapUiSettings) }
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    // This is recomputed on every recomposition, so in dark mode the night style resource is
    // loaded again each time.
    val properties = getRentMapProperties(context, isDarkMode)

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraState,
        googleMapOptionsFactory = {
            // Match the map background to the surface color in dark mode
            if (isDarkMode) {
                // GoogleMapOptions builder calls change the instance they are called on, so the
                // colour is set on the caller's object, which is then returned.
                googleMapOptions.backgroundColor(backgroundColor)
            }
            googleMapOptions
        },
        properties = properties,
        uiSettings = uiSettings.value,
        onMapClick = { onClick?.invoke() },
    ) {
        RentMapMarker(markerState)
    }
}

/**
 * In the dark theme this returns MapProperties carrying only the night style, leaving every other
 * property at its default. The light theme uses DefaultMapProperties unchanged.
 */
@Composable
fun getRentMapProperties(context: Context, isDarkMode: Boolean): MapProperties =
    if (isDarkMode) {
        val mapStyle = getRentMapNightStyle(context)
        MapProperties(mapStyleOptions = mapStyle)
    } else {
        DefaultMapProperties
    }

@Composable
fun getRentMapNightStyle(context: Context): MapStyleOptions =
    MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)

/**
 * gesturesEnabled switches panning, in-panorama navigation and zoom together. onClick, when not
 * null, runs on taps on the panorama.
 */
@Composable
fun RentStreetView(streetViewEnabled: Boolean, latLng: LatLng, gesturesEnabled: Boolean = true, onClick: (() -> Unit)?) {
    // When the configured flag is false, no panorama is created and the placeholder is shown
    // instead.
    if (streetViewEnabled) {
        val modifier = Modifier.fillMaxSize()
        val cameraPositionState = rememberStreetViewCameraPositionState()
        // The options factory places the panorama at latLng and limits the imagery search to
        // outdoor panoramas.
        StreetView(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            streetViewPanoramaOptionsFactory = { StreetViewPanoramaOptions().position(latLng, StreetViewSource.OUTDOOR) },
            isPanningGesturesEnabled = gesturesEnabled,
            isUserNavigationEnabled = gesturesEnabled,
            isZoomGesturesEnabled = gesturesEnabled,
            onClick = { onClick?.invoke() },
        )
    } else {
        StreetViewDisabled()
    }
}

/**
 * Fills the whole area with a no-image icon above two lines of text, all tinted tertiary on the
 * higher container surface.
 */
@Composable
private fun StreetViewDisabled() {
    Box(
        modifier =
        Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.ic_no_image),
                contentDescription = stringResource(R.string.photo_no_caption),
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.tertiary,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.street_view),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.rentH5,
            )
            Text(
                text = stringResource(R.string.not_available),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.rentH5,
            )
        }
    }
}

@Composable
private fun LocationTabIndicator(tabPositions: List<TabPosition>, tab: RentTab) {
    val transition = updateTransition(tab, label = "Tab indicator")
    // tabPositions is indexed by the enum ordinal, so every RentTab must have an ordinal below the
    // tab count, two in MapViewToggle, or the lookup throws.
    val indicatorLeft by transition.animateDp(
        transitionSpec = { indicatorLeftSpec(this) },
        label = "Indicator left",
    ) { state ->
        tabPositions[state.ordinal].left
    }
    val indicatorRight by transition.animateDp(
        transitionSpec = { indicatorRightSpec(this) },
        label = "Indicator right",
    ) { state ->
        tabPositions[state.ordinal].right
    }
    // offset moves the box to the animated left edge, and the width is the gap between the two
    // edges. For example, with the 280 dp toggle split into tabs at 0–140 dp and 140–280 dp, a
    // right edge already at 280 dp and a left edge still at 60 dp give a pill 220 dp wide.
    val modifier =
        Modifier
            .offset(x = indicatorLeft)
            .wrapContentSize(Alignment.CenterStart)
            .width(indicatorRight - indicatorLeft)

    // The 2 dp padding insets the pill inside the tab bounds. shadow clips what follows to its 4
    // dp rounded shape because its clip defaults to on for non-zero elevation, so the
    // surface-coloured background is rounded too.
    Box(
        modifier =
        modifier
            .padding(2.dp)
            .fillMaxSize()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(4.dp),
            ).background(MaterialTheme.colorScheme.surface)
            .zIndex(1f),
    )
}

/**
 * If the drawable cannot be loaded, no marker is shown.
 */
@Composable
fun RentMapMarker(state: MarkerState) {
    val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.ic_brand_map_marker)
    if (drawable != null) {
        // Drawable.draw paints only within its bounds, so without these bounds the bitmap would
        // stay empty. Bitmap.createBitmap throws if the intrinsic width or height is not positive.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitMap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitMap))

        Marker(state = state, icon = BitmapDescriptorFactory.fromBitmap(bitMap))

        // The bitmap is handed to FS.bitmap_recycle once the marker no longer uses it.
        DisposableEffect(bitMap) {
            // A new Bitmap is built on every recomposition, and bitmaps compare by identity, so
            // the effect key changes each time. This therefore runs for the previous bitmap on
            // each recomposition, as well as when the marker leaves composition.
            onDispose { FS.bitmap_recycle(bitMap) }
        }
    }
}

@PreviewLightDark
@Composable
private fun LocationDialogPreview() {
    AppTheme {
    }
}

@PreviewLightDark
@Composable
private fun MapViewTogglePreview() {
    AppTheme {
    }
}

/**
 * Moving towards the street view tab the left edge of the indicator trails and the right edge
 * leads, so the indicator stretches as it moves; the other way round it is the reverse.
 */
private fun indicatorLeftSpec(segment: Transition.Segment<RentTab>): FiniteAnimationSpec<Dp> =
    if (segment.targetState > segment.initialState) {
        // The comparison uses the RentTab enum's declaration order, and equal states, with no tab
        // change, fall to the else branch.
        spring(stiffness = Spring.StiffnessVeryLow)
    } else {
        spring(stiffness = Spring.StiffnessMedium)
    }

private fun indicatorRightSpec(segment: Transition.Segment<RentTab>): FiniteAnimationSpec<Dp> =
    if (segment.targetState > segment.initialState) {
        // This is the same test as indicatorLeftSpec with the stiffnesses swapped, so for any real
        // move exactly one edge gets the slower spring.
        spring(stiffness = Spring.StiffnessMedium)
    } else {
        spring(stiffness = Spring.StiffnessVeryLow)
    }
