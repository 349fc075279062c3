/*
 * Renders a bordered, tappable card for one floor plan, with an image, a details block (name,
 * starting price, specs) and a button. A single label is chosen up front from the plan's
 * availability. It becomes both the button's text and the argument passed to onClick, so tapping
 * the card or the button reports the same string. Two previews render the card across font scales:
 * one with the sample plan, and one with a long name and a price drop.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import com.elvotec.pdp.ui.features.floorplan.previewFloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.AvailabilityStatus
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.PriceDropBadge
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toBa
import com.elvotec.base.foundation.extensions.toBds
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.domain.model.FloorPlan
import com.elvotec.pdp.ui.features.dialogs.floorplan.getAvailableText
import com.elvotec.pdp.ui.features.floorplan.FloorPlanImage

@Composable
fun FloorPlanCard(
    floorPlan: FloorPlan,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The unit-based text is used only when the plan is available and has at least one unit; an
    // available plan with an empty unit list still falls back to the generic label.
    val availableUnits =
        if (floorPlan.isAvailable && floorPlan.units.isNotEmpty()) {
            floorPlan.units.getAvailableText()
        } else {
            stringResource(R.string.view_this_floor_plan)
        }
    // One shared lambda serves the card's click and the button, so both paths call onClick with
    // the same label.
    val onCardClick = { onClick(availableUnits) }

    // Padding is applied after the border and the click handler, so it sits inside the outline and
    // the whole bordered area stays tappable. There is no top padding.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier =
            modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.medium,
                ).noRippleClickable(onCardClick)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // The image is capped at 160dp tall and centered, overriding the column's start alignment
        // for this child only.
        FloorPlanImage(
            floorPlan = floorPlan,
            modifier =
                Modifier
                    .heightIn(max = 160.dp)
                    .align(Alignment.CenterHorizontally),
        ) {
            Spacer(Modifier.height(16.dp))
        }
        Details(floorPlan)
        RentSecondaryButton(onClick = onCardClick) {
            RentPrimaryButtonText(availableUnits)
        }
    }
}

@Composable
private fun Details(floorPlan: FloorPlan) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // A missing name shows the n/a string instead, kept to one line and ellipsized.
        Text(
            text = floorPlan.name ?: stringResource(R.string.na),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentBody2,
            lineHeight = 24.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows only the minimum of the price range; if the range or its minimum is null, the
            // contact-for-price text appears. The weight with fill = false lets a long price
            // shrink so the badge keeps its room.
            Text(
                text = floorPlan.priceRange?.min?.toCurrency(true) ?: stringResource(R.string.contact_for_price),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.rentH5,
                lineHeight = 24.sp,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The badge is drawn only when a price drop value exists.
            floorPlan.priceDrop?.let { PriceDropBadge(it) }
        }
        // Null parts are dropped before joining. If bed count and square footage are present but
        // bath count is null, two parts are joined with ", ". If all three are null, no spec Text
        // is emitted.
        listOfNotNull(
            floorPlan.bedCount?.toBds(),
            floorPlan.bathCount?.toBa(),
            floorPlan.sqFtRange.toSqft(),
        ).takeIf { it.isNotEmpty() }
            ?.joinToString(", ")
            ?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.rentBody2,
                    lineHeight = 24.sp,
                )
            }
    }
}

@PreviewFontScale
@Composable
private fun FloorPlanCardPreview() {
    PreviewAppTheme {
        FloorPlanCard(
            floorPlan = previewFloorPlan,
            modifier = Modifier.padding(16.dp),
            onClick = {},
        )
    }
}

@PreviewFontScale
@Composable
private fun FloorPlanCardOverflowPreview() {
    PreviewAppTheme {
        // The long name exercises the one-line ellipsis, and priceDrop = 1230 makes the badge
        // appear beside the price.
        FloorPlanCard(
            floorPlan =
                previewFloorPlan.copy(
                    name = "Very very very very very very long name",
                    priceDrop = 1230,
                ),
            modifier = Modifier.padding(16.dp),
            onClick = {},
        )
    }
}
