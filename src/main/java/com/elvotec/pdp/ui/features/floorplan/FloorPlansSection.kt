/*
 * Renders the floor plans part of a listing page as an expandable section whose body is a tab row
 * plus a horizontal pager. FloorPlansSection drops null bed keys and hands the map to FloorPlans,
 * which builds the tabs (an "All" tab first, then one per bed count in ascending order), picks the
 * starting page from the selected beds and, on request, shows a fees or total-price link. Page 0
 * shows every bed group and the other pages show one group each. The large-image flag picks the
 * imported v1 page composables, and otherwise the local pages here, which split plans into
 * available rows and a collapsible footer of unavailable ones. Tab clicks and pager swipes share
 * one PagerState, so the selected tab always follows the current page.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.features.FeesMayApplyLink
import com.elvotec.base.foundation.composable.features.TotalPriceLink
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.composable.widgets.NoRippleInteractionSource
import com.elvotec.base.foundation.extensions.toBedrooms
import com.elvotec.base.foundation.extensions.toBeds
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentLegal
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.extensions.toPage
import com.elvotec.domain.model.AvailabilityStatus
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.ListingTotalPriceType
import com.elvotec.domain.model.Range
import com.elvotec.pdp.presentation.features.FloorPlansData
import com.elvotec.pdp.ui.features.floorplan.v1.AllFloorPlansPage
import com.elvotec.pdp.ui.features.floorplan.v1.BedroomPage

import kotlinx.coroutines.launch

@Composable
internal fun FloorPlansSection(
    floorPlansData: FloorPlansData,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?, String?) -> Unit,
    onFloorPlanUnitsExpanded: (Boolean, String) -> Unit,
    isExpanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true,
    isUnitDataEnabled: Boolean,
    isLargeFloorPlanImagesEnabled: Boolean,
) {
    // With large images only horizontal padding is applied, so the pager's own top and bottom
    // content padding sets the vertical spacing; otherwise 24dp surrounds the content on every
    // side.
    ExpandableSection(
        expanded = isExpanded,
        onExpand = onExpand,
        showDivider = showDivider,
        contentPadding =
            if (isLargeFloorPlanImagesEnabled) PaddingValues(horizontal = 24.dp) else PaddingValues(24.dp),
        header = { expanded ->
            HeaderWithDetail(
                lineOne = stringResource(R.string.floor_plans),
                lineTwo = floorPlansData.availabilityText,
                hasToggle = expanded,
            )
        },
        content = {
            floorPlansData.floorPlans?.let { floorPlans ->
                FloorPlans(
                    allFloorPlansCount = floorPlansData.allFloorPlansCount,
                    floorPlans = floorPlans.filterKeys { it != null }
                        .mapKeys { it.key as Int },
                    onFloorPlanClick = onFloorPlanClick,
                    onExpandClicked = onFloorPlanUnitsExpanded,
                    beds = floorPlansData.selectedBeds,
                    isUnitDataEnabled = isUnitDataEnabled,
                    isLargeFloorPlanImagesEnabled = isLargeFloorPlanImagesEnabled,
                    showTCRCalculator = floorPlansData.showTCRCalculator,
                    onOpenFeesCalculator = floorPlansData.openFeesCalculator,
                    type = floorPlansData.totalPriceType
                )
            }
        }
    )
}

@Composable
private fun FloorPlans(
    allFloorPlansCount: Int,
    floorPlans: Map<Int, List<FloorPlan>>,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?, String?) -> Unit,
    onExpandClicked: (Boolean, String) -> Unit,
    beds: Beds?,
    isUnitDataEnabled: Boolean,
    isLargeFloorPlanImagesEnabled: Boolean,
    showTCRCalculator: Boolean,
    onOpenFeesCalculator: () -> Unit,
    type: ListingTotalPriceType,
) {
    // Tabs and pages share one index: tab i is page i, and page 0 is always the "All" tab added by
    // getTabs.
    Column(modifier = Modifier.fillMaxWidth()) {
        val tabs = getTabs(
            allFloorPlansCount = allFloorPlansCount,
            floorPlans = floorPlans
        )
        // With no selected beds the pager opens on the "All" page. Otherwise toPage maps the
        // selection against the tab bed values, which start with FLOOR_PLAN_TAB_ID_ALL at index 0.
        val page = if (beds != null) {
            beds.toPage(tabs.map { it.beds })
        } else {
            0
        }
        // An index at or past the tab count falls back to page 0. pageCount is a lambda, so it is
        // read again if the tab list changes size.
        val pagerState = rememberPagerState(
            initialPage = if (tabs.size > page) page else 0,
            pageCount = { tabs.size }
        )
        // Only TOTAL_PRICE gets the total-cost link. Every other price type gets the
        // fees-may-apply link, with the same padding, style and click handler.
        if (showTCRCalculator) {
            when (type) {
                ListingTotalPriceType.TOTAL_PRICE -> {
                    TotalPriceLink(
                        modifier = Modifier.padding(
                            top = if (isLargeFloorPlanImagesEnabled) 24.dp else 0.dp,
                            bottom = if (isLargeFloorPlanImagesEnabled) 16.dp else 18.dp,
                        ),
                        style = MaterialTheme.typography.rentSubheader2,
                        lineHeight = 24.sp,
                        color = MaterialTheme.colorScheme.tertiary,
                        text = stringResource(R.string.total_cost_view_breakdown),
                        onClick = onOpenFeesCalculator
                    )
                }

                else -> {
                    FeesMayApplyLink(
                        modifier = Modifier.padding(
                            top = if (isLargeFloorPlanImagesEnabled) 24.dp else 0.dp,
                            bottom = if (isLargeFloorPlanImagesEnabled) 16.dp else 18.dp,
                        ),
                        style = MaterialTheme.typography.rentSubheader2,
                        lineHeight = 24.sp,
                        color = MaterialTheme.colorScheme.tertiary,
                        text = stringResource(R.string.fees_may_apply_view_breakdown),
                        onClick = onOpenFeesCalculator
                    )
                }
            }
        }

        // The tab row sits between the optional link and the pager, and it drives the same
        // pagerState the pager below renders.
        PagerTabs(
            pagerState = pagerState,
            tabs = tabs,
        )

        // The pager's top and bottom padding applies only to the large-image layout, matching the
        // horizontal-only section padding chosen above.
        HorizontalPager(state = pagerState,
            contentPadding =
                if (isLargeFloorPlanImagesEnabled) PaddingValues(top = 16.dp, bottom = 40.dp)
                else PaddingValues(),) { page ->
            if (page == 0) {
                // Both branches call a composable named AllFloorPlansPage. The named arguments
                // (bedsToFloorPlans, onFloorPlanClicked) can only match the imported v1 version,
                // while the second call matches the private one in this file.
                if (isLargeFloorPlanImagesEnabled) {
                    // The v1 pages report a click text instead of a unit, so the unit argument is
                    // always null here. The local pages do the reverse and pass null for the text.
                    AllFloorPlansPage(
                        bedsToFloorPlans = floorPlans,
                        onFloorPlanClicked = { floorPlan, clickText ->
                            onFloorPlanClick(
                                floorPlan,
                                null,
                                clickText
                            )
                        },
                        onExpandClicked = onExpandClicked
                    )
                } else {
                    AllFloorPlansPage(
                        floorPlans = floorPlans,
                        onFloorPlanClick = { floorPlan, unit -> onFloorPlanClick(floorPlan, unit, null) },
                        isUnitDataEnabled = isUnitDataEnabled
                    )
                }
            } else {
                // Every tab after index 0 was built from a key of floorPlans, so this lookup finds
                // that bed group. A missing entry simply leaves the page blank.
                val currentFloorPlans = floorPlans[tabs[page].beds]
                currentFloorPlans?.let {
                    if (isLargeFloorPlanImagesEnabled) {
                        BedroomPage(
                            index = tabs[page].beds,
                            floorPlans = it,
                            onFloorPlanClicked = { floorPlan, clickText ->
                                onFloorPlanClick(
                                    floorPlan,
                                    null,
                                    clickText
                                )
                            },
                            onExpandClicked = onExpandClicked
                        )
                    } else {
                        FloorPlansPage(
                            floorPlans = it,
                            onFloorPlanClick = { floorPlan, unit -> onFloorPlanClick(floorPlan, unit, null) },
                            isUnitDataEnabled = isUnitDataEnabled
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PagerTabs(
    pagerState: PagerState,
    tabs: List<FloorPlanTab>
) {
    // The scope is tied to this composable, so a tab-click scroll animation is cancelled if the
    // tab row leaves composition.
    val scope = rememberCoroutineScope()
    // selectedTabIndex and the indicator both read currentPage, so swiping the pager moves the
    // indicator without any extra state.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
        },
        divider = { HorizontalDivider(thickness = 1.dp) }
    ) {
        // Each tab remembers its own no-ripple interaction source, so tab presses show no ripple.
        // A click animates the pager to that tab's index.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                interactionSource = remember { NoRippleInteractionSource() },
                text = { FloorPlanTabContent(tab = tab) },
            )
        }
    }
}

@Composable
private fun getTabs(
    allFloorPlansCount: Int,
    floorPlans: Map<Int, List<FloorPlan>>,
): List<FloorPlanTab> {
    // The "All" tab shows allFloorPlansCount as passed in, not a count taken from the map.
    val tabList = buildList {
        add(
            FloorPlanTab(
                beds = FLOOR_PLAN_TAB_ID_ALL,
                text = stringResource(R.string.all_count, allFloorPlansCount),
            )
        )
    }
    // Bed keys are sorted ascending, so tab order does not depend on map order. For keys {2, 1}
    // the result is [All, 1, 2], and each label shows the bed text and the size of that group,
    // counting unavailable plans too.
    return tabList +
            floorPlans.keys.sorted().map { beds ->
                val bedText = beds.toBeds()
                val availableText = floorPlans[beds]?.size.toString()
                FloorPlanTab(
                    beds = beds,
                    text = stringResource(R.string.item_count, bedText, availableText),
                )
            }
}

/**
 * Renders the "All" page for the layout without large images. Each bed group lists only its
 * available plans, and unavailable plans from every group are gathered into one footer.
 */
