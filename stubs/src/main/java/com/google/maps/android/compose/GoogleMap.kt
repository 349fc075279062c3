/*
 * Stand-in for maps-compose (com.google.maps.android:maps-compose), whose Maps SDK no registry
 * serves: a map that draws no tiles, only a plain background, and lays out its markers and polygons
 * on it by the Web Mercator projection Google Maps uses (256 dp world tiles). Taps on the map and on
 * markers are reported, and a drag pans the camera (a gesture move).
 */
package com.google.maps.android.compose

import android.graphics.Point
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory.Mercator
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Lays out the map's content in a Layout sized to its constraints: markers are placed at
 * CameraPositionState.toScreen of their state, shifted by their anchor times their own size, and
 * every other child fills the whole box. The camera learns the box's pixel size and density from
 * onSizeChanged, and only then does projection stop being null and a pending move run. Unlike
 * Google Maps, tilt and bearing never change the projection, and only drags move the camera: there
 * is no pinch zoom or rotation.
 */
private val LandColor = Color(0xFFE9E5DC)
private val DefaultPinColor = Color(0xFFD93025)

enum class CameraMoveStartedReason { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }

/** The map's camera: where it looks, whether it moves, and (here) the projection of the map's box. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)
    var isMoving: Boolean by mutableStateOf(false)
        internal set
    var cameraMoveStartedReason: CameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        internal set

    private var width = 0
    private var height = 0
    private var density = 1f
    private var pending: CameraUpdate? = null

    /** Moves at once; a move that needs the map's size (fitting bounds) waits until the map has one. */
    fun move(update: CameraUpdate) {
        if (update.needsSize() && (width == 0 || height == 0)) {
            pending = update
            return
        }
        position = update.apply(position, width, height, density)
        cameraMoveStartedReason = CameraMoveStartedReason.DEVELOPER_ANIMATION
    }

    /**
     * Moves at once, as move does; the duration is ignored, unlike maps-compose, which animates
     * over it.
     */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)

    internal fun setSize(width: Int, height: Int, density: Float) {
        this.width = width
        this.height = height
        this.density = density
        pending?.let {
            pending = null
            move(it)
        }
    }

    /** The projection of the map's box; null until the map has been laid out. */
    val projection: Projection?
        get() = if (width == 0 || height == 0) null else Projection(
            object : Projection.Mapper {
                override fun toScreen(latLng: LatLng): Point = this@CameraPositionState.toScreen(latLng).let { Point(it.x.roundToInt(), it.y.roundToInt()) }
                override fun fromScreen(point: Point): LatLng = this@CameraPositionState.fromScreen(Offset(point.x.toFloat(), point.y.toFloat()))
            },
            width,
            height,
        )

    /**
     * Pixels per Mercator unit. Tilt and bearing play no part, so a tilted or rotated camera
     * projects as a flat, north-up one, unlike Google Maps.
     */
    private val scale get() = 2.0.pow(position.zoom.toDouble()) * density

    /** The point of [latLng] in pixels from the map's top left. */
    internal fun toScreen(latLng: LatLng): Offset = Offset(
        ((Mercator.x(latLng.longitude) - Mercator.x(position.target.longitude)) * scale + width / 2.0).toFloat(),
        ((Mercator.y(latLng.latitude) - Mercator.y(position.target.latitude)) * scale + height / 2.0).toFloat(),
    )

    internal fun fromScreen(point: Offset): LatLng = LatLng(
        Mercator.latitude(Mercator.y(position.target.latitude) + (point.y - height / 2.0) / scale),
        Mercator.longitude(Mercator.x(position.target.longitude) + (point.x - width / 2.0) / scale),
    )

    internal fun panBy(dx: Float, dy: Float) {
        position = CameraPosition(fromScreen(Offset(width / 2f - dx, height / 2f - dy)), position.zoom, position.tilt, position.bearing)
    }

    companion object {
        val Saver: Saver<CameraPositionState, List<Double>> = Saver(
            save = { with(it.position) { listOf(target.latitude, target.longitude, zoom.toDouble(), tilt.toDouble(), bearing.toDouble()) } },
            restore = { CameraPositionState(CameraPosition(LatLng(it[0], it[1]), it[2].toFloat(), it[3].toFloat(), it[4].toFloat())) },
        )
    }
}

