/*
 * Compose widgets that load images with Coil's AsyncImage and show a "not available" icon when
 * there is no model or loading fails. The first RentAsyncImage turns a ListingPhoto into a
 * caption, test tag and click modifier, then hands off to the second. The second keeps its
 * background, height and content scale in remembered state, which Coil's success and error
 * callbacks switch once loading ends. The third copies Coil's state into local state and draws
 * caller-supplied loading or error content beside the image. ZoomableAsyncImage adds pinch zoom,
 * pan kept within the box and a double-tap reset, all applied through graphicsLayer.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateZoomBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

import com.elvotec.R
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.domain.model.Photo

import kotlinx.coroutines.launch

/**
 * Selected maps to surface and unselected to surfaceContainerHigh, the same two colors
 * RentAsyncImage moves between when an image finishes loading.
 */
@Composable
fun photoBackgroundColor(selected: Boolean) =
    if (selected) MaterialTheme.colorScheme.surface
    else MaterialTheme.colorScheme.surfaceContainerHigh

/**
 * An unselected photo gets ContentScale.None, so it is drawn at its own size rather than scaled to
 * its bounds.
 */
@Composable
fun photoContentScale(
    selected: Boolean,
    scale: ContentScale
) =
    if (selected) {
        scale
    } else {
        ContentScale.None
    }

/**
 * The caption falls back to the no-caption string and a null testTag becomes empty. The
 * ListingPhoto itself is passed as the model. Because height is left null, the image fills the
 * available height.
 */
@Composable
fun RentAsyncImage(
    listingPhoto: ListingPhoto,
    testTag: String? = null,
    onClick: ((Photo) -> Unit)? = null,
    scale: ContentScale = ContentScale.FillHeight
) {
    RentAsyncImage(
        listingPhoto,
        contentDescription = listingPhoto.photo?.caption ?: stringResource(R.string.photo_no_caption),
        testTag = testTag ?: "",
        modifier = Modifier
            .fillMaxHeight()
            .imageClick(listingPhoto.photo, onClick),
        scale = scale
    )
}

/**
 * The state is remembered without keys, so it is set up on the first composition and changed only
 * by the Coil callbacks below.
 */
@Composable
fun RentAsyncImage(
    model: Any?,
    contentDescription: String,
    testTag: String = "",
    modifier: Modifier = Modifier,
    height: Dp? = null,
    scale: ContentScale = ContentScale.FillHeight
) {
    // The colors are read here because MaterialTheme can only be read in composition, not inside
    // the plain onSuccess and onError lambdas.
    val surfaceContainerHigh = MaterialTheme.colorScheme.surfaceContainerHigh
    val surface = MaterialTheme.colorScheme.surface
    var background by remember {
        mutableStateOf(surfaceContainerHigh)
    }
    // Starting at None keeps the placeholder and error drawables at their own size. The caller's
    // scale is applied only after a successful load.
    var contentScale: ContentScale by remember {
        mutableStateOf<ContentScale>(ContentScale.None)
    }
    // An explicit height applies only until a load succeeds; after that the image fills the
    // available height.
    var heightModifier: Modifier by remember {
        mutableStateOf(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight())
    }
    Box(
        Modifier
            .fillMaxWidth()
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        // One painter serves three cases: the null-model image, Coil's error drawable and its
        // fallback drawable.
        val notAvailablePainter = painterResource(R.drawable.ic_not_available)
        if (model == null) {
            Image(
                painter = notAvailablePainter,
                contentDescription = stringResource(id = R.string.photo_no_caption),
                modifier = Modifier
                    .semantics { this.testTag = testTag }
                    .then(heightModifier),
                contentScale = ContentScale.None
            )
        } else {
            // While loading, an onSurfaceVariant color block is shown. On error the throwable is
            // printed and only the background changes, so the error icon keeps scale None and the
            // starting height.
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = modifier.semantics {
                    this.testTag = testTag
                }.then(heightModifier),
                placeholder = ColorPainter(MaterialTheme.colorScheme.onSurfaceVariant),
                error = notAvailablePainter,
                fallback = notAvailablePainter,
                onSuccess = {
                    background = surface
                    heightModifier = Modifier.fillMaxHeight()
                    contentScale = scale
                },
                onError = {
                    it.result.throwable.let { println(it) }
                    background = surface
                },
                contentScale = contentScale
            )
        }
    }
}

/**
 * Each change in Coil's state recomposes the when block, which draws the loading or error content
 * inside the same centered Box as the image.
 */
@Composable
fun RentAsyncImage(
    model: Any?,
    contentDescription: String,
    testTag: String = "",
    modifier: Modifier = Modifier,
    height: Dp? = null,
    scale: ContentScale = ContentScale.FillHeight,
    loading: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null
) {
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Keyed on model, so a new model starts again from Empty and the slot from the previous
        // image is dropped.
        var state: AsyncImagePainter.State by remember(model) {
            mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty)
        }
        // Empty and Success draw nothing here.
        when (val imageState = state) {
            is AsyncImagePainter.State.Loading -> {
                // invoke() returns Unit, which is never null, so the default box is only built
                // when no loading slot was given.
                loading?.invoke()
                    ?: Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                            .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight())
                    )
            }

            is AsyncImagePainter.State.Error -> {
                // As with loading, the default icon is only used when error is null.
                error?.invoke()
                    ?: DefaultNoAvailableImage(
                        modifier = if (height != null) Modifier.height(height) else Modifier.fillMaxHeight(),
                        testTag = testTag
                    )
            }

            else -> {
                // do nothing, the asyncimage will display the result
            }
        }
        // A null model never reaches Coil, so state stays Empty and only this icon box is drawn.
        if (model == null) {
            DefaultNoAvailableImage(
                modifier = Modifier
                    .size(80.dp)
                    .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight()),
                testTag = testTag
            )
        } else {
            // The height parameter is not applied to the image itself; the image always fills the
            // available height.
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = modifier.background(MaterialTheme.colorScheme.surface)
                    .semantics { this.testTag = testTag }
                    .fillMaxHeight(),
                onState = {
                    state = it
                },
                contentScale = scale
            )
        }
    }
}