@Composable
private fun AllFloorPlansPage(
    floorPlans: Map<Int, List<FloorPlan>>,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
    isUnitDataEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTag = "floor_plans_container" })
    {
        // Groups are shown in ascending bed order. A group whose plans are all unavailable gets no
        // heading at all, because takeIf turns an empty list into null.
        floorPlans.keys.sorted().forEach { beds ->
            floorPlans[beds]?.availableFloorPlans()?.takeIf {
                it.isNotEmpty()
            }?.let { availableFloorPlans ->
                AllFloorPlansSection(
                    beds = beds,
                    floorPlans = availableFloorPlans,
                    onFloorPlanClick = onFloorPlanClick,
                    isUnitDataEnabled = isUnitDataEnabled,
                )
            }
        }
        // isCompact shrinks the gap above the toggle to 16dp, since the last bed section already
        // ends with a 24dp spacer. These plans come from values in map iteration order, not sorted
        // by beds.
        FloorPlansFooter(
            isCompact = true,
            floorPlans = floorPlans.unavailableFloorPlans(),
            onFloorPlanClick = onFloorPlanClick,
            isUnitDataEnabled = isUnitDataEnabled,
        )
    }
}

/**
 * Renders one bed count's page: available plans first, then the footer holding that group's
 * unavailable plans.
 */
