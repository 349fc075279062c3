/*
 * Renders a popular-rental block from a PopularRentalData: a header with a title, an icon and a
 * views-count sentence, an optional row of text-link actions, and a closing divider.
 * PopularRentalsSection is the entry point. It passes the views count to
 * PopularRentalsHeaderSection, and it hands both the CTA map and the whole data object to
 * PopularRentalCTASection, which reads the 3D-tours callback from that object. Each link forwards
 * its click to a callback held in the data, together with fixed tracking values for this section,
 * so the composables keep no state of their own. Three previews show the layout with no links,
 * with two links and with three links.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentLink
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.pdp.presentation.features.PopularRentalData

/**
 * Stacks the header, the optional CTA row and the divider, with 20dp of padding above and below.
 * The condition also accepts a non-null 3D-tours callback, so an empty CTA map still produces the
 * row when that callback exists, and then only the 3D-tours link appears.
 */
@Composable
fun PopularRentalsSection(popularRentalData: PopularRentalData) {
    Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PopularRentalsHeaderSection(popularRentalData.getViewsCount)
        // The CTA row is only shown when there is at least one action to offer
        popularRentalData.ctas.takeIf { ctas ->
            ctas.isNotEmpty() || popularRentalData.onThreeDToursClick != null
        }?.also { ctas ->
            PopularRentalCTASection(
                ctas,
                popularRentalData
            )
        }
        // Inset 24dp on both sides to line up with the header and the links, and placed 20dp below
        // them.
        RentDivider(
            Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp)
        )
    }
}

/**
 * Needs only the count, so the header does not depend on the CTAs or the callbacks. padding(24.dp,
 * 20.dp, 24.dp) maps to start, top and end, which leaves the bottom at its default of 0dp.
 */
@Composable
fun PopularRentalsHeaderSection(viewsCount: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp, 20.dp, 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionHeaderText(
                text = stringResource(R.string.popular_rental)
            )
            // Color.Unspecified as the tint draws the drawable in its own colors instead of the
            // content color. The description reuses the title string, and the test tag lets UI
            // tests find the icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_popular_rental),
                contentDescription = stringResource(R.string.popular_rental),
                modifier = Modifier.semantics { testTag = "popularRentalIcon" },
                tint = Color.Unspecified
            )
        }
        // viewsCount is the format argument of people_viewed_rental, so a count of 12 fills that
        // string's placeholder with 12.
        SectionParagraphText(
            text = stringResource(R.string.people_viewed_rental, viewsCount),
            modifier = Modifier.padding(vertical = 12.dp)
        )
    }
}

/**
 * Lays the links out from the start with 24dp gaps, always in this order: request tour, email,
 * then 3D tours. Each link is composed only when its map entry or callback is present, so a
 * missing one leaves no empty slot.
 */
@Composable
fun PopularRentalCTASection(
    ctas: Map<CTAType, CTAData>,
    popularRentalData: PopularRentalData
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both map-driven links take their text from the CTA data and send the same click type and
        // breadcrumb. Tracking therefore records this section as the source, not the individual
        // link.
        ctas[CTAType.REQUEST_TOUR]?.also { requestFreeTourData ->
            RentTextLink(
                text = requestFreeTourData.title,
                modifier = Modifier.semantics { testTag = "popular_rentals_tour_btn" },
                onClick = {
                    requestFreeTourData.action(
                        TrackingClickType.POPULAR_RENTAL_SECTION,
                        TrackingBreadcrumb.PDP_POPULAR_RENTALS_SECTION
                    )
                },
                align = TextAlign.Start,
                style = MaterialTheme.typography.rentLink
            )
        }
        ctas[CTAType.EMAIL]?.also { emailData ->
            RentTextLink(
                text = emailData.title,
                modifier = Modifier.semantics { testTag = "popular_rentals_send_email_btn" },
                onClick = {
                    emailData.action(
                        TrackingClickType.POPULAR_RENTAL_SECTION,
                        TrackingBreadcrumb.PDP_POPULAR_RENTALS_SECTION
                    )
                },
                align = TextAlign.Start,
                style = MaterialTheme.typography.rentLink
            )
        }
        // Unlike the other two links, this one has a fixed string-resource title and comes from a
        // callback rather than a map entry. Its click passes the section's click type and null for
        // the two other arguments.
        popularRentalData.onThreeDToursClick?.also { onClick ->
            RentTextLink(
                text = stringResource(id = R.string.three_d_tours),
                modifier = Modifier.semantics { testTag = "popular_rentals_three_d_tours_btn" },
                onClick = {
                    onClick(TrackingClickType.POPULAR_RENTAL_SECTION, null, null)
                },
                align = TextAlign.End,
                style = MaterialTheme.typography.rentLink
            )
        }
    }
}

/**
 * An empty map and a null callback hide the CTA row, so only the header and the divider render.
 */
@Preview
@Composable
private fun PopularRentalsPreviewNoButtons() {
    AppTheme {
        PopularRentalsSection(
            PopularRentalData(
                popularRentalCount = 12,
                ctas = emptyMap(),
                onThreeDToursClick = null
            )
        )
    }
}

/**
 * Shows both map-driven links without the 3D-tours link.
 */
@Preview
@Composable
private fun PopularRentalsPreviewNo3D() {
    AppTheme {
        PopularRentalsSection(
            PopularRentalData(
                popularRentalCount = 12,
                ctas = mapOf(
                    CTAType.REQUEST_TOUR to CTAData(
                        title = "Request tour",
                        action = { _, _ -> }
                    ),
                    CTAType.EMAIL to CTAData(
                        title = "Send email",
                        action = { _, _ -> }
                    )
                ),
                onThreeDToursClick = null
            )
        )
    }
}

/**
 * Shows all three links, with a no-op callback enabling the 3D-tours link.
 */
@Preview
@Composable
private fun PopularRentalsPreview() {
    AppTheme {
        PopularRentalsSection(
            PopularRentalData(
                popularRentalCount = 12,
                ctas = mapOf(
                    CTAType.REQUEST_TOUR to CTAData(
                        title = "Request tour",
                        action = { _, _ -> }
                    ),
                    CTAType.EMAIL to CTAData(
                        title = "Send email",
                        action = { _, _ -> }
                    )
                ),
                onThreeDToursClick = { _, _, _ -> }
            )
        )
    }
}
