package com.elvotec.base.foundation.composable.features

/**
 * Sealed, so a when over card types can be exhaustive without an else branch.
 */
sealed interface ListingCardType{
    /**
     * Card types are grouped as list or carousel, except PDPFooterListingCard, which implements
     * ListingCardType directly.
     */
    sealed class ListCardType : ListingCardType
    sealed class CarouselCardType : ListingCardType

    /**
     * Used for Home Feed listing card on the Home screen
     */
    data object HomeFeedCard : CarouselCardType()

    /**
     * Used for Home Feed listing card on the Home screen in View All page
     */
    data object HomeViewAllCard : ListCardType()

    /**
     * Used for Similar listing cards on the Property Details screen
     */
    data object SimilarPDPCard : CarouselCardType()

    /**
     * Used for Similar listing cards on the Property Details screen
     */
    data object SimilarListCard : ListCardType()

    /**
     * Used for Similar listing card on the "more like this" screen
     */
    data object SimilarOCLCard : CarouselCardType()

    /**
     * Used for SRP list listing card on the SRP screen
     */
    data object SRPListCard : ListCardType()

    /**
     * Used for SRP Map listing card on the SRP screen
     */
    data object SRPMapCard : CarouselCardType()

    /**
     * Used for Favorites listing card on the Favorites screen
     */
    data object FavoritesListingCard : ListCardType()

    /**
     * Used for Footer listing card on the Property details screen
     */
    data object PDPFooterListingCard : ListingCardType
}
