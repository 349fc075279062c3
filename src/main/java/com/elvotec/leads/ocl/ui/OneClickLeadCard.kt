/*
 * Builds a fixed-size listing card: a photo area with an action bar laid over it, above an info
 * section, all inside ListingCard. ListingCard receives the PDP tap callback and a tracking screen
 * name. The same listingCardActions object is passed to the gallery, the action bar and the info
 * section.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.features.ListingCard
import com.elvotec.base.foundation.composable.features.ListingCardActionBar
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardImageGallery
import com.elvotec.base.foundation.composable.features.ListingCardInfoSection
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import kotlin.Unit

/**
 * The photo box always takes 200dp of cardHeight. With the defaults, 366 - 200 leaves 166dp for
 * the info section, including its 28dp of vertical padding.
 */
@Composable
fun OneClickLeadCard(
    listing: Listing,
    listingCardActions: ListingCardActions,
    cardWidth: Dp = 300.dp,
    cardHeight: Dp = 366.dp,
    onPdpClicked: () -> Unit
) {
    // The tracking screen name is always PDP, whichever screen shows this card.
    ListingCard(
        listing = listing,
        screenName = TrackingScreenName.PDP,
        shape = RoundedCornerShape(8.dp),
        onPdpClicked = onPdpClicked
    ) {
        Column(
            modifier = Modifier.size(cardWidth, cardHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Box draws its children in order, so the action bar, declared after the gallery, is
            // drawn on top of the photos at the top-start corner.
            Box(
                modifier = Modifier.height(200.dp).width(cardWidth),
                contentAlignment = Alignment.TopStart
            ) {
                // A photo tap reports the listing through interacted, not through onPdpClicked.
                ListingCardImageGallery(
                    images = listing.photos,
                    width = cardWidth,
                    onClick = { listingCardActions.interacted(listing) }
                )

                // The action bar and the info section both use SimilarOCLCard, so they show the
                // same card variant.
                ListingCardActionBar(
                    listing = listing,
                    listingCardActions = listingCardActions,
                    cardType = ListingCardType.SimilarOCLCard
                )
            }
            ListingCardInfoSection(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
                listing = listing,
                cardType = ListingCardType.SimilarOCLCard,
                listingCardActions = listingCardActions
            )
        }
    }
}

@Preview
@Composable
fun PreviewOneClickLeadCard(
) {
    // The preview relies on the default 300x366dp size.
    AppTheme {
        // Preview data without photos; the trailing empty lambda is onPdpClicked.
        OneClickLeadCard(
            listing = Listing(id = "1", name = "Southside View", priceText = "$1200+"),
            listingCardActions = ListingCardActions(interacted = {})
        ) {}
    }
}
