/*
 * Lists the 3D tours lazily as cards 16dp apart, each with a play icon and all sharing the one
 * preview photo passed in. An unnamed tour shows a generic 3D tour label, and the tapped card's
 * position is passed back.
 */
package com.elvotec.gallery.ui.threed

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
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.domain.model.ListingHDTour
import com.elvotec.pdp.ui.features.TourVideoCard

/**
 * The 3D tours of a listing, each shown over the listing's first photo; a tap opens the tapped
 * tour (by its index).
 */
@Composable
fun HdToursList(
    hdTours: List<ListingHDTour>,
    preview: ListingPhoto,
    onHdTourClick: (index: Int) -> Unit,
) {
    // Same padding as the photo list, but with wider spacing between cards.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The index is the position in hdTours, so the caller must resolve it against the same
        // list it passed in.
        itemsIndexed(hdTours) { index, tour ->
            TourVideoCard(
                descriptionText = tour.name ?: stringResource(R.string.three_d_tour),
                listingPhoto = preview,
                iconRes = R.drawable.ic_play_icon,
                onClick = { onHdTourClick(index) },
            )
        }
    }
}
