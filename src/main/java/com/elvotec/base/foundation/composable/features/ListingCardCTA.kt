/*
 * Renders the call-to-action buttons shown on listing cards. ListingCardCTA and MapListingCardCTA
 * differ only in row padding and both delegate to CTAButtons. CTAButtons asks ListingCardActions
 * for the listing's CTA map, relabels the entries it finds and lays out at most one secondary and
 * one primary button. SingleListingCardCTA applies the same priority but shows only a primary
 * button. Only the call CTA is wired to the async button variants, which invoke asyncAction; every
 * other CTA invokes action, and both are called with two nulls.
 */
package com.elvotec.base.foundation.composable.features

import com.elvotec.base.foundation.theme.AppThemePreviews
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.composable.widgets.RentSecondaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.Photo

@Composable
fun ListingCardCTA(
    listing: Listing,
    listingCardActions: ListingCardActions
) {
    // Pads start, end and bottom by 16dp with no top padding, whereas MapListingCardCTA pads 8dp
    // on all four sides and 16dp is only horizontal there.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CTAButtons(listing, listingCardActions)
    }
}

@Composable
fun MapListingCardCTA(
    listing: Listing,
    listingCardActions: ListingCardActions
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CTAButtons(listing, listingCardActions)
    }
}

@Composable
fun RowScope.CTAButtons(listing: Listing, actions: ListingCardActions) {
    // The map is keyed by CTAType and is rebuilt on each recomposition; a type missing from the
    // map yields a null button below.
    val ctaMap = actions.getCTAs(listing)
    // copy keeps the other fields from the map entry but forces a fixed English title and icon;
    // this is a var because it is overwritten with the chosen primary once the pair is decided.
    var btnPrimary = ctaMap[CTAType.REQUEST_TOUR]?.copy(
        title = "Request Tour",
        iconRes = R.drawable.ic_account
    )
    val btnCall = ctaMap[CTAType.CALL]?.copy(
        title = "Call"
    )

    val btnSecondary = ctaMap[CTAType.EMAIL]?.copy(
        title = "Email"
    )

    // Primary prefers tour, then email, then call; secondary is the next available one.
    val pair = if(btnPrimary!=null) {
        // Example: tour and call present, email missing, gives tour as primary and call as
        // secondary.
        btnPrimary to (btnSecondary ?: btnCall)
    } else if(btnSecondary!=null){
        // Without a tour, email becomes primary and call, possibly null, fills the secondary slot.
        btnSecondary to btnCall
    } else if (btnCall!=null){
        // With call as the only CTA, it becomes the primary and no secondary button is drawn.
        btnCall to null
    } else {
        null to null
    }

    btnPrimary = pair.first
    val btnSecondary2 = pair.second

    // The secondary is emitted first so it sits on the left. Weights of 0.5 and 1 split the width
    // left after the 8dp gap one third to two thirds: in a 300dp row, 292dp splits into about 97dp
    // and 195dp.
    if (btnSecondary2 != null) {
        // async is true only when this slot holds the call CTA, found by comparing it with
        // btnCall, so call goes through the async button while email does not.
        CTASecondaryButton(
            modifier = Modifier.weight(.5f),
            btnSecondary = btnSecondary2,
            async = btnSecondary2 == btnCall
        )
    }
    if (btnPrimary != null) {
        // When there is no secondary, this button's weight gives it the whole row width.
        CTAPrimaryButton(modifier = Modifier.weight(1f), btnPrimary, btnPrimary == btnCall)
    }
}

@Composable
private fun CTAPrimaryButton(modifier: Modifier = Modifier, btnPrimary: CTAData, async: Boolean = false) {
    if(async) {
        RentPrimaryAsyncButton(
            onClick = {
                btnPrimary.asyncAction(null, null)
            },
            modifier = modifier.then(btnPrimary.testTag?.let { Modifier.semantics { testTag = it } }
                ?: Modifier)
        ) {
            btnPrimary.iconRes?.let {
                RentPrimaryButtonIcon(
                    modifier = Modifier.size(24.dp),
                    iconRes = it,
                    position = RentPrimaryButtonPosition.LEFT
                )
            }
            RentPrimaryButtonTextBig(text = btnPrimary.title)
        }
    } else {
        RentPrimaryButton(
            onClick = {
                btnPrimary.action(null,null)
            },
            modifier = modifier.then(btnPrimary.testTag?.let { Modifier.semantics { testTag = it } }
                ?: Modifier)
        ) {
            btnPrimary.iconRes?.let {
                RentPrimaryButtonIcon(
                    modifier = Modifier.size(24.dp),
                    iconRes = it,
                    position = RentPrimaryButtonPosition.LEFT
                )
            }
            RentPrimaryButtonTextBig(text = btnPrimary.title)
        }
    }
}