@Composable
private fun FloorPlansPage(
    floorPlans: List<FloorPlan>,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
    isUnitDataEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { testTag = "floor_plans_container" }
    ) {
        FloorPlansList(
            floorPlans = floorPlans.availableFloorPlans(),
            onFloorPlanClick = onFloorPlanClick,
            isUnitDataEnabled = isUnitDataEnabled
        )
        FloorPlansFooter(
            floorPlans = floorPlans.unavailableFloorPlans(),
            onFloorPlanClick = onFloorPlanClick,
            isUnitDataEnabled = isUnitDataEnabled
        )
    }
}

/**
 * Emits its children straight into the caller's Column with no layout of its own: a bedroom
 * heading, a thick divider, one row per plan, then a 24dp spacer.
 */
@Composable
private fun AllFloorPlansSection(
    beds: Int,
    floorPlans: List<FloorPlan>,
    isUnitDataEnabled: Boolean,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
) {
    Text(
        text = beds.toBedrooms(),
        modifier = Modifier.padding(vertical = 16.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.rentSubheader2,
    )
    HorizontalDivider(thickness = 3.dp, color = MaterialTheme.colorScheme.onSurface)
    // Unit-data rows only report the plan, so the unit argument is null. FloorPlanRow receives the
    // callback itself and can report a unit.
    if (isUnitDataEnabled) {
        floorPlans.forEach { floorPlan ->
            UnitDataFloorPlanRow(floorPlan) { onFloorPlanClick(floorPlan, null) }
        }
    } else {
        floorPlans.forEach { floorPlan ->
            FloorPlanRow(
                floorPlan = floorPlan,
                onFloorPlanClick = onFloorPlanClick,
            )
        }
    }
    Spacer(Modifier.height(24.dp))
}

@Composable
private fun FloorPlansList(
    floorPlans: List<FloorPlan>,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
    isUnitDataEnabled: Boolean
) {
    // Uses the same row choice as AllFloorPlansSection, but without a heading or spacer. It serves
    // both the available list and the expanded footer list.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (isUnitDataEnabled) {
            floorPlans.forEach { floorPlan ->
                UnitDataFloorPlanRow(floorPlan) { onFloorPlanClick(floorPlan, null) }
            }
        } else {
            floorPlans.forEach { floorPlan ->
                FloorPlanRow(
                    floorPlan = floorPlan,
                    onFloorPlanClick = onFloorPlanClick,
                )
            }

        }
    }
}

