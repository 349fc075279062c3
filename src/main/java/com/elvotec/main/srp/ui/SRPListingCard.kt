/*
 * Wraps the shared list listing card for the search results list, fixing the card type to
 * SRPListCard and the tracking screen to SRP_LIST. Callers supply only the listing and its
 * actions.
 */
package com.elvotec.main.srp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.features.ListListingCard
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName

@Composable
fun SRPListingCard(
    listing: Listing,
    listingCardActions: ListingCardActions,
) {
    // The actions object is passed through unchanged, so what happens on user interaction is
    // decided by the caller.
    ListListingCard(
        listing = listing,
        type = ListingCardType.SRPListCard,
        screenName = TrackingScreenName.SRP_LIST,
        actions = listingCardActions,
    )
}

@Preview
@Composable
private fun SRPListingCardPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun MapListingCardPreview() {
    AppTheme {
    }
}
