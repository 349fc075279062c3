/*
 * Shows a titled, horizontally scrolling row of listing cards and reports which listings come into
 * view. SimilarPropertiesSection draws the header, then passes the listings and tracking callback
 * to SimilarPropertiesContent. That function builds a LazyRowWithItemTracking keyed by listing id
 * and renders each item as a SimilarPropertyCard. The tracking callback is not called here; it is
 * handed to the row as its onVisibleKeysChanged handler.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListingCard
import com.elvotec.base.foundation.composable.features.ListingCardInfoSection
import com.elvotec.base.foundation.composable.features.ListingCardTopBadge
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.widgets.LazyRowWithItemTracking
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Photo
import com.elvotec.domain.service.TrackingScreenName

/**
 * The header is drawn even when the list is empty, in which case the row below it has no cards.
 */
@Composable
fun SimilarPropertiesSection(
    listings: List<Listing>,
    trackSimilarListings: (List<Any>) -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeaderText(
            text = stringResource(R.string.feature_similar_properties),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp),
        )

        // The arguments are passed by position, so they must stay in the order
        // SimilarPropertiesContent declares them.
        SimilarPropertiesContent(
            listings,
            trackSimilarListings,
        )
    }
}

@Composable
private fun SimilarPropertiesContent(
    similarListings: List<Listing>,
    trackSimilarListings: (List<Any>) -> Unit,
) {
    // The keys passed to the visibility callback come from keyExtractor, which uses listing ids.
    // The item index supplied to the content lambda is ignored.
    LazyRowWithItemTracking(
        items = similarListings,
        keyExtractor = { it.id },
        onVisibleKeysChanged = trackSimilarListings,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) { _, listing ->
        SimilarPropertyCard(listing)
    }
}

@Composable
private fun SimilarPropertyCard(listing: Listing) {
    // The testTag gives every card the same semantics tag so UI tests can find the cards.
    // TrackingScreenName.PDP tells ListingCard which screen the card is on.
    ListingCard(
        modifier = Modifier.semantics { testTag = "listing_card" },
        listing = listing,
        screenName = TrackingScreenName.PDP,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        // The fixed 245×315 dp size keeps every card in the row the same size whatever its text.
        // The 163 dp image box leaves 152 dp for the info section.
        Column(
            modifier = Modifier.height(315.dp).width(245.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(modifier = Modifier.height(163.dp), contentAlignment = Alignment.TopStart) {
                // The safe call plus firstOrNull gives null when photos is null or empty, so
                // ListingPhoto can receive null.
                val imageUrl = listing.photos?.firstOrNull()
                RentAsyncImage(
                    model = ListingPhoto(imageUrl),
                    contentDescription = "listing_image",
                )

                // The badge is declared after the image in the same Box, so it draws on top of the
                // image at the top-start corner, inset by 12 dp.
                ListingCardTopBadge(listing, Modifier.padding(12.dp))
            }

            // SimilarPDPCard selects the layout ListingCardInfoSection uses for this card.
            ListingCardInfoSection(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                listing = listing,
                cardType = ListingCardType.SimilarPDPCard,
            )
        }
    }
}

@Preview
@Composable
private fun ListingCardPreview() {
    val testPhotos = listOf(
        Photo("def567c717a59c5de328b5969a8d936b"),
        Photo("3bfd88550b303fc2cd1f9398ab48ad24"),
    )
    val listingForPreview = Listing(
        id = "1",
        name = "Southside View",
        photos = testPhotos,
        priceText = "$1200+",
        bathText = "1-2 Baths",
        bedText = "Studio-3 Beds",
        squareFeetText = "500-1000 Sqft",
        unitsAvailableText = "7 Units Available",
    )

    // The preview shows the same listing twice, and its tracking callback does nothing.
    PreviewAppTheme(true) {
        SimilarPropertiesSection(
            listings = listOf(listingForPreview, listingForPreview),
            trackSimilarListings = {},
        )
    }
}
