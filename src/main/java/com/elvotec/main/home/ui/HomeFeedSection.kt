/*
 * Renders one home-feed section in Jetpack Compose. It reads the section's state flow and picks
 * one of three outputs: the LoadingFeedSection placeholder, a titled carousel of listing cards, or
 * an empty-state prompt. When loaded, the title, a subheader with the count and a "view all"
 * action, a horizontal card row and a divider are stacked in that order. Card, tracking, search
 * and view-all callbacks come from the caller and are passed down unchanged, so the cards report
 * clicks and visible items through the caller's own action objects. Previews at the end render a
 * single card, the loading placeholder and the empty card.
 */
package com.elvotec.main.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.ListingCardActionBar
import com.elvotec.base.foundation.composable.features.ListingCardInfoSection
import com.elvotec.base.foundation.composable.features.RoundedCornerListingCard
import com.elvotec.base.foundation.composable.features.SingleListingCardCTA
import com.elvotec.base.foundation.composable.features.ListingCardType
import com.elvotec.base.foundation.composable.widgets.LazyRowWithItemTracking
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentTextButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentSubheader1
import com.elvotec.base.foundation.utils.getHomeFeedSectionTitle
import com.elvotec.base.foundation.utils.getTestTag
import com.elvotec.base.foundation.viewmodel.interfaces.ListingTrackingActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.home.presentation.FeedSection
import com.elvotec.main.home.presentation.FeedSectionState
import com.elvotec.main.home.presentation.HomeFeedIdentifier

@Composable
fun HomeFeedSection(
    section: FeedSection,
    index: Int,
    listingCardActions: ListingCardActions,
    listingTrackingActions: ListingTrackingActions,
    searchClickAction: () -> Unit,
    viewAllClick: () -> Unit,
) {
    // collectAsStateWithLifecycle recomposes on each new state and only collects while the
    // lifecycle is at least STARTED, so a backgrounded screen does not redraw on updates.
    val state = section.sectionState.collectAsStateWithLifecycle().value

    // Branch order matters: Loading with no previews is caught first and shows the placeholder;
    // Loading with previews falls through to the next branch, so listings already on screen stay
    // visible during a refresh. A state matching none of the branches draws nothing.
    when {
        state == FeedSectionState.Loading && section.listingsPreview.isEmpty() -> {
            LoadingFeedSection(section.identifier)
        }

        state == FeedSectionState.Loading || state is FeedSectionState.Loaded -> {
            // ifEmpty { null } followed by let means a Loaded state whose preview list is empty
            // draws nothing at all, not a header over an empty row.
            val listings = section.listingsPreview.ifEmpty { null }
            listings?.let {
                LoadedFeedSection(
                    identifier = section.identifier,
                    total = section.total,
                    list = it,
                    viewAllClick = viewAllClick,
                    listingCardActions = listingCardActions,
                    listingTrackingActions = listingTrackingActions
                )
            }
        }

        state is FeedSectionState.Empty -> {
            // The empty-state prompt appears only for the recommended section in the first
            // position (index 0); any other empty section, or a recommended section at another
            // index, renders nothing.
            if (section.identifier == HomeFeedIdentifier.RECOMMENDED && index == 0) {
                EmptyRecommendedSection(onClick = searchClickAction)
            }
        }
    }
}

@Composable
private fun LoadedFeedSection(
    identifier: HomeFeedIdentifier,
    total: Int = 0,
    list: List<Listing>,
    viewAllClick: () -> Unit,
    listingCardActions: ListingCardActions,
    listingTrackingActions: ListingTrackingActions
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(identifier.getSectionTitle()),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .semantics { testTag = identifier.getHomeFeedSectionTitle() },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentSubheader1
        )
        // The subheader gets the section's full total, while the row below shows at most five
        // cards, so the count can exceed what is visible.
        FeedSectionSubheader(total, identifier, viewAllClick)
        FeedSectionContent(list, listingCardActions, identifier, listingTrackingActions)
        RentDivider(Modifier.padding(horizontal = 12.dp, vertical = 24.dp))
    }
}


@Composable
private fun FeedSectionSubheader(
    total: Int,
    identifier: HomeFeedIdentifier,
    viewAllClick: () -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(24.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Totals above 1000 use a fixed string: 1500 shows the "over 1k" text, but exactly 1000
        // still goes to the plural resource. total serves as both the quantity that picks the
        // plural form and the format argument that fills its placeholder.
        val subtitle = when {
            total > 1000 -> stringResource(id = R.string.over_1k_properties)
            else -> pluralStringResource(
                id = R.plurals.properties,
                count = total,
                total
            )
        }
        // Each section's count text gets a test tag derived from its identifier, so UI tests can
        // tell sections apart.
        val subtitleModifier = Modifier.semantics {
            testTag = identifier.getTestTag()
        }
        SectionParagraphText(
            text = subtitle,
            modifier = subtitleModifier
        )
        // Zero content padding lets the button's text line up with the row's own 12dp edge padding
        // instead of being indented further.
        RentTextButton(
            onClick = viewAllClick,
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(text = stringResource(R.string.view_all_properties))
        }
    }
}

@Composable
private fun FeedSectionContent(
    list: List<Listing>,
    listingCardActions: ListingCardActions,
    sectionIdentifier: HomeFeedIdentifier,
    listingTrackingActions: ListingTrackingActions
) {
    // Only the first five listings are laid out, however long the list is. Listing ids are the
    // item keys, and the tracking callback receives the visible keys as the user scrolls.
    val previewList = list.take(5)
    LazyRowWithItemTracking(
        items = previewList,
        keyExtractor = { it.id },
        onVisibleKeysChanged = listingTrackingActions.updateItemsOnScreen,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) { _, listing ->
        HomeFeedListingCard(listing, listingCardActions, sectionIdentifier)
    }
}

