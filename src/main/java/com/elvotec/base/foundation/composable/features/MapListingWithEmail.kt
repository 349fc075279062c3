package com.elvotec.base.foundation.composable.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.Photo

/**
 * Differs from the photo sample by leaving email unset and turning both medallion flags on.
 */
@Composable
fun MapListingWithEmail() {
    val mockPhotos = listOf(Photo("def567c717a59c5de328b5969a8d936b"))
    val mockDeals = listOf(ListingDeal("", "4 Weeks Free"))
    // Email is not passed, so the Listing default applies to it.
    val mockListing = Listing(
        id = "1",
        photos = mockPhotos,
        deals = mockDeals,
        rentRange = "$1200+",
        units = "7 Units Available",
        propertyName = "Southside View",
        bedRoomRange = "Studio-3 Beds",
        bathRoomRange = "1-2 Baths",
        website = true,
        phone = true,
        minSqft = "500-1000 Sqft",
        exclusive = true,
        isMedallionLoyalty = true,
        isMedallionLoyaltyList1 = true
    )
    // Only the CTA generator is remembered; the listing is rebuilt on each composition.
    val generateCtaOptions = remember {
        { it: Listing ->
            mutableMapOf(CTAType.CALL to CTAData("Call"), CTAType.EMAIL to CTAData("Email"))
        }
    }
    // The CTA map still offers Email even though this listing never sets email.
    MapListingCard(
        listing = mockListing,
        actions = ListingCardActions(
            isFavorite = false,
            generateCtaOptions = generateCtaOptions
        )
    )
}