@Composable
fun rememberCameraPositionState(key: String? = null, init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    rememberSaveable(key = key, saver = CameraPositionState.Saver) { CameraPositionState().apply(init) }

private val LocalCameraPositionState = staticCompositionLocalOf { CameraPositionState() }

/** The camera of the map this content is in. */
val currentCameraPositionState: CameraPositionState
    @Composable get() = LocalCameraPositionState.current

data class MapProperties(
    val mapStyleOptions: MapStyleOptions? = null,
    val minZoomPreference: Float = 3.0f,
    val maxZoomPreference: Float = 21.0f,
)

val DefaultMapProperties = MapProperties()

data class MapUiSettings(
    val zoomControlsEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
)

val DefaultMapUiSettings = MapUiSettings()

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentDescription: String? = null,
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    properties: MapProperties = DefaultMapProperties,
    uiSettings: MapUiSettings = DefaultMapUiSettings,
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val options = remember { googleMapOptionsFactory() }
    val density = LocalDensity.current.density
    val currentOnMapClick by rememberUpdatedState(onMapClick)
    val zoomRange = properties.minZoomPreference..properties.maxZoomPreference
    if (cameraPositionState.position.zoom !in zoomRange) {
        with(cameraPositionState.position) {
            cameraPositionState.position = CameraPosition(target, zoom.coerceIn(zoomRange), tilt, bearing)
        }
    }
    // Only scroll gestures are honored. zoomControlsEnabled, mapToolbarEnabled and mapStyleOptions
    // draw nothing here, though Google Maps shows zoom buttons and a toolbar when they are on.
    val gestures = if (uiSettings.scrollGesturesEnabled) {
        Modifier.pointerInput(cameraPositionState) {
            detectDragGestures(
                onDragStart = {
                    cameraPositionState.cameraMoveStartedReason = CameraMoveStartedReason.GESTURE
                    cameraPositionState.isMoving = true
                },
                onDragEnd = { cameraPositionState.isMoving = false },
                onDragCancel = { cameraPositionState.isMoving = false },
            ) { change, drag ->
                change.consume()
                cameraPositionState.panBy(drag.x, drag.y)
            }
        }
    } else {
        Modifier
    }
    Layout(
        content = {
            CompositionLocalProvider(LocalCameraPositionState provides cameraPositionState) { content?.invoke() }
        },
        modifier = modifier
            .background(options.backgroundColor?.let { Color(it) } ?: LandColor)
            .clipToBounds()
            .onSizeChanged { cameraPositionState.setSize(it.width, it.height, density) }
            .semantics { contentDescription?.let { this.contentDescription = it } }
            .pointerInput(cameraPositionState) {
                detectTapGestures { currentOnMapClick?.invoke(cameraPositionState.fromScreen(it)) }
            }
            .then(gestures),
    ) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val placeables = measurables.map {
            val placement = it.layoutId as? MarkerPlacement
            placement to it.measure(if (placement == null) Constraints.fixed(width, height) else Constraints())
        }
        layout(width, height) {
            placeables.forEach { (placement, placeable) ->
                if (placement == null) {
                    placeable.place(0, 0)
                } else {
                    val point = cameraPositionState.toScreen(placement.state.position)
                    placeable.place(
                        (point.x - placeable.width * placement.anchor.x).roundToInt(),
                        (point.y - placeable.height * placement.anchor.y).roundToInt(),
                    )
                }
            }
        }
    }
    // Runs once on first composition, not after tiles load as in maps-compose, since no tiles are
    // drawn.
    LaunchedEffect(Unit) { onMapLoaded?.invoke() }
}

/** A marker's position on the map. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)

    companion object {
        val Saver: Saver<MarkerState, LatLng> = Saver(save = { it.position }, restore = { MarkerState(it) })
    }
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    rememberSaveable(key = key, saver = MarkerState.Saver) { MarkerState(position) }

private class MarkerPlacement(val state: MarkerState, val anchor: Offset)

/** A marker drawn with [icon], or a plain round pin without one. */
@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    icon: BitmapDescriptor? = null,
    tag: Any? = null,
    title: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
) = MarkerComposable(state = state, anchor = anchor, tag = tag, title = title, visible = visible, zIndex = zIndex, onClick = onClick) {
    if (icon != null) {
        Image(icon.bitmap.asImageBitmap(), contentDescription = title)
    } else {
        Box(Modifier.size(20.dp).background(DefaultPinColor, CircleShape))
    }
}

/** A marker drawn with composable [content]. */
@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    tag: Any? = null,
    title: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
    if (!visible) return
    val placement = remember(state, anchor) { MarkerPlacement(state, anchor) }
    // onClick's return value is dropped; in maps-compose, true suppresses the default centering
    // and info window, which this stub never shows anyway.
    Box(
        Modifier
            .layoutId(placement)
            .zIndex(zIndex)
            .semantics { title?.let { contentDescription = it } }
            .clickable { onClick(Marker(state.position).apply { setTag(tag) }) },
    ) { content() }
}

/** A filled polygon; [holes] are cut out of it. */
@Composable
fun Polygon(
    points: List<LatLng>,
    fillColor: Color = Color.Black,
    holes: List<List<LatLng>> = emptyList(),
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10f,
    visible: Boolean = true,
    zIndex: Float = 0f,
) {
    if (!visible || points.isEmpty()) return
    val camera = currentCameraPositionState
    Canvas(Modifier.fillMaxSize().zIndex(zIndex)) {
        val path = Path().apply {
            // All rings are joined into one even-odd path, so a hole is cut wherever rings
            // overlap; strokeWidth is in pixels, as in Google Maps.
            fillType = PathFillType.EvenOdd
            (listOf(points) + holes).filter { it.isNotEmpty() }.forEach { ring ->
                ring.map(camera::toScreen).forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
                close()
            }
        }
        drawPath(path, fillColor)
        drawPath(path, strokeColor, style = Stroke(width = strokeWidth))
    }
}
