/*
 * Lists the listing's video tours lazily as cards 16dp apart with a play icon. Each card has its
 * own thumbnail, built from the listing, the video's index and its title. An untitled video shows
 * a generic video label.
 */
package com.elvotec.gallery.ui.videos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.domain.model.Listing
import com.elvotec.pdp.ui.features.TourVideoCard

/**
 * The video tours of a listing; a tap plays the tapped video (by its index).
 */
@Composable
fun VideosList(
    listing: Listing,
    onVideoClick: (index: Int) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Iterates listing.videoTours directly, so the index passed back points into that list and
        // is the same index used for the thumbnail.
        itemsIndexed(listing.videoTours) { index, video ->
            TourVideoCard(
                descriptionText = video.title ?: stringResource(R.string.video),
                thumbnail = ListingVideoThumbnail(listing, index, video.title),
                iconRes = R.drawable.ic_play_icon,
                onClick = { onVideoClick(index) },
            )
        }
    }
}
