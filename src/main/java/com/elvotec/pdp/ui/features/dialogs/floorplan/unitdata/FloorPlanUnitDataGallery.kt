/*
 * Shows a floor plan, or one of its units, in a bottom-sheet dialog whose nested nav host slides
 * between a details screen and a cost calculator. FloorPlanUnitDataGallery owns the nav controller
 * and the calculator view model. It wires the details screen's breakdown link to the calculator
 * route. FloorPlan builds the scrolling body (details header, image gallery, merged specials,
 * units table when no unit is selected, amenities) between a fixed top bar and a fixed CTA footer.
 * Previews at the end render both modes with mock data.
 */
package com.elvotec.pdp.ui.features.dialogs.floorplan.unitdata

import com.elvotec.pdp.presentation.features.TCRCalculatorRoute
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.Coupon
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.FeesMayApplyLink
import com.elvotec.base.foundation.composable.features.PriceDropBadge
import com.elvotec.base.foundation.composable.features.TotalPriceLink
import com.elvotec.base.foundation.composable.widgets.CTAFooter
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SlideAnimatedNavHost
import com.elvotec.base.foundation.extensions.toBaths
import com.elvotec.base.foundation.extensions.toBeds
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH4
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentLegal
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.ListingTotalPriceType
import com.elvotec.domain.model.Range
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.pdp.presentation.TCRCalculatorViewModel
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.ui.features.AmenityIcon
import com.elvotec.pdp.ui.features.getAmenityIconResId
import com.elvotec.pdp.ui.features.dialogs.calculator.tcrCalculator
import com.elvotec.pdp.ui.features.dialogs.floorplan.FloorPlanUnitList
import com.elvotec.pdp.ui.features.dialogs.floorplan.getAvailableText

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Hosts two destinations: the details screen as start, and the calculator that tcrCalculator adds.
 * The breakdown link pushes the calculator route, and the calculator's back callback pops it with
 * navigateUp. onCloseClick goes to both screens, so closing from either dismisses the whole
 * dialog. A null unit means the whole floor plan is shown; a non-null unit switches the title and
 * price to that unit.
 */
@Composable
internal fun FloorPlanUnitDataGallery(
    listingId: String,
    floorPlan: FloorPlan,
    ctas: Map<CTAType, CTAData>,
    onCloseClick: () -> Unit,
    specialsData: SpecialsData,
    showPriceBreakdown: Boolean,
    totalPriceType: ListingTotalPriceType,
    unit: FloorPlanUnit? = null,
) {
    // rememberNavController keeps one controller across recompositions. The tracking effect
    // observes that same controller, so moves between the two destinations are recorded as screen
    // views.
    val navController = rememberNavController()
    NavigationViewTrackingEffect(navController = navController)

    // The view model is resolved with the listing id as its Koin parameter at this level, outside
    // the NavHost. It is then handed to the calculator destination.
    val viewModel: TCRCalculatorViewModel = koinInject(parameters = { parametersOf(listingId) })

    SlideAnimatedNavHost(
        navController = navController,
        startDestination = FloorPlanRoute.FloorPlan.route,
    ) {
        composable(FloorPlanRoute.FloorPlan.route) {
            FloorPlan(
                floorPlan = floorPlan,
                specialsData = specialsData,
                ctas = ctas,
                onCloseClick = onCloseClick,
                showPriceBreakdown = showPriceBreakdown,
                totalPriceType = totalPriceType,
                unit = unit,
                onBreakdownClick = {
                    navController.navigate(TCRCalculatorRoute.Calculator.route)
                },
            )
        }
        tcrCalculator(navController, viewModel, onCloseClick) {
            navController.navigateUp()
        }
    }
}

/**
 * Top bar and footer sit outside the scrolling column, so they stay on screen while the content
 * between them scrolls.
 */
