/*
 * Renders the header block of a listing detail screen: a themed column that stacks the price with
 * its fee notice, the name with an optional verified badge, an optional tappable address, a
 * bed/bath/area summary and a tappable units line. PropertyDetails is the public entry point and
 * hands the same Listing to private composables, each of which reads its own fields and decides
 * for itself whether to draw anything. Click callbacks pass through from the caller unchanged,
 * except the address tap, which receives a LatLng built from the listing. The preview functions
 * run sample listings from Reviews through AppTheme in light and dark modes.
 */
package com.elvotec.pdp.ui.header

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.maps.model.LatLng
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.FeesMayApplyContactForInfo
import com.elvotec.base.foundation.composable.features.FeesMayApplyLink
import com.elvotec.base.foundation.composable.features.TotalPriceLink
import com.elvotec.base.foundation.composable.widgets.RentToolTip
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.AppTheme as DomainAppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingTotalPriceType
import com.elvotec.domain.model.isVerified

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PropertyDetails(
    listing: Listing,
    showAddress: Boolean,
    unitsClick: () -> Unit,
    onAddressClick: (position: LatLng) -> Unit,
    onViewFeesClick: () -> Unit,
) {
    // The 6dp spacing only falls between children that emit layout, so a section that draws
    // nothing, such as Address with showAddress false, leaves no extra gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(componentColor.navigationBarBackground)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Price(
            listing = listing,
            onViewFeesClick = onViewFeesClick,
        )
        Name(listing)
        Address(listing, showAddress, onAddressClick)
        BasicsLine(listing)
        UnitsAvailableLine(
            listing = listing,
            onClick = unitsClick,
        )
    }
}

@Composable
private fun Price(listing: Listing, onViewFeesClick: () -> Unit) {
    // A null priceText falls back to a localized placeholder, while an empty string is kept and
    // renders as an empty line.
    val priceText = listing.priceText ?: stringResource(R.string.no_price_label)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = priceText,
            color = componentColor.navigationBarForeground,
            style = MaterialTheme.typography.rentH5,
        )
        // Only the two link branches forward onViewFeesClick. The third branch shows a message
        // that takes no callback, and the last branch adds nothing below the price.
        when (listing.totalPriceType) {
            ListingTotalPriceType.TOTAL_PRICE -> TotalPriceLink(
                text = stringResource(R.string.total_cost_view_fees),
                onClick = onViewFeesClick
            )

            ListingTotalPriceType.FEES_MAY_APPLY -> FeesMayApplyLink(
                text = stringResource(R.string.fees_may_apply_view_fees),
                onClick = onViewFeesClick
            )

            ListingTotalPriceType.NON_ZILLOW -> FeesMayApplyContactForInfo()
            ListingTotalPriceType.BASE_RENT, ListingTotalPriceType.NONE -> { } // Intentionally ignored.
        }
    }
}

@Composable
private fun Name(listing: Listing) {
    // The row is built only when there is something to put in it. A nameless listing that isn't
    // verified produces no empty FlowRow and so no stray gap in the parent column.
    if (listing.name != null || isVerified(listing)) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        ) {
            listing.name?.let {
                Text(
                    modifier = Modifier
                        .alignByBaseline()
                        .semantics { testTag = "pdp_item_listing_name" },
                    text = it,
                    color = componentColor.navigationBarForeground,
                    style = MaterialTheme.typography.rentH5,
                )
            }
            if (isVerified(listing)) {
                VerifiedToolTip(
                    modifier = Modifier.alignByBaseline(),
                ) {
                    VerifiedBadge()
                }
            }
        }
    }
}

@Composable
private fun Address(
    listing: Listing,
    showAddress: Boolean,
    onAddressClick: (position: LatLng) -> Unit,
) {
    if (showAddress) {
        // A missing location, or a missing lat or lng on its own, becomes 0.0 for that coordinate,
        // so onAddressClick always receives a LatLng. The value is computed during composition and
        // captured by the click lambda below.
        val addressPosition = LatLng(listing.location?.lat ?: 0.0, listing.location?.lng ?: 0.0)
        // Wrapping in SelectionContainer makes the address text selectable, while a tap on it
        // still goes to onAddressClick.
        SelectionContainer {
            Text(
                modifier = Modifier
                    .noRippleClickable { onAddressClick(addressPosition) }
                    .semantics { testTag = "pdp_item_full_address" },
                text = listing.addressFull ?: "",
                color = componentColor.navigationBarButton,
                style = MaterialTheme.typography.rentSubheader2
            )
        }
    }
}

