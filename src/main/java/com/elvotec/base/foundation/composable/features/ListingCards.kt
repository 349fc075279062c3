/*
 * Composables that make up a listing card. ListingCard wraps any content in a clickable Card that
 * first opens the listing's details activity and then runs the caller's callback. ListListingCard
 * fills it with the photo gallery, the action bar over it and the info section. showBadge and
 * ListingCardTopBadge apply one rule: the listing's own badge, else its overall price drop. In a
 * list card, tapping the card and scrolling the gallery both report to
 * ListingCardActions.interacted.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingBadge
import com.elvotec.domain.model.Photo
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.ui.PDPActivity

/** Whether a listing card shows a badge over its photo. */
fun showBadge(listing: Listing): Boolean =
    listing.listingBadge != ListingBadge.NONE || listing.priceDrop?.overall != null

/** The badge over a listing card's photo: the listing's own badge, else its price drop. */
@Composable
fun ListingCardTopBadge(listing: Listing, modifier: Modifier = Modifier) {
    // A non-NONE badge always wins, even when the listing also has a price drop; this is the same
    // test showBadge makes, so showBadge is false exactly when this draws nothing.
    when (listing.listingBadge) {
        ListingBadge.SPONSORED -> PillShapedBadge(stringResource(R.string.sponsored), modifier)
        ListingBadge.INCOME_RESTRICTED -> PillShapedBadge(stringResource(R.string.income_restricted), modifier)
        ListingBadge.SENIOR_LIVING -> PillShapedBadge(stringResource(R.string.senior_living), modifier)
        // With NONE, a price drop whose overall is null draws nothing; a non-null overall becomes
        // a PriceDropBadge.
        ListingBadge.NONE -> listing.priceDrop?.overall?.let { PriceDropBadge(it, modifier) }
    }
}

/**
 * A card for one listing; a tap opens the listing's details (tracked as coming from [screenName],
 * with [clickTrackingParams]) and then calls [onPdpClicked].
 */
@Composable
fun ListingCard(
    listing: Listing,
    screenName: TrackingScreenName,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    border: BorderStroke? = null,
    onPdpClicked: (() -> Unit)? = null,
    clickTrackingParams: Map<TrackingParameterName, Any> = emptyMap(),
    content: @Composable () -> Unit,
) {
    // The context is read during composition because onClick runs later, outside it, where
    // CompositionLocals cannot be read.
    val context = LocalContext.current
    // On tap the details activity is started before onPdpClicked runs, and an empty tracking map
    // is passed as null, so PDPActivity gets null when the caller gave no parameters. The test tag
    // carries the listing id, e.g. listing_card_42.
    Card(
        onClick = {
            PDPActivity.start(context, listing, screenName, clickTrackingParams.ifEmpty { null })
            onPdpClicked?.invoke()
        },
        modifier = modifier.testTag("listing_card_${listing.id}"),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = border,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        content()
    }
}

/** [ListingCard] with rounded corners and an outline. */
@Composable
fun RoundedCornerListingCard(
    listing: Listing,
    screenName: TrackingScreenName,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    customClickTrackingParams: Map<TrackingParameterName, Any> = emptyMap(),
    content: @Composable () -> Unit,
) = ListingCard(
    listing = listing,
    screenName = screenName,
    modifier = modifier,
    shape = RoundedCornerShape(8.dp),
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    onPdpClicked = onClick,
    clickTrackingParams = customClickTrackingParams,
    content = content,
)

/** The badge and the 3D tour, save and share buttons over a listing card's photo. */
@Composable
fun ListingCardActionBar(
    listing: Listing,
    cardType: ListingCardType,
    listingCardActions: ListingCardActions,
) = MapListingCardActionBar(listing = listing, listingCardType = cardType, listingCardActions = listingCardActions)

/** The photos of a listing card, side by side; scrolling them counts as [onClick]. */
@Composable
fun ListingCardImageGallery(images: List<Photo>?, width: Dp, onClick: () -> Unit) =
    ImageGallery(list = images.orEmpty(), itemWidth = width, onScrolled = onClick)

/** Price (with its fees badge), name, beds and baths, and units available of a listing. */
@Composable
fun ListingCardInfoSection(
    listing: Listing,
    cardType: ListingCardType,
    modifier: Modifier = Modifier,
    listingCardActions: ListingCardActions = ListingCardActions(),
) = Column(
    modifier = modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
) {
    // In the price row, a listing with no priceText shows the no-price label in the same style.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = listing.priceText ?: stringResource(R.string.no_price_label),
            modifier = Modifier.testTag("srp_item_price"),
            style = MaterialTheme.typography.rentSubheader2,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
        )
        // Nothing is drawn after the price unless the listing carries fees messaging; then it
        // shows a total-price badge when the price includes fees, else a fees-may-apply badge.
        if (listing.hasTotalCostWithFeesMessaging) {
            if (listing.hasTotalCostWithFees) TotalPriceBadge() else FeesMayApplyBadge()
        }
    }
    // listOfNotNull drops absent lines: with bedText "2 Beds" and no bathText the second line is
    // "2 Beds"; with neither, joinToString yields "" and ifEmpty turns it into null, so the line
    // is dropped. The units line is never dropped, since a null or empty text falls back to the
    // units-available fallback string.
    val lines = listOfNotNull(
        listing.nameOrAddress,
        listOfNotNull(listing.bedText, listing.bathText).joinToString(" · ").ifEmpty { null },
        listing.unitsAvailableText?.ifEmpty { null } ?: stringResource(R.string.units_available_missing),
    )
    // Only the first line gets the header style, so when nameOrAddress is null the beds and baths
    // line moves up and takes that style.
    lines.forEachIndexed { index, line ->
        Text(
            text = line,
            style = if (index == 0) MaterialTheme.typography.rentSubheader3 else MaterialTheme.typography.rentBody3,
            color = if (index == 0) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // The call-to-action row appears only on list cards, not on other card types.
    if (cardType is ListingCardType.ListCardType) {
        ListingCardCTA(listing = listing, listingCardActions = listingCardActions)
    }
}

/** The full-width card of a listing in a list: photos with the action bar over them, then its details. */
@Composable
fun ListListingCard(
    listing: Listing,
    type: ListingCardType,
    screenName: TrackingScreenName,
    actions: ListingCardActions,
) = RoundedCornerListingCard(listing = listing, screenName = screenName, onClick = { actions.interacted(listing) }) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The photo area has a fixed height of 218dp; the action bar is drawn after the gallery,
        // so it sits over the photos.
        Box(modifier = Modifier.fillMaxWidth().height(218.dp)) {
            // Scrolling the photos counts as an interaction, as does the tap on the card itself
            // through onClick.
            ImageGallery(list = listing.photos.orEmpty(), onScrolled = { actions.interacted(listing) })
            ListingCardActionBar(listing = listing, cardType = type, listingCardActions = actions)
        }
        // The same actions object reaches the info section, where list cards use it for their
        // call-to-action row.
        ListingCardInfoSection(listing = listing, cardType = type, listingCardActions = actions)
    }
}
