/*
 * Renders a padded section with a header, a description and a horizontally scrolling row of cards.
 * The row holds one fixed-width card per 3D tour of the listing, followed by one per video. A
 * card's click starts the fullscreen media gallery with the listing, the mode for the card's kind
 * and the card's index within its own list, so tours and videos each count from 0.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.domain.model.Listing
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.ui.common.MediaGalleryFullscreenActivity
import com.elvotec.gallery.ui.videos.ListingVideoThumbnail

/**
 * The 3D tours and the videos of the listing side by side; a tap opens the tapped one full screen.
 */
@Composable
fun ToursVideoSection(listingSummary: Listing) {
    // Read here, in composition, because the click lambdas below run outside it and need a context
    // to start the activity.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp)) {
        SectionHeaderText(
            text = stringResource(R.string.tours_and_videos),
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        SectionParagraphText(
            text = stringResource(R.string.feature_tour_video_description),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        )
        // Content padding lets the first and last cards line up with the 24 dp text margins above
        // while the cards still scroll to the screen edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Tours come first in the row. The index is the position in hdTours, not in the row,
            // and it matches MediaGalleryMode.ThreeDTour when the gallery opens.
            itemsIndexed(listingSummary.hdTours) { index, tour ->
                Box(modifier = Modifier.width(245.dp)) {
                    // Every tour card shows the listing's first photo. firstOrNull gives null when
                    // photos is null or empty, and that null goes into ListingPhoto. A tour with
                    // no name shows the generic 3D tour label.
                    TourVideoCard(
                        descriptionText = tour.name ?: stringResource(R.string.three_d_tour),
                        listingPhoto = ListingPhoto(listingSummary.photos?.firstOrNull()),
                        iconRes = R.drawable.ic_play_icon,
                        onClick = {
                            MediaGalleryFullscreenActivity.start(
                                context, listingSummary, MediaGalleryMode.ThreeDTour, index
                            )
                        },
                    )
                }
            }
            // Videos come after all tours, and their index restarts at 0. With 2 tours and 3
            // videos, the fourth card in the row opens VideoTour at index 1.
            itemsIndexed(listingSummary.videoTours) { index, video ->
                Box(modifier = Modifier.width(245.dp)) {
                    // Unlike tour cards, a video card gets its own thumbnail, picked by the
                    // listing and the video's index, and falls back to a generic video label when
                    // the title is null.
                    TourVideoCard(
                        descriptionText = video.title ?: stringResource(R.string.video),
                        thumbnail = ListingVideoThumbnail(listingSummary, index, video.title),
                        iconRes = R.drawable.ic_play_icon,
                        onClick = {
                            MediaGalleryFullscreenActivity.start(
                                context, listingSummary, MediaGalleryMode.VideoTour, index
                            )
                        },
                    )
                }
            }
        }
    }
}
