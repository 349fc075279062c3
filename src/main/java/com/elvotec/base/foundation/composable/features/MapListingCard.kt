/*
 * Renders a map card for one listing: a fixed-height photo with action buttons at the top and a
 * darkened info overlay at the bottom, followed by a call-to-action row. MapListingCard builds the
 * layout inside RoundedCornerListingCard, tagged with the SRP map screen name. It passes the same
 * listing and ListingCardActions down, and each button forwards its click to those actions along
 * with the listing. MapListingCardInfoSection resolves the price and fallback labels, then hands
 * plain strings to MapPropertyDetails, which draws one row per non-null value. Every text drawn
 * over the photo shares one drop shadow, and the previews feed in sample data with
 * default-constructed actions.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.FavoriteAnimation
import com.elvotec.base.foundation.composable.widgets.RentAsyncImage
import com.elvotec.base.foundation.composable.widgets.RentRoundButton
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.ui.getFavoriteIcon

import kotlinx.coroutines.flow.StateFlow

/**
 * Black shadow offset 2 px downward with a 2 px blur. It is applied to the price, the
 * fees-may-apply style, the name, the bed/bath row and the units row, so all text over the photo
 * gets the same treatment.
 */
private val mapTextShadow =
    Shadow(
        color = Color.Black,
        offset = Offset(0f, 2f),
        blurRadius = 2f,
    )

/**
 * Clicks from every button and the CTA reach listingCardActions. The wrapper receives the listing
 * and the SRP map screen name, and this function supplies the card's inner content.
 */
@Composable
fun MapListingCard(
    listing: Listing,
    listingCardActions: ListingCardActions,
) {
    RoundedCornerListingCard(
        listing = listing,
        screenName = TrackingScreenName.SRP_MAP,
    ) {
        // Fixed height for the photo box; the image, action bar and info overlay all sit within
        // this height.
        val imageHeight = 238.dp
        // Capped at 400 dp so the card stops widening on large screens. SpaceBetween separates the
        // photo block from the CTA row below it.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 400.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Children of this Box draw in declaration order: image, then action bar, then
            // gradient overlay. Reordering them would change which layer covers which.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(imageHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the first photo is shown. A null or empty photo list yields
                // ListingPhoto(null), and ListingPhoto and RentAsyncImage decide what happens
                // then.
                val photoModel = ListingPhoto(listing.photos?.firstOrNull())

                RentAsyncImage(
                    model = photoModel,
                    contentDescription = "listing_image",
                    scale = ContentScale.FillWidth,
                )

                // Passing SRPMapCard keeps the 3D tour button available, because only HomeFeedCard
                // suppresses it in RoundThreeDTourButton.
                MapListingCardActionBar(
                    listing = listing,
                    listingCardType = ListingCardType.SRPMapCard,
                    listingCardActions = listingCardActions,
                )

                // Gradient from transparent to 50% black, pinned to the bottom-start of the photo
                // box, darkens the area behind the info text. The inner section fills the width,
                // so the gradient spans the card.
                Box(
                    modifier =
                        Modifier
                            .background(
                                brush =
                                    Brush.verticalGradient(
                                        listOf(
                                            Color.Transparent,
                                            Color.Black.copy(alpha = 0.5f),
                                        ),
                                    ),
                            ).align(Alignment.BottomStart),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        MapListingCardInfoSection(
                            modifier =
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                            listing = listing,
                        )
                    },
                )
            }

            // Sits below the photo box, outside the overlays, and gets the same listing and
            // actions.
            MapListingCardCTA(
                listing = listing,
                listingCardActions = listingCardActions,
            )
        }
    }
}

/**
 * Price row followed by name, bed/bath and units rows. The caller supplies the modifier; on the
 * map card that is 16 dp padding at full width.
 */
@Composable
fun MapListingCardInfoSection(
    modifier: Modifier = Modifier,
    listing: Listing,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Single line, ellipsized. Only a null priceText falls back to the no-price label; an
            // empty string is shown as is.
            Text(
                modifier =
                    Modifier.semantics {
                        testTag = "srp_item_price"
                    },
                text = listing.priceText ?: stringResource(R.string.no_price_label),
                style =
                    MaterialTheme.typography.rentSubheader2.copy(
                        shadow = mapTextShadow,
                    ),
                color = componentColor.mapCardTextColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 24.sp,
            )

            // A badge appears only when hasTotalCostWithFeesMessaging is set; hasTotalCostWithFees
            // then chooses which one. For example, messaging true and total false gives
            // FeesMayApplyBadge, while messaging false gives no badge at all.
            if (listing.hasTotalCostWithFeesMessaging) {
                if (listing.hasTotalCostWithFees) {
                    TotalPriceBadge(
                        color = componentColor.mapCardTextColor,
                    )
                } else {
                    // Only this badge receives the shadowed subheader style; TotalPriceBadge is
                    // given just the color.
                    FeesMayApplyBadge(
                        color = componentColor.mapCardTextColor,
                        style =
                            MaterialTheme.typography.rentSubheader3.copy(
                                shadow = mapTextShadow,
                            ),
                    )
                }
            }
        }

        // These three values may be null, and MapPropertyDetails leaves out the row for each null.
        val propertyName = listing.nameOrAddress
        val bedText = listing.bedText
        val bathText = listing.bathText
        // Missing and empty texts both fall back to the placeholder label
        val availableUnitsText =
            (listing.unitsAvailableText ?: stringResource(R.string.units_available_missing))
                .ifEmpty { stringResource(R.string.units_available_missing) }

        // Arguments are positional and all typed String?, so swapping them would still compile.
        // Their order must stay name, bed, bath, units.
        MapPropertyDetails(
            propertyName,
            bedText,
            bathText,
            availableUnitsText,
        )
    }
}

