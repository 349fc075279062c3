/*
 * Renders a floor-plan bottom sheet in one of two modes. When unit data is requested, it hands
 * FloorPlanUnitDataGallery a copy of the floor plan whose units are sorted by availability date
 * and then rent. Otherwise it builds its own layout: a close bar, then a scrolling body with price
 * and size details, the image gallery, an optional units table and specials, and finally a CTA
 * footer fixed below the scroll area. Details and FloorPlanUnitsTable are private pieces of that
 * second mode, and the previews get their sample data from previewFloorPlan.
 */
package com.elvotec.pdp.ui.features.dialogs

import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.PriceDropBadge
import com.elvotec.base.foundation.composable.widgets.CTAFooter
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.extensions.toBaths
import com.elvotec.base.foundation.extensions.toBeds
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.currencyToDoubleOrNull
import com.elvotec.base.foundation.extensions.startOfDay
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH4
import com.elvotec.base.foundation.theme.rentLegal
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.ListingTotalPriceType
import com.elvotec.domain.model.Range
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.ui.features.common.SpecialsView
import com.elvotec.pdp.ui.features.dialogs.floorplan.FloorPlanImageGallery
import com.elvotec.pdp.ui.features.dialogs.floorplan.FloorPlanUnitList
import com.elvotec.pdp.ui.features.dialogs.floorplan.getAvailableText
import com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata.FloorPlanUnitDataGallery

import java.time.LocalDateTime

/**
 * Shows one floor plan, or focuses on a single unit of it when unit is given. A given unit
 * overrides the title and price and hides the units table.
 */
@Composable
fun FloorPlanGallery(
    listingId: String,
    ctas: Map<CTAType, CTAData>,
    showUnitData: Boolean,
    floorPlan: FloorPlan,
    onCloseClick: () -> Unit,
    specialsData: SpecialsData,
    showDetails: Boolean,
    totalPriceType: ListingTotalPriceType,
    unit: FloorPlanUnit? = null,
) {
    if (showUnitData) {
        // The units passed here are a sorted copy that sortedUnits rebuilds on every recomposition
        // of this branch. "Today" for dateless available units is read from the clock at that
        // moment.
        FloorPlanUnitDataGallery(
            listingId,
            sortedUnits(floorPlan),
            ctas,
            onCloseClick,
            specialsData,
            showDetails,
            totalPriceType,
            unit
        )
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BottomSheetTopBar(
                title = "",
                actions = { CloseDialogButton(onCloseClick) },
            )

            // weight(1f) gives the scrolling body only the height left after the top bar and
            // footer. The CTA footer therefore stays on screen while the content scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                // The title falls back to the floor plan name when no unit is given. The price
                // also falls back to the minimum of the floor plan's price range when a unit is
                // given but has no rent. With no unit and Range(1450.0, 1600.0), the price comes
                // from 1450.0. If both sources are null, Details shows the contact-for-price
                // string.
                Details(
                    bathCount = floorPlan.bathCount,
                    bedCount = floorPlan.bedCount,
                    deposit = floorPlan.deposit,
                    unitId = unit?.unitId ?: floorPlan.name,
                    priceText = unit?.rent?.toCurrency() ?: floorPlan.priceRange?.min?.toCurrency(true),
                    priceDrop = floorPlan.priceDrop,
                    sqFtRange = floorPlan.sqFtRange,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )

                FloorPlanImageGallery(
                    floorPlan = floorPlan,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                // The units table and its divider appear together, and only in floor-plan mode
                // when there are units to list.
                if (unit == null && floorPlan.units.isNotEmpty()) {
                    FloorPlanUnitsTable(floorPlan.units, Modifier.padding(horizontal = 16.dp))

                    RentDivider()
                }

                SpecialsView(specialsData, modifier = Modifier.padding(horizontal = 16.dp))

                // Because the column also puts 32 dp between children, this spacer leaves 64 dp of
                // empty space below the specials.
                Spacer(Modifier.height(32.dp))
            }

            CTAFooter(
                ctas = ctas,
                breadcrumb = TrackingBreadcrumb.PDP_FLOORPLAN_FOOTER,
            )
        }
    }
}

