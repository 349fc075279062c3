/*
 * Shows similar listings as a lazily built vertical list: an optional caller-supplied header,
 * then, only when listings exist, a section title and one card per listing. Each card places a
 * fixed-height photo gallery above an info section inside a rounded card, and passes on the
 * tracking screen name and click callback.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName

@Composable
fun VerticalSimilarProperties(
    listings: List<Listing>,
    title: String? = null,
    screenName: TrackingScreenName,
    paddingValues: PaddingValues,
    onClick: (() -> Unit)? = null,
    header: (@Composable () -> Unit)? = null
) {
    val listState = rememberLazyListState()
    // Only the top and bottom of paddingValues become list content padding; the full value goes to
    // SimilarPropertiesHeader, so horizontal padding applies there and not to the cards.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            top = paddingValues.calculateTopPadding(),
            bottom = paddingValues.calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The caller's header is added even when listings is empty, so the list can show just that
        // header.
        header?.let {
            item {
                it()
            }
        }
        if (listings.isNotEmpty()) {
            item {
                SimilarPropertiesHeader(paddingValues = paddingValues, title = title)
            }

            // Because the index is part of the key, a listing that moves to another position gets
            // a new key and is recomposed rather than reused.
            itemsIndexed(listings, key = { index, item -> item.id + index }) { _, item ->
                SimilarListingCard(listing = item, screenName, onClick = onClick)
            }
        }
    }
}

@Composable
internal fun SimilarListingCard(
    listing: Listing,
    screenName: TrackingScreenName,
    onClick: (() -> Unit)? = null
) {
    // Cards can shrink but never grow past 400 dp.
    RoundedCornerListingCard(
        listing = listing,
        modifier = Modifier.heightIn(max = 400.dp),
        onClick = onClick,
        screenName = screenName
    ) {
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(218.dp)
            ) {
                // Null photos become an empty list, so the gallery still fills its 218 dp box.
                ImageGallery(list = listing.photos.orEmpty())
            }
            ListingCardInfoSection(listing = listing, cardType = ListingCardType.SimilarListCard)
        }
    }
}

@Preview
@Composable
private fun SimilarListingCardPreview() {
    AppTheme {
    }
}
