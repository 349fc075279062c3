/*
 * Renders a full-screen media gallery for one listing: a rounded surface column with a toolbar and
 * a media pager on top and an optional call-to-action footer below. Favorite, share and close
 * handling stays with the caller through the passed lambdas, which the gallery only forwards to
 * the toolbar.
 */
package com.elvotec.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.widgets.CTAFooter
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.gallery.presentation.MediaGalleryMode

@Composable
fun MediaGallery(
    listing: Listing,
    mode: MediaGalleryMode? = MediaGalleryMode.Photos,
    isFavorite: Boolean = false,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
    onClose: () -> Unit,
    ctas: Map<CTAType, CTAData>,
    showActions: Boolean,
    showFooter: Boolean
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(20.dp)
                )
                .navigationBarsPadding()
    ) {

        // The weight(1f) makes this column take whatever height the footer leaves, so the footer
        // stays at the bottom; when showFooter is false the column fills the whole gallery.
        Column(modifier = Modifier.fillMaxSize().weight(1f)) {
            // showActions is passed through as the toolbar's animate flag and does not remove the
            // toolbar.
            ToolbarRow(
                modifier =
                    Modifier
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface),
                isFavorite = isFavorite,
                onFavorite = onFavorite,
                onShare = onShare,
                onClose = onClose,
                animate = showActions
            )

            // A null mode falls back to Photos, the same value as the parameter default, so
            // passing an explicit null still shows photos.
            PagerRow(listing, mode ?: MediaGalleryMode.Photos)
        }

        if (showFooter) {
            // The breadcrumb marks footer CTA events as coming from the media gallery footer.
            CTAFooter(ctas = ctas, breadcrumb = TrackingBreadcrumb.MEDIA_GALLERY_FOOTER)
        }
    }
}

@Preview
@Composable
private fun MediaGalleryPreview() {
    AppTheme {
        // Both flags are off and ctas is empty, so the preview renders only the toolbar and the
        // pager.
        MediaGallery(
            listing = getPreviewListing(),
            onShare = { /* no-op */ },
            onClose = { /* no-op */ },
            onFavorite = { /* no-op */ },
            ctas = emptyMap(),
            showActions = false,
            showFooter = false
        )
    }
}

/**
 * A minimal listing with only an id set, used by the preview.
 */
@Suppress("MaxLineLength")
fun getPreviewListing() = Listing(
    id = "99",
)
