/*
 * Builds a sample Listing with one photo and fixed price, bed, bath, area and unit texts, where
 * unitsAvailable is 7 to match its label. It then renders that listing with OneClickLeadCard,
 * default ListingCardActions and a details callback that does nothing. The listing is rebuilt on
 * each run because nothing is remembered.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Photo

internal object ComposableSingletonsOneClickLeadCardKt {

    /** Sample listing card with a single photo and an empty click handler */
    val lambda1736517944: @Composable (() -> Unit) = {
        val samplePhotos = listOf(Photo(photoId = "def567c717a59c5de328b5969a8d936b"))
        val sampleListing = Listing(
            id = "123",
            name = "Southside View",
            priceText = "$1200+",
            bedText = "Studio-3 Beds",
            bathText = "1-2 Baths",
            squareFeetText = "500-1000 Sqft",
            unitsAvailableText = "7 Units Available",
            unitsAvailable = 7,
            photos = samplePhotos
        )
        OneClickLeadCard(
            listing = sampleListing,
            listingCardActions = ListingCardActions(),
            onPdpClicked = {}
        )
    }
}