/**
 * Row across the top of the photo: an optional badge at the start and round buttons at the end.
 */
@Composable
fun MapListingCardActionBar(
    listing: Listing,
    listingCardType: ListingCardType,
    listingCardActions: ListingCardActions,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the badge slot all width the buttons don't use, keeping the buttons at
        // the end edge. The slot still takes that space when showBadge is false.
        Box(modifier = Modifier.weight(1f)) {
            if (showBadge(listing)) {
                ListingCardTopBadge(
                    listing = listing,
                )
            }
        }

        // Keeps a 12 dp minimum gap between the badge and the buttons.
        Spacer(Modifier.width(12.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Comparing with true treats a null hasHdTour as no tour.
            if (listing.hasHdTour == true) {
                RoundThreeDTourButton(listing, listingCardType, listingCardActions)
            }

            // Save and share always appear; only the 3D button depends on the listing.
            SaveListingButton(listing, listingCardActions)

            ShareListingButton(listing, listingCardActions)
        }
    }
}

@Composable
private fun RoundThreeDTourButton(
    listing: Listing,
    listingCardType: ListingCardType,
    actions: ListingCardActions,
) {
    // HomeFeedCard renders nothing here. Every other card type gets a shadowed round button that
    // calls show3DGallery with the listing.
    when (listingCardType) {
        is ListingCardType.HomeFeedCard -> {}
        else -> {
            RentRoundButton(
                modifier =
                    Modifier.shadow(
                        elevation = 2.dp,
                        shape = CircleShape,
                    ),
                iconId = R.drawable.ic_three_dee,
                contentDescriptionResId = R.string.ic_view_3_d_tour_button_content_desc,
                onClick = { actions.show3DGallery(listing) },
            )
        }
    }
}

@Composable
private fun SaveListingButton(
    listing: Listing,
    actions: ListingCardActions,
) {
    // Both branches use the same test tags and content description. With the animation,
    // FavoriteAnimation supplies the icon, tint, pulse size, pulse alpha and click handler, and is
    // given toggleFavorite as its onClick. Without it, the icon comes from getFavoriteIcon and the
    // click calls toggleFavorite directly.
    if (actions.isFavoriteAnimationEnabled) {
        FavoriteAnimation(
            favorite = listing.isFavorite,
            onClick = { actions.toggleFavorite(listing) },
        ) { iconResource, tint, pulseSize, pulseAlpha, onHeartClick ->
            RentRoundButton(
                modifier =
                    Modifier
                        .shadow(
                            elevation = 2.dp,
                            shape = CircleShape,
                        ).semantics {
                            // The tag follows listing.isFavorite from the passed listing, not any
                            // state inside the animation.
                            testTag =
                                if (listing.isFavorite) "favoriteHeart" else "favoriteHeartEmpty"
                        },
                iconId = iconResource,
                iconTint = tint.copy(alpha = pulseAlpha),
                iconSize = pulseSize,
                contentDescriptionResId = R.string.ic_like_this_listing_button_content_desc,
                onClick = onHeartClick,
            )
        }
    } else {
        // Static version: the icon changes only when a recomposition brings a listing with a
        // different isFavorite.
        RentRoundButton(
            modifier =
                Modifier
                    .shadow(
                        elevation = 2.dp,
                        shape = CircleShape,
                    ).semantics {
                        testTag =
                            if (listing.isFavorite) "favoriteHeart" else "favoriteHeartEmpty"
                    },
            iconId = getFavoriteIcon(listing.isFavorite),
            contentDescriptionResId = R.string.ic_like_this_listing_button_content_desc,
            onClick = { actions.toggleFavorite(listing) },
        )
    }
}