/**
 * The toggle state is kept by rememberSaveable, so an expanded list stays open after configuration
 * changes. Each footer instance, one per pager page, keeps its own state.
 */
@Composable
private fun FloorPlansFooter(
    isCompact: Boolean = false,
    floorPlans: List<FloorPlan>,
    onFloorPlanClick: (FloorPlan, FloorPlanUnit?) -> Unit,
    isUnitDataEnabled: Boolean
) {
    val showUnavailableFloorPlans = rememberSaveable { mutableStateOf(false) }
    // With no unavailable plans the toggle text and list are skipped, but the disclaimer below is
    // still shown.
    if (floorPlans.isNotEmpty()) {
        // The label flips between show and hide wording, and both forms get the unavailable plan
        // count. Tapping it inverts the saved flag without a ripple.
        Text(
            text = stringResource(
                if (showUnavailableFloorPlans.value) {
                    R.string.hide_unavailable_floor_plans
                } else {
                    R.string.show_unavailable_floor_plans
                },
                floorPlans.size
            ),
            modifier = Modifier
                .padding(top = if (isCompact) 16.dp else 40.dp)
                .noRippleClickable { showUnavailableFloorPlans.value = !showUnavailableFloorPlans.value },
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.rentSubheader2,
        )
        // The hidden plans go through FloorPlansList, so they use the same row type as the
        // available ones.
        if (showUnavailableFloorPlans.value) {
            FloorPlansList(
                floorPlans = floorPlans,
                onFloorPlanClick = onFloorPlanClick,
                isUnitDataEnabled = isUnitDataEnabled
            )
        }
    }
    // The disclaimer closes every local page, whether or not any plan is unavailable.
    Text(
        text = stringResource(R.string.floor_plans_disclaimer),
        modifier = Modifier.padding(top = 40.dp, bottom = 44.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.rentLegal,
    )
}

/**
 * The beds value of the first tab. Page 0 is rendered by its index, so this value is never used to
 * look up the floor plan map.
 */
private const val FLOOR_PLAN_TAB_ID_ALL = -1

/**
 * Flattens every bed group into one list of unavailable plans, in map iteration order, for the
 * combined footer.
 */
private fun Map<Int, List<FloorPlan>>.unavailableFloorPlans(): List<FloorPlan> {
    return values.flatMap { it.unavailableFloorPlans() }
}

/**
 * This filter and the one below split a list by isAvailable, so each plan lands in exactly one of
 * them.
 */
private fun List<FloorPlan>.availableFloorPlans(): List<FloorPlan> {
    return filter { it.isAvailable }
}

private fun List<FloorPlan>.unavailableFloorPlans(): List<FloorPlan> {
    return filter { !it.isAvailable }
}

/**
 * The previewed pages take selectedBeds from SelectedBedProvider, so each provided value shows
 * which tab the pager opens on.
 */
@PreviewLightDark
@Composable
private fun FloorPlansSectionPreview(
    @PreviewParameter(
        SelectedBedProvider::class
    ) previewData: FloorPlansSectionPreviewData
) {
    // The vertical scroll mirrors a scrolling host, because the section content can be taller than
    // the preview.
    PreviewAppTheme(false) {
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // With this data the tabs read All, 1 and 2. Group 1 has three available plans named
            // FP 0 to FP 2, and group 2 has one unavailable plan. Large images are on, so the v1
            // pages are shown.
            FloorPlansSection(
                isExpanded = true,
                onExpand = {},
                showDivider = false,
                floorPlansData = FloorPlansData(
                    floorPlans = mapOf(
                        1 to List(3) { previewFloorPlan.copy(name = "FP $it") },
                        2 to listOf(
                            previewFloorPlan.copy(bedCount = 2),
                            previewFloorPlan.copy(
                                availabilityStatusCode = AvailabilityStatus.UNAVAILABLE_WITHOUT_FUTURE_MOVE_DATE,
                            ),
                        ),
                    ),
                    showTCRCalculator = true,
                    openFeesCalculator = {},
                    totalPriceType = ListingTotalPriceType.TOTAL_PRICE,
                    selectedBeds = previewData.selectedBeds
                ),
                onFloorPlanClick = { _: FloorPlan, _: FloorPlanUnit?, _: String? -> },
                onFloorPlanUnitsExpanded = { _, _ -> },
                isUnitDataEnabled = true,
                isLargeFloorPlanImagesEnabled = true,
            )
        }
    }

}
