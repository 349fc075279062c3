package com.elvotec.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.gallery.ui.MediaGallery
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The 3D tours of a listing in a main screen's sheet, with its favorite, share and calls to action;
 * the gallery's events name [originatingScreen] (when there is one).
 */
@Composable
internal fun ThreeDTourGallerySheet(listing: Listing, originatingScreen: TrackingScreenName?, dismiss: () -> Unit) {
    // Read here during composition, because the share callback runs later, outside composition,
    // where composition locals cannot be read.
    val context = LocalContext.current
    // Keyed per listing id, so each listing gets its own gallery view model and opening a second
    // listing never reuses the favorite state of the one before. The listing is handed over only
    // when the view model is created under this key.
    val galleryViewModel: MediaGalleryViewModel = koinViewModel(key = "mediaGallery-${listing.id}") {
        parametersOf(listing)
    }
    // Set on every recomposition, before the gallery is drawn, so any event tracked from the
    // gallery names the screen that opened the current sheet.
    originatingScreen?.let(galleryViewModel::setOriginatingScreen)
    // Collected only while the lifecycle is at least started, so the favorite shown catches up
    // with changes made while the sheet was stopped.
    val isFavorite by galleryViewModel.isFavorite().collectAsStateWithLifecycle()
    // The calls to action and both feature switches are asked of the view model on every
    // recomposition, not remembered.
    MediaGallery(
        listing = listing,
        mode = MediaGalleryMode.ThreeDTour,
        isFavorite = isFavorite,
        onFavorite = galleryViewModel::toggleFavorite,
        onShare = {
            // Sharing starts before the view model is told, so the share event is recorded even
            // if the chooser is dismissed.
            context.shareProperty(listing)
            galleryViewModel.onListingShared(listing)
        },
        onClose = dismiss,
        ctas = galleryViewModel.getListingCTAs(listing, context),
        showActions = galleryViewModel.isFavoriteAnimationEnabled(),
        showFooter = galleryViewModel.isGalleryCTAsEnabled(),
    )
}