@Composable
private fun ShareListingButton(
    listing: Listing,
    actions: ListingCardActions,
) {
    // Forwards the click to shareProperty with this listing; the button has no state.
    RentRoundButton(
        modifier =
            Modifier
                .shadow(
                    elevation = 2.dp,
                    shape = CircleShape,
                ),
        iconId = R.drawable.ic_share_droid,
        contentDescriptionResId = R.string.ic_share_this_listing_content_desc,
        onClick = { actions.shareProperty(listing) },
    )
}

/**
 * Each parameter is nullable, and a row is drawn only for a non-null value. All rows are
 * single-line, ellipsized and shadowed.
 */
@Composable
private fun MapPropertyDetails(
    propertyName: String?,
    bedText: String?,
    bathText: String?,
    unitAvailableText: String?,
) {
    // Both values read the same theme color; the name row uses the first and the other rows use
    // the second.
    val mapCardTextColor = componentColor.mapCardTextColor
    val mapCardTextColor1 = componentColor.mapCardTextColor
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no name or address the subheader row is left out entirely.
        propertyName?.let {
            SectionSubheaderText(
                modifier =
                    Modifier.semantics {
                        testTag = "map_item_listing_name"
                    },
                text = it,
                color = mapCardTextColor,
                align = TextAlign.Start,
                shadow = mapTextShadow,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // Both present, such as "1-2 Beds" and "1 Bath", are joined through the string_dot_string
        // format. If only one is present, it is used alone. If both are null, the row is skipped.
        val prioritizedBedBathText =
            when {
                bedText != null && bathText != null -> stringResource(R.string.string_dot_string, bedText, bathText)
                bedText != null -> bedText
                bathText != null -> bathText
                else -> null
            }
        prioritizedBedBathText?.let {
            SectionParagraphText(
                modifier =
                    Modifier.semantics {
                        testTag = "srp_item_bed_bath"
                    },
                text = it,
                color = mapCardTextColor1,
                shadow = mapTextShadow,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // When reached from MapListingCardInfoSection this is never null, because the placeholder
        // was already applied there.
        unitAvailableText?.let {
            SectionParagraphText(
                modifier =
                    Modifier.semantics {
                        testTag = "srp_item_available_units"
                    },
                text = it,
                color = mapCardTextColor1,
                shadow = mapTextShadow,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Renders the sample listing under each theme that DarkModeProvider supplies.
 */
@Preview
@Composable
private fun MapListingCardPreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<com.elvotec.domain.model.AppTheme>,
) {
    AppTheme(appTheme = state) {
        MapListingCard(listing = TestOnlyListingAndPosition.model2.listing, listingCardActions = createDummyListingCardActions())
    }
}

/**
 * Same sample listing with a fixed price and the total-cost flag set.
 */
@Preview
@Composable
private fun MapListingCardTotalPricePreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<com.elvotec.domain.model.AppTheme>,
) {
    AppTheme(appTheme = state) {
        // This preview sets hasTotalCostWithFees, so it renders the total-price badge.
        MapListingCard(
            listing =
                TestOnlyListingAndPosition.model2.listing.copy(
                    priceText = "$1,200",
                    hasTotalCostWithFees = true,
                ),
            listingCardActions = createDummyListingCardActions(),
        )
    }
}

/**
 * model2 sets hasTotalCostWithFeesMessaging, so with hasTotalCostWithFees false this preview shows
 * FeesMayApplyBadge.
 */
@Preview
@Composable
private fun MapListingCardFeesMayApplyPreview(
    @PreviewParameter(DarkModeProvider::class) state: StateFlow<com.elvotec.domain.model.AppTheme>,
) {
    AppTheme(appTheme = state) {
        MapListingCard(
            listing =
                TestOnlyListingAndPosition.model2.listing.copy(
                    priceText = "$1,200",
                    hasTotalCostWithFees = false,
                ),
            listingCardActions = createDummyListingCardActions(),
        )
    }
}

/** A map card with the sample listing, for previews. */
@Composable
fun MapListingCardContent1() =
    MapListingCard(listing = TestOnlyListingAndPosition.model2.listing, listingCardActions = createDummyListingCardActions())

/** Sample data for the previews. */
private object TestOnlyListingAndPosition {
    // Wraps a single listing for the previews.
    class Model(val listing: Listing)

    // hasHdTour is true, so the 3D button shows, and the messaging flag enables a price badge. The
    // non-empty unitsAvailableText is shown instead of the placeholder.
    val model2 = Model(
        Listing(
            id = "2",
            name = "Southside View",
            priceText = "$1,450",
            bedText = "1-2 Beds",
            bathText = "1 Bath",
            unitsAvailableText = "3 Units Available",
            hasHdTour = true,
            hasTotalCostWithFeesMessaging = true,
        ),
    )
}

/**
 * Default-constructed actions used by the previews and MapListingCardContent1.
 */
private fun createDummyListingCardActions() = ListingCardActions()