@Composable
internal fun HomeFeedListingCard(
    listing: Listing,
    listingCardActions: ListingCardActions,
    identifier: HomeFeedIdentifier
) {
    // Click tracking records the HOME_FEED screen plus a click type taken from the section
    // identifier, so clicks from different sections can be told apart.
    RoundedCornerListingCard(
        listing = listing,
        screenName = TrackingScreenName.HOME_FEED,
        customClickTrackingParams = mapOf(
            TrackingParameterName.CLICK_TYPE to identifier.getTrackingClickType()
        ),
    ) {
        // The fixed 276x439dp size keeps every card in the row the same size. The weighted Spacer
        // below takes the leftover height, pinning the CTA to the bottom whatever the info
        // section's height.
        Column(
            modifier = Modifier
                .height(439.dp)
                .width(276.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(218.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first photo is used; when photos is null or empty, ListingPhoto
                // receives null.
                RentAsyncImage(
                    listingPhoto = ListingPhoto(listing.photos?.firstOrNull()),
                    testTag = "listing_image"
                )
                // Declared after the image in the same Box, so the action bar is drawn on top of
                // the photo at its top-start corner.
                ListingCardActionBar(
                    listing = listing,
                    cardType = ListingCardType.HomeFeedCard,
                    listingCardActions = listingCardActions
                )
            }
            ListingCardInfoSection(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                listing = listing,
                cardType = ListingCardType.HomeFeedCard,
                listingCardActions = listingCardActions
            )
            // Modifier.weight comes from the enclosing Column scope and takes all space left after
            // the fixed-height image and the info section.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            SingleListingCardCTA(
                listing = listing,
                actions = listingCardActions,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 0.dp,
                        end = 12.dp,
                        bottom = 16.dp
                    )
            )
        }
    }
}

@Composable
internal fun EmptyRecommendedSection(
    onClick: () -> Unit
) {
    // The horizontal padding is on the outer Column, so the card and the divider below it share
    // the same 12dp inset.
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // widthIn caps the content at 400dp so text and the button do not stretch across wide
            // screens; the card itself still fills the width.
            Column(
                Modifier.padding(24.dp).widthIn(max = 400.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)

            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The icon reuses the heading string as its content description, so
                    // accessibility services read the same words as the visible header.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_favorites),
                        contentDescription = stringResource(R.string.love_what_you_see),
                        modifier = Modifier.size(46.dp).semantics {
                            testTag = "Home/no_recommendations_heart"
                        },
                        tint = componentColor.cardIconForeground
                    )
                    SectionHeaderText(
                        text = stringResource(R.string.love_what_you_see),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp))
                }
                SectionParagraphText(
                    text = stringResource(R.string.favorite_listings)
                )
                // onClick is the searchClickAction that HomeFeedSection received, so this button
                // starts the caller's search flow.
                RentPrimaryButton(
                    onClick = onClick,
                    enabled = true
                ) {
                    Text(stringResource(R.string.search_homes))
                }
            }
        }

        RentDivider(Modifier.padding(vertical = 20.dp))
    }
}

/**
 * Maps each identifier to its title string resource id, which LoadedFeedSection resolves with
 * stringResource. The when has no else branch, so it only compiles while it covers every
 * HomeFeedIdentifier value; adding a value requires adding a title here.
 */
fun HomeFeedIdentifier.getSectionTitle(): Int {
    return when (this) {
        HomeFeedIdentifier.RECOMMENDED -> R.string.recommended_properties
        HomeFeedIdentifier.POPULAR_PROPERTIES -> R.string.popular_properties
        HomeFeedIdentifier.NEARBY_PROPERTIES -> R.string.nearby_properties
        HomeFeedIdentifier.RECENTLY_UPDATED -> R.string.recently_updated
        HomeFeedIdentifier.RECENTLY_VIEWED -> R.string.recently_viewed
    }
}


@Preview(showBackground = true)
@Composable
private fun HomeFeedListingCardPreview() {
    // photos is null, so the preview shows the card with ListingPhoto(null) instead of a real
    // image.
    val listing = Listing(
        id = "1",
        address = "123 Oak Avenue",
        addressFull = "123 Oak Avenue, Los Angeles, CA 90210",
        bathText = "2 Baths",
        bedText = "3 Beds",
        price = 1242,
        priceText = "$1,242",
        photos = null,
    )
    // Default-constructed actions let the card render in the preview without a screen supplying
    // real callbacks.
    val listingCardActions = ListingCardActions()
    AppTheme {
        HomeFeedListingCard(
            listing = listing,
            listingCardActions = listingCardActions,
            identifier = HomeFeedIdentifier.RECOMMENDED
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadingSkeletonPreview() {
    AppTheme {
        // Renders the placeholder shown by the first branch of HomeFeedSection, that is, Loading
        // with an empty preview list.
        LoadingFeedSection(
            identifier = HomeFeedIdentifier.RECOMMENDED,
        )
    }
}

@Preview
@Composable
private fun EmptyRecommendedCardPreview() {
    AppTheme {
        // The trailing lambda is the onClick parameter, left empty because a preview has nowhere
        // to navigate.
        EmptyRecommendedSection {}
    }
}
