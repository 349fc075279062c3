/*
 * Builds the same fixed sample Listing as MapListingWithEmail, with one photo and one deal, and
 * renders it via MapListingCard with a CTA generator supplied through ListingCardActions.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.Photo

@Composable
fun MapListingWithPhoto() {
    // One Photo built from a fixed identifier string, so the photos list has a single entry.
    val mockPhotos = listOf(Photo("def567c717a59c5de328b5969a8d936b"))
    val mockDeals = listOf(ListingDeal("4 Weeks Free"))
    // The CTA map always yields Call and Email.
    val mockListing = Listing(
        id = "1",
        photos = mockPhotos,
        deals = mockDeals,
        priceText = "$1200+",
        unitsAvailableText = "7 Units Available",
        name = "Southside View",
        bedText = "Studio-3 Beds",
        bathText = "1-2 Baths",
        phoneApps = "(123) 456-7890",
        squareFeetText = "500-1000 Sqft",
    )
    // Only the CTA generator is remembered; the listing is rebuilt on each composition.
    val generateCtaOptions = remember {
        { it: Listing ->
            mutableMapOf(CTAType.CALL to CTAData("Call"), CTAType.EMAIL to CTAData("Email"))
        }
    }
    // Each call of the generator returns a fresh two-entry mutable map, whatever listing is passed
    // in.
    MapListingCard(
        listing = mockListing,
        listingCardActions = ListingCardActions(getCTAs = generateCtaOptions)
    )
}