@Composable
private fun FlowRowScope.VerifiedToolTip(
    modifier: Modifier = Modifier,
    tooltipContent: @Composable () -> Unit
) {
    // A persistent tooltip state keeps the tooltip shown until it is dismissed instead of letting
    // it time out.
    val anchorState = rememberTooltipState(isPersistent = true)
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered = interactionSource.collectIsHoveredAsState()
    // show() is a suspend function, so it is launched in a scope tied to this composable, and that
    // scope is cancelled when the composable leaves composition.
    val showTooltip = {
        coroutineScope.launch {
            anchorState.show()
        }
    }

    // The tap and the hover both end in showTooltip on the same anchorState, so either trigger
    // opens the same tooltip.
    Box(
        modifier = modifier
            .noRippleClickable { showTooltip() }
            .hoverable(interactionSource = interactionSource),
        contentAlignment = Alignment.Center
    ) {
        RentToolTip(
            state = anchorState,
            onDismiss = {  },
            tooltipContent = tooltipContent
        )
    }

    // Keying on the hover value restarts the effect on every change, but it only shows the tooltip
    // when hover begins. Leaving hover launches nothing here.
    LaunchedEffect(isHovered.value) {
        if (isHovered.value) {
            showTooltip()
        }
    }
}

@Composable
internal fun VerifiedBadge(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
        // surrounding content color.
        Icon(
            modifier = Modifier.size(14.dp),
            tint = Color.Unspecified,
            painter = painterResource(R.drawable.ic_verified),
            contentDescription = stringResource(R.string.verified)
        )
        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = stringResource(R.string.verified),
            color = componentColor.navigationBarForeground,
            style = MaterialTheme.typography.rentBody3,
            lineHeight = 20.sp,
        )
    }
}

@Composable
private fun BasicsLine(listing: Listing) {
    // The empty-string fallbacks only satisfy Text's non-null parameter. The branches below test
    // the original nullable fields, so an empty but non-null bedText still renders and can still
    // be followed by a separator.
    val bedText = listing.bedText ?: ""
    val bathText = listing.bathText ?: ""
    // toSqft yields a nullable string here, and null means no area segment is drawn.
    val sqft = listing.squareFeetRange.toSqft(listing.squareFeetText)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each segment is followed by " | " only if a later segment exists, so there is never a
        // trailing bar. For example, with bed "Studio - 2 Beds", bath null and sqft "520 - 1,120
        // Sq Ft", the row reads "Studio - 2 Beds | 520 - 1,120 Sq Ft". If all three are null, the
        // Row is empty.
        if (listing.bedText != null) {
            Text(
                text = bedText,
                color = componentColor.navigationBarForeground,
                style = MaterialTheme.typography.rentBody2,
            )
            if (listing.bathText != null || sqft != null) {
                Text(
                    text = " | ",
                    color = componentColor.navigationBarForeground,
                    style = MaterialTheme.typography.rentBody2,
                )
            }
        }
        // The bath segment needs a separator only when sqft follows, because any bar before it was
        // already added by the bed branch.
        if (listing.bathText != null) {
            Text(
                modifier = Modifier.semantics { testTag = "pdp_summary_baths" },
                text = bathText,
                color = componentColor.navigationBarForeground,
                style = MaterialTheme.typography.rentBody2,

                )
            if (sqft != null) {
                Text(
                    text = " | ",
                    color = componentColor.navigationBarForeground,
                    style = MaterialTheme.typography.rentBody2,
                )
            }
        }
        if (sqft != null) {
            Text(
                modifier = Modifier.semantics { testTag = "pdp_summary_square_feet" },
                text = sqft,
                color = componentColor.navigationBarForeground,
                style = MaterialTheme.typography.rentBody2,
            )
        }
    }
}