@Composable
private fun FloorPlan(
    floorPlan: FloorPlan,
    ctas: Map<CTAType, CTAData>,
    onCloseClick: () -> Unit,
    specialsData: SpecialsData,
    showPriceBreakdown: Boolean,
    totalPriceType: ListingTotalPriceType,
    onBreakdownClick: () -> Unit,
    unit: FloorPlanUnit? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        BottomSheetTopBar(
            title = "",
            actions = { CloseDialogButton(onCloseClick) },
        )

        // weight(1f) gives this column only the height left after the top bar and footer, which
        // bounds it for verticalScroll and keeps the footer pinned at the bottom.
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Example: a unit with unitId "101" shows "101", while a null unit or a null unitId
            // falls back to the floor plan name.
            val displayTitle = unit?.unitId ?: floorPlan.name
            // The unit's rent is used first; otherwise the low end of the floor plan's price range
            // is used. If both are null the price stays null, and FloorPlanDetails then shows the
            // contact-for-price text instead.
            val displayPrice = unit?.rent?.toCurrency()
                ?: floorPlan.priceRange?.min?.toCurrency(true)
            // Beds, baths, deposit, price drop and square footage always come from the floor plan,
            // even when a single unit is selected.
            FloorPlanDetails(
                floorPlan.bathCount, floorPlan.bedCount,
                floorPlan.deposit, displayTitle, displayPrice, floorPlan.priceDrop,
                floorPlan.sqFtRange, modifier = Modifier.padding(horizontal = 16.dp),
                showPriceBreakdown = showPriceBreakdown,
                totalPriceType = totalPriceType,
                onBreakdownClick = onBreakdownClick
            )

            FloorPlanUnitDataImageGallery(floorPlan, modifier = Modifier)
            // The list is rebuilt on each recomposition. The specials section is left out entirely
            // when the list is empty.
            val specialCouponDataList = buildSpecialCouponDataList(floorPlan, specialsData)
            if (specialCouponDataList.isNotEmpty()) {
                FloorPlanSpecialsView(
                    items = specialCouponDataList,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = specialsData.title
                )
            }

            // Units table is only shown for floor plan screen
            if (unit == null && floorPlan.units.isNotEmpty()) {
                FloorPlanUnitsTable(floorPlan.units, modifier = Modifier.padding(horizontal = 16.dp))
            }

            // Show non-blank amenities, sorted
            val amenities = floorPlan.amenities.filter { it.isNotBlank() }
            // The divider is drawn only when there are amenities, so an empty list leaves no stray
            // separator. Sorting uses natural String order.
            if (amenities.isNotEmpty()) {
                RentDivider()
                FloorPlanAmenities(amenities = amenities.sorted())
            }
            // Trailing space keeps the last section from sitting flush against the footer.
            Spacer(modifier = Modifier.height(32.dp))
        }

        // The breadcrumb tags actions from this footer for tracking, apart from other footers.
        CTAFooter(ctas, TrackingBreadcrumb.PDP_FLOORPLAN_FOOTER, 20.dp)
    }
}

/**
 * Builds a list of special coupon data from floor plan and specials data.
 *
 * @param floorPlan The floor plan containing coupon and unit data
 * @param specialsData The specials data
 * @return List of [SpecialCouponData] instances
 */
@Composable
private fun buildSpecialCouponDataList(
    floorPlan: FloorPlan,
    specialsData: SpecialsData,
): List<SpecialCouponData> {
    // Entries come out in a fixed order: the specials message, then the floor plan coupon, then
    // unit coupons in unit order. The function is @Composable only because unit titles call
    // stringResource.
    return buildList {
        // Add specials message if present
        specialsData.specialsMessage
            ?.takeIf { it.isNotBlank() }
            ?.let { add(SpecialCouponData(couponContent = it)) }

        // Add floor plan coupon if exists and is unique
        floorPlan.coupon
            ?.takeIf { !it.displayText.isNullOrBlank() && it.isUniqueAmong(listOf(specialsData.specialsMessage)) }
            ?.let { coupon ->
                add(
                    SpecialCouponData(
                        couponContent = coupon.displayText.orEmpty(),
                        couponExpireDate = coupon.expirationDate?.formatCouponExpiration(),
                    )
                )
            }

        // Add unit-specific coupons (unique, non-blank)
        floorPlan.units.forEach { unit ->
            unit.coupon
                ?.takeIf { !it.displayText.isNullOrBlank() }
                ?.let { coupon ->
                    val displayText = coupon.displayText ?: ""
                    // A unit coupon is checked with isUniqueAmong only against the floor plan
                    // coupon text and the specials message. Its blank check already passed above,
                    // so displayText is non-null here.
                    if (coupon.isUniqueAmong(listOf(floorPlan.coupon?.displayText, specialsData.specialsMessage))) {
                        // The title uses the unit_number string with the unit id, or an empty
                        // string when the id is null.
                        add(
                            SpecialCouponData(
                                couponContent = displayText,
                                couponTitle = stringResource(
                                    R.string.unit_number,
                                    unit.unitId.orEmpty()
                                ),
                                couponExpireDate = coupon.expirationDate?.formatCouponExpiration()
                            )
                        )
                    }
                }
        }
    }
}

