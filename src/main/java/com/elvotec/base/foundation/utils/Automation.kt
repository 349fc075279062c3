/*
 * Maps domain and UI enums to fixed strings used as test tags and home-feed section titles. Each
 * mapping is a pure when expression. Where an else branch exists, any value not listed gets an
 * empty string, so an unmapped card type or feed identifier yields an empty tag or title rather
 * than failing.
 */
package com.elvotec.base.foundation.utils

import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Pets
import com.elvotec.main.home.presentation.HomeFeedIdentifier

/**
 * The when has no else branch, so it must cover every Beds value, and a new value will not compile
 * until it gets a tag here.
 */
fun Beds.getBedsTestTag(): String {
    return when (this) {
        Beds.ONE_BEDROOM -> "1"
        Beds.TWO_BEDROOM -> "2"
        Beds.THREE_BEDROOM -> "3"
        Beds.FOUR_OR_MORE_BEDROOMS -> "4+"
        Beds.STUDIO -> "Studio"
    }
}

fun Pets.getPetsTestTag(): String {
    return when (this) {
        Pets.DOGS_OK -> "Dogs OK"
        Pets.CATS_OK -> "Cats OK"
        Pets.CATS_AND_DOGS_OK -> "Cats & Dogs OK"
        Pets.NO_PETS -> "No Pets"
    }
}

/**
 * The SRP list, home view-all and favorites cards all share the tag "srp", so this tag alone
 * cannot tell which of them was rendered.
 */
fun ListingCardType.getListingNameTestTag(): String {
    return when(this) {
        ListingCardType.SRPListCard -> "srp"
        ListingCardType.SRPMapCard -> "map"
        ListingCardType.SimilarListCard -> "similar"
        ListingCardType.HomeViewAllCard -> "srp"
        ListingCardType.HomeFeedCard -> "home_feed"
        ListingCardType.SimilarOCLCard -> "ocl"
        ListingCardType.SimilarPDPCard -> "pdp_similar"
        ListingCardType.PDPFooterListingCard -> "pdp_footer"
        ListingCardType.FavoritesListingCard -> "srp"
        else -> ""
    }
}

/**
 * Only RECOMMENDED has a tag, and every other identifier returns an empty string.
 */
fun HomeFeedIdentifier.getTestTag(): String {
    return when (this) {
        HomeFeedIdentifier.RECOMMENDED -> "recommended_properties_total"
        else -> ""
    }
}

/**
 * Identifiers not listed here get an empty title.
 */
fun HomeFeedIdentifier.getHomeFeedSectionTitle(): String {
    return when(this) {
        HomeFeedIdentifier.RECOMMENDED -> "Recommended Properties"
        HomeFeedIdentifier.RECENTLY_UPDATED -> "Recently Updated"
        HomeFeedIdentifier.RECENTLY_VIEWED -> "Recently Viewed"
        HomeFeedIdentifier.POPULAR_PROPERTIES -> "Popular Properties"
        HomeFeedIdentifier.NEARBY_PROPERTIES -> "Properties in Your Area"
        else -> ""
    }
}