@Composable
private fun UnitsAvailableLine(listing: Listing, onClick: () -> Unit) {
    // Both null and "" fall back to the same localized placeholder. Whitespace-only text is not
    // empty, so it passes through unchanged.
    val unitStatusText = (listing.unitsAvailableText ?: stringResource(R.string.units_available_missing))
        .ifEmpty { stringResource(R.string.units_available_missing) }

    // The whole line is clickable, including when it shows the placeholder.
    Text(
        modifier = Modifier.noRippleClickable(onClick = onClick),
        text = unitStatusText,
        color = componentColor.navigationBarButton,
        style = MaterialTheme.typography.rentSubheader2,
    )
}

/**
 * Each preview is declared twice, once with night UI mode, and DarkModeProvider supplies the
 * darkMode values that AppTheme consumes.
 */
@Preview(name = "Light", group = "Property Details")
@Preview(name = "Dark", group = "Property Details", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PropertyDetailsPreview(@PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<DomainAppTheme?>) {
    AppTheme(darkMode) {
        // All three callbacks are no-ops, so taps in the preview do nothing.
        PropertyDetails(Reviews.buckleyHouse, true, {}, { _ -> }, {})
    }
}

@Preview(name = "Light w/ Long Name", group = "Property Details")
@Preview(
    name = "Dark w/ Long Name",
    group = "Property Details",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PropertyDetailsLongNamePreview(@PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<DomainAppTheme?>) {
    AppTheme(darkMode) {
        // The long name exercises FlowRow wrapping between the name text and the badge.
        PropertyDetails(Reviews.alamoCreekApartments, true, {}, { _ -> }, {})
    }
}

@Preview(name = "Light w/ Total Price Message", group = "Property Details")
@Preview(
    name = "Dark w/ Total Price Message",
    group = "Property Details",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PropertyDetailsTotalPricePreview(@PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<DomainAppTheme?>) {
    AppTheme(darkMode) {
        PropertyDetails(
            Reviews.eastBaySellingtonApt,
            true,
            {},
            { _ -> },
            {})
    }
}

@Preview(name = "Light w/ Fees May Apply Link", group = "Property Details")
@Preview(
    name = "Dark w/ Fees May Apply Link",
    group = "Property Details",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PropertyDetailsFeesMayApplyLinkPreview(@PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<DomainAppTheme?>) {
    AppTheme(darkMode) {
        // This preview uses the nameless sample, so the Name row appears only if that listing
        // counts as verified.
        PropertyDetails(
            Reviews.fDiddy,
            true,
            {},
            { _ -> },
            {})
    }
}

@Preview(name = "Light w/ Fees May Apply Message", group = "Property Details")
@Preview(
    name = "Dark w/ Fees May Apply Message",
    group = "Property Details",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PropertyDetailsFeesMayApplyMessagePreview(@PreviewParameter(DarkModeProvider::class) darkMode: StateFlow<DomainAppTheme?>) {
    AppTheme(darkMode) {
        PropertyDetails(
            Reviews.fDiddy,
            true,
            {},
            { _ -> },
            {})
    }
}

/**
 * Every sample is copied from one base listing, so the samples differ only in id and name and
 * share price, beds, baths, area and units text.
 */
private object Reviews {
    val buckleyHouse = Listing(
        id = "1", name = "Buckley House", priceText = "$1,450 - $2,800", bedText = "Studio - 2 Beds",
        bathText = "1 - 2 Baths", squareFeetText = "520 - 1,120 Sq Ft", unitsAvailableText = "4 Units Available",
    )
    val alamoCreekApartments = buckleyHouse.copy(id = "2", name = "Alamo Creek Apartments at the Riverside Park")
    val eastBaySellingtonApt = buckleyHouse.copy(id = "3", name = "East Bay Sellington")
    /**
     * A null name drives the branch of Name where the only possible content is the verified badge.
     */
    val fDiddy = buckleyHouse.copy(id = "4", name = null)
}