/**
 * Lays the amenities out two per row under a heading, each item with an icon and its name.
 */
@Composable
private fun FloorPlanAmenities(amenities: List<String>) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.amenities),
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentH7,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Example: ["Balcony", "Dishwasher", "Fireplace"] chunks into [["Balcony", "Dishwasher"],
        // ["Fireplace"]], giving two rows with one item in the last.
        val rows = amenities.chunked(2)
        for (row in rows) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The Row's own RowScope is passed in so the child can apply weight, which is only
                // available in that scope.
                row.forEach { amenity ->
                    AmenityComponent(this, amenity)
                }
            }
        }
    }
}

/**
 * Each item has weight(1f), so items in a full row split the width equally. The lone item in the
 * last row of an odd-length list takes the full width.
 */
@Composable
private fun AmenityComponent(
    scope: RowScope,
    amenity: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = with(scope) { Modifier.weight(1f) }
    ) {
        // The icon resource is looked up from the amenity's display name, so the icon follows the
        // exact text.
        AmenityIcon(
            iconResId = getAmenityIconResId(amenity),
            name = amenity,
        )
        SectionParagraphText(text = amenity)
    }
}

/**
 * Stacks an optional title, the price with an optional drop badge, a one-line summary, and an
 * optional breakdown link. Each piece is skipped or replaced when its input is null.
 */
@Composable
private fun FloorPlanDetails(
    bathCount: Int?, bedCount: Int?,
    deposit: Double?,
    displayText: String?, price: String?, priceDrop: Int?,
    sqFtRange: Range?,
    modifier: Modifier = Modifier,
    showPriceBreakdown: Boolean,
    totalPriceType: ListingTotalPriceType,
    onBreakdownClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        displayText?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.rentBody2
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null price shows the contact-for-price string in place of an amount.
            Text(
                text = price ?: stringResource(R.string.contact_for_price),
                style = MaterialTheme.typography.rentH4,
            )

            // The badge appears only when a price drop value is present.
            priceDrop?.let {
                PriceDropBadge(price = it)
            }
        }

        // listOfNotNull drops whichever parts are missing before joining. Example: bedCount 0,
        // bathCount 1, sqFtRange 520–560 and a null deposit give three parts joined by ", ".
        // toSqft and toCurrency are called on nullable receivers here. maxLines = 1 keeps the
        // summary to a single line.
        Text(
            text = listOfNotNull(
                bedCount?.toBeds(),
                bathCount?.toBaths(),
                sqFtRange.toSqft(),
                deposit.toCurrency()?.let { stringResource(R.string.floor_plan_deposit, it) }
            ).joinToString(", "),
            style = MaterialTheme.typography.rentBody2,
            maxLines = 1
        )

        if (showPriceBreakdown) {
            // This local modifier shadows the parameter: it only adds top padding for the link,
            // and the outer column keeps the caller's modifier.
            val modifier = Modifier.padding(top = 16.dp)
            // Only TOTAL_PRICE shows the total-cost link; every other type shows the
            // fees-may-apply link. Both open the calculator through onBreakdownClick.
            when (totalPriceType) {
                ListingTotalPriceType.TOTAL_PRICE -> TotalPriceLink(
                    modifier = modifier,
                    style = MaterialTheme.typography.rentSubheader2,
                    lineHeight = 24.sp,
                    color = MaterialTheme.colorScheme.tertiary,
                    text = stringResource(R.string.total_cost_view_breakdown),
                    onClick = onBreakdownClick
                )
                else -> FeesMayApplyLink(
                    modifier = modifier,
                    style = MaterialTheme.typography.rentSubheader2,
                    lineHeight = 24.sp,
                    color = MaterialTheme.colorScheme.tertiary,
                    text = stringResource(R.string.fees_may_apply_view_breakdown),
                    onClick = onBreakdownClick
                )
            }
        }
    }
}

