package com.elvotec.gallery.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Mode to define the base available tabs for the gallery.
 *
 * @property Photos Only photos show up as items in the gallery.
 * @property ThreeDTour Only 3D tours tour items will show up in the gallery.
 * @property VideoTour Only video tour items will show up in the gallery.
 * @property MixedMedia For mixed media galleries.
 */
@Parcelize
enum class MediaGalleryMode : Parcelable {
    /**
     * Order matters for ordinal-based use; reordering changes those ordinals.
     */
    Photos,
    ThreeDTour,
    VideoTour,
    MixedMedia,
}
