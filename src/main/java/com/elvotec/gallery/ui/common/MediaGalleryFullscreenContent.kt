package com.elvotec.gallery.ui.common

import android.app.Activity
import androidx.compose.runtime.Composable
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.gallery.ui.FullScreenMediaGalleryContainer

/**
 * The full screen gallery of the activity, opened on the item the activity was started with.
 */
@Composable
fun MediaGalleryFullscreenContent(
    activity: Activity,
    mediaGalleryMode: MediaGalleryMode,
    closeCallback: () -> Unit,
    vm: MediaGalleryViewModel,
) {
    // Opens on the GALLERY_INDEX extra of the activity's intent; without that extra it starts at
    // index 0, the first item.
    FullScreenMediaGalleryContainer(
        mediaGalleryViewModel = vm,
        mediaGalleryMode = mediaGalleryMode,
        initialPage = activity.intent.getIntExtra("GALLERY_INDEX", 0),
        onCloseClick = closeCallback,
    )
}