@Composable
private fun CTASecondaryButton(modifier: Modifier = Modifier, btnSecondary: CTAData, async: Boolean = false) {
    if(async) {
        RentSecondaryAsyncButton(
            onClick = {
                btnSecondary.asyncAction(null, null)
            },
            modifier = modifier.then(btnSecondary.testTag?.let { Modifier.semantics { testTag = it } }
                ?: Modifier)
        ) {
            btnSecondary.iconRes?.let {
                RentPrimaryButtonIcon(
                    modifier = Modifier.size(24.dp),
                    iconRes = it,
                    position = RentPrimaryButtonPosition.LEFT
                )
            }
            RentPrimaryButtonText(text = btnSecondary.title)
        }
    } else {
        RentSecondaryButton(
            onClick = {
                btnSecondary.action(null, null)
            },
            modifier = modifier.then(btnSecondary.testTag?.let { Modifier.semantics { testTag = it } }
                ?: Modifier)
        ) {
            btnSecondary.iconRes?.let {
                RentPrimaryButtonIcon(
                    modifier = Modifier.size(24.dp),
                    iconRes = it,
                    position = RentPrimaryButtonPosition.LEFT
                )
            }
            RentPrimaryButtonText(text = btnSecondary.title)
        }
    }
}

@Composable
fun SingleListingCardCTA(
    modifier: Modifier,
    listing: Listing,
    actions: ListingCardActions
) {
    // Uses the same priority as CTAButtons, tour, then email, then call, but through an elvis
    // chain and without a secondary slot.
    val ctaMap = actions.getCTAs(listing)
    val btnCall = ctaMap[CTAType.CALL]?.copy(
        title = "Call"
    )
    // The email entry's copy only sets the title, so any icon it carries from the map is kept,
    // while the tour entry always gets ic_account.
    val btnPrimary = ctaMap[CTAType.REQUEST_TOUR]?.copy(
        title = "Request Tour",
        iconRes = R.drawable.ic_account
    ) ?: ctaMap[CTAType.EMAIL]?.copy(
        title = "Email"
    ) ?: btnCall
    // The caller's modifier is applied to this Box, not to the button, so it controls the Box size
    // and placement; the button is aligned to the top start.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (btnPrimary != null) {
            // Passed with the default Modifier, so the button gets no weight or fill of its own
            // inside the Box.
            CTAPrimaryButton(btnPrimary = btnPrimary, async = btnPrimary == btnCall)
        }
    }
}

@AppThemePreviews
@Composable
private fun ListingCardCTAPreview() {
    // Sample listing for the preview; which buttons actually appear depends on what a default
    // ListingCardActions returns from getCTAs.
    val listing =
        Listing(
            id = "1",
            name = "Southside View",
            bathText = "1-2 Baths",
            bedText = "Studio-3 Beds",
            deals = listOf(ListingDeal(description = "This is a very long text, it's veeeeeeeery looooooong")),
            phoneApps = "(123) 456-7890",
            photos = listOf(Photo("def567c717a59c5de328b5969a8d936b"), Photo("3bfd88550b303fc2cd1f9398ab48ad24")),
            priceText = "\$1200+",
            squareFeetText = "500-1000 Sqft",
            unitsAvailableText = "7 Units Available",
        )
    AppTheme {
        ListingCardCTA(
            listing = listing, listingCardActions = ListingCardActions()
        )
        // Separates the two card variants so their padding difference is visible in the preview.
        Spacer(Modifier.height(40.dp))

        MapListingCardCTA(
            listing = listing, listingCardActions = ListingCardActions()
        )
    }
}