@Composable
private fun Details(
    bathCount: Int?,
    bedCount: Int?,
    deposit: Double?,
    unitId: String?,
    priceText: String?,
    priceDrop: Int?,
    sqFtRange: Range?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        unitId?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.rentBody2
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // A null priceText shows the contact-for-price text in the same heading style. Any
            // price-drop badge still sits beside it.
            Text(
                text = priceText ?: stringResource(R.string.contact_for_price),
                style = MaterialTheme.typography.rentH4
            )

            priceDrop?.let {
                PriceDropBadge(
                    price = it
                )
            }
        }

        // Each part is null when its source is missing. toSqft and toCurrency are called on
        // nullable receivers, so they must handle null themselves. listOfNotNull drops the missing
        // parts before joining with ", ".
        val bedText = bedCount?.toBeds()
        val bathText = bathCount?.toBaths()
        val sqftText = sqFtRange.toSqft()
        // The deposit label string is applied only when the deposit formats to a non-null currency
        // text.
        val depositText = deposit.toCurrency()?.let {
            stringResource(id = R.string.floor_plan_deposit, it)
        }
        // maxLines = 1 keeps the summary on a single line even when all four parts are present.
        Text(
            text = listOfNotNull(bedText,bathText, sqftText, depositText).joinToString(", "),
            style = MaterialTheme.typography.rentBody2,
            maxLines = 1,
        )
    }
}

@Composable
private fun FloorPlanUnitsTable(
    list: List<FloorPlanUnit>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The heading text is derived from the whole unit list by getAvailableText.
        Text(
            text = list.getAvailableText(),
            style = MaterialTheme.typography.rentSubheader2,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(Modifier.height(16.dp))

        HorizontalDivider(
            thickness = 3.dp,
            color = MaterialTheme.colorScheme.onSurface
        )

        // The row callback is a no-op, so tapping a unit in this table triggers nothing here.
        FloorPlanUnitList(list,{})

        Spacer(Modifier.height(32.dp))

        Text(
            text = stringResource(R.string.floor_plans_unit_disclaimer),
            style = MaterialTheme.typography.rentLegal,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
@PreviewLightDark
private fun FloorPlanGalleryPreview() {
    PreviewAppTheme {
        // This preview passes a floor plan with no units, so FloorPlanUnitDataGallery receives an
        // empty list.
        FloorPlanGallery(
            listingId = "2030040109",
            ctas = emptyMap(),
            floorPlan = previewFloorPlan(),
            showUnitData = true,
            onCloseClick = {},
            specialsData = SpecialsData(emptyList()),
            showDetails = true,
            totalPriceType = ListingTotalPriceType.BASE_RENT,
        )
    }
}

@Composable
@PreviewLightDark
private fun FloorPlanUnitGalleryPreview() {
    PreviewAppTheme {
        // Three sample units ("100", "101", "102") are all available and undated, so sortedUnits
        // gives each today's start. They then tie on rent "1450" and keep their original order.
        FloorPlanGallery(
            listingId = "2030040109",
            ctas = emptyMap(),
            floorPlan = previewFloorPlan(units = 3),
            showUnitData = true,
            onCloseClick = {},
            specialsData = SpecialsData(emptyList()),
            showDetails = true,
            totalPriceType = ListingTotalPriceType.BASE_RENT,
        )
    }
}

// Units without a date that are marked available count as available from today.
private fun sortedUnits(floorPlan: FloorPlan): FloorPlan {
    // compareBy orders nulls first, so units that are not available and have no date come before
    // dated ones. Dated units are then ordered by date, with parsed rent breaking ties. For
    // example, B (no date, unavailable), A (today, "1500") and C (next month) sort as B, A, C.
    // Because today is normalized to start of day, units available now tie on date and are ordered
    // by rent.
    val sortedUnits = floorPlan.units
        .map {
            it.copy(
                dateAvailable = it.dateAvailable ?: if (it.isAvailable == true)
                    LocalDateTime.now().startOfDay()
                else
                    null
            )
        }
        .sortedWith(
            compareBy(
                { it.dateAvailable },
                { it.rent?.currencyToDoubleOrNull() }
            )
        )
    // Only the units list changes; the floor plan's other fields are carried over by copy.
    return floorPlan.copy(units = sortedUnits)
}

/**
 * Builds sample data in which every generated unit is available, undated and priced at "1450".
 * availableCount follows the units argument.
 */
private fun previewFloorPlan(units: Int = 0) = FloorPlan(
    id = "preview",
    name = "The Studio",
    availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
    availableCount = units,
    bedCount = 0,
    bathCount = 1,
    priceRange = Range(1450.0, 1600.0),
    sqFtRange = Range(520.0, 560.0),
    units = List(units) { FloorPlanUnit(unitId = "10$it", isAvailable = true, rent = "1450", minSqft = 520) },
)