/**
 * Zoom is held between 1 and 6. The offset is clamped so the scaled image cannot slide past the
 * Box edges, and panning is only enabled while zoomed in.
 */
@Composable
fun ZoomableAsyncImage(
    model: Any?,
    contentDescription: String,
    modifier: Modifier = Modifier,
    imageScale: ContentScale,
    onError: (() -> Unit)? = null,
    loading: (@Composable () -> Unit)? = null,
    error: (@Composable () -> Unit)? = null
) {
    val coroutineScope = rememberCoroutineScope()
    val zoomLevel = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val size = remember { mutableStateOf(Size.Zero) }

    // The limits use the Box size recorded by onGloballyPositioned. graphicsLayer scales around
    // the center, so each side overhangs by half of the extra size.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        zoomLevel.floatValue = (zoomLevel.floatValue * zoomChange).coerceIn(1f, 6f)
        val newOffset = offset.value + panChange
        // Constrain the image to the widget's bounds
        val imageWidth = size.value.width
        val imageHeight = size.value.height
        // For example, a 400-pixel-wide box at zoom 2 gives a widthLimit of 400 × (2 − 1) / 2 =
        // 200, so x stays within −200 to 200.
        val widthLimit = imageWidth * (zoomLevel.floatValue - 1) / 2
        val heightLimit = imageHeight * (zoomLevel.floatValue - 1) / 2
        // The exact comparison works because coerceIn returns exactly 1f for any product below 1.
        // Any pan made at that level is discarded.
        if (zoomLevel.floatValue == 1f) {
            offset.value = Offset.Zero
        } else {
            offset.value = Offset(
                x = newOffset.x.coerceIn(-widthLimit, widthLimit),
                y = newOffset.y.coerceIn(-heightLimit, heightLimit)
            )
        }
    }
    val lastState = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
    when (val state = lastState.value) {
        is AsyncImagePainter.State.Loading -> {
            if (loading != null) {
                loading()
            } else {
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                        .fillMaxSize()
                )

            }
        }

        is AsyncImagePainter.State.Error -> {
            // onError is called from composition, so it runs on every recomposition of this
            // branch, not once per failure.
            onError?.invoke()
            if (error != null) {
                error()
            } else {
                DefaultNoAvailableImage(
                    modifier = Modifier.fillMaxSize(),
                    testTag = "media_gallery_view_no_image"
                )
            }
        }

        else -> {
            // do nothing, and show image
        }
    }
    // canPan reads zoomLevel at gesture time, so one-finger drags pass through while the image is
    // at zoom 1.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Track the container size used for the pan limits
                size.value = coordinates.size.toSize()
            }
            .transformable(state = state, canPan = { zoomLevel.floatValue != 1f })
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the tap detector is not restarted. It reads
                // zoomLevel only when a double-tap happens.
                detectTapGestures(
                    onDoubleTap = {
                        // Reset zoom and position on double-tap
                        coroutineScope.launch {
                            // animateZoomBy sends zoom changes back through the transformable
                            // lambda. Float rounding may leave zoom slightly off 1, for example 3
                            // × (1/3). Setting 1f and Zero afterwards makes the zoom exact and
                            // turns panning back off.
                            state.animateZoomBy(1f / zoomLevel.floatValue)
                            zoomLevel.floatValue = 1f
                            offset.value = Offset.Zero
                        }
                    },
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // graphicsLayer only changes how the image is drawn. Its layout size stays the full Box,
        // which keeps the recorded size steady while zoomed.
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = zoomLevel.floatValue,
                    scaleY = zoomLevel.floatValue,
                    translationX = offset.value.x,
                    translationY = offset.value.y
                )
                .semantics {
                    testTag = "media_gallery_view_image"
                },
            onState = {
                lastState.value = it
            },
            contentScale = imageScale,
        )
    }
}

/**
 * The icon is drawn at its own size, centered on a surface background, and the test tag is
 * attached to the icon rather than the Box.
 */
@Composable
private fun DefaultNoAvailableImage(modifier: Modifier = Modifier, testTag: String = "") {
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_not_available),
            contentDescription = stringResource(id = R.string.photo_no_caption),
            modifier = Modifier.semantics { this.testTag = testTag },
            contentScale = ContentScale.None
        )
    }
}

/**
 * A noRippleClickable is only added when both the photo and the handler are present. Otherwise the
 * receiver is returned unchanged, and the handler receives the non-null photo.
 */
fun Modifier.imageClick(
    image: Photo?,
    onClick: ((Photo) -> Unit)?
): Modifier {
    return if (image != null && onClick != null) {
        then(Modifier.noRippleClickable { onClick(image) })
    } else this
}