/**
 * Renders the availability header from the units list, a thick divider, the unit rows and a legal
 * disclaimer.
 */
@Composable
private fun FloorPlanUnitsTable(
    units: List<FloorPlanUnit>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = units.getAvailableText(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentSubheader2,
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            thickness = 3.dp,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The click lambda is empty, so any row click reported by the list does nothing on this
        // screen.
        FloorPlanUnitList(units, onClick = {})
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.floor_plans_unit_disclaimer),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.rentLegal,
        )
    }
}

/**
 * Whole floor plan mode: unit is null and the mock has one unit, so the title is "The Studio", the
 * price comes from the 1450.0 minimum, and the units table is shown.
 */
@Preview(showBackground = true)
@Composable
private fun FloorPlanGalleryPreview() {
    PreviewAppTheme {
        FloorPlan(
            floorPlan = mockFloorPlan,
            specialsData = SpecialsData(listOf(ListingDeal("Limited time offer: 2 months free rent!"))),
            ctas = mapOf(CTAType.CALL to mockProcessedCTAData),
            onCloseClick = {},
            showPriceBreakdown = true,
            totalPriceType = ListingTotalPriceType.TOTAL_PRICE,
            onBreakdownClick = {},
            unit = null,
        )
    }
}

/**
 * Single unit mode: the title is "101", the price comes from the unit's rent "1450", and the units
 * table is hidden.
 */
@Preview(showBackground = true)
@Composable
private fun FloorPlanUnitGalleryPreview() {
    PreviewAppTheme {
        FloorPlan(
            floorPlan = mockFloorPlan,
            specialsData = SpecialsData(emptyList()),
            ctas = mapOf(CTAType.REQUEST_TOUR to mockProcessedCTAData),
            onCloseClick = {},
            showPriceBreakdown = true,
            totalPriceType = ListingTotalPriceType.TOTAL_PRICE,
            onBreakdownClick = {},
            unit = mockFloorPlanUnitWithOneSpecialAmenity,
        )
    }
}

/**
 * Three names make an odd count, so the second row shows one item stretched across the full width.
 */
@Preview(showBackground = true)
@Composable
private fun AmenitiesPreview() {
    PreviewAppTheme {
        FloorPlanAmenities(amenities = amenityNames)
    }
}

/**
 * The same mock unit is the selected unit in the unit preview and the only unit of mockFloorPlan.
 * Its coupon therefore also goes through the unit-coupon path in both previews.
 */
private val mockFloorPlanUnitWithOneSpecialAmenity = FloorPlanUnit(
    unitId = "101",
    isAvailable = true,
    rent = "1450",
    minSqft = 520,
    coupon = Coupon(displayText = "1 month free"),
)

/**
 * With no deposit, coupon or price drop set, those parts of the details and specials are absent
 * from both previews.
 */
private val mockFloorPlan = FloorPlan(
    id = "preview",
    name = "The Studio",
    amenities = listOf("Dishwasher", "Balcony"),
    availabilityStatusCode = AvailabilityStatus.AVAILABLE_WITH_COUNT,
    bedCount = 0,
    bathCount = 1,
    priceRange = Range(1450.0, 1600.0),
    sqFtRange = Range(520.0, 560.0),
    units = listOf(mockFloorPlanUnitWithOneSpecialAmenity),
)

private val mockProcessedCTAData = CTAData(title = "Call")

private val amenityNames = listOf("Dishwasher", "Balcony", "Fireplace")
