/*
 * Renders an expandable floor-plans section for a property: a header with an availability summary
 * and, when expanded, a tabbed pager with one "All" tab plus one tab per bedroom count. Floor
 * plans arrive grouped in a map keyed by bedroom count, and each page splits its plans into
 * available rows and a collapsible footer of unavailable ones. Rows show plan details, an image
 * and an optional price-drop badge, and may expand into a list of units. Every clickable path
 * reports the chosen plan through the single onFloorPlanClick callback. Expansion states for unit
 * lists and footers are kept with rememberSaveable.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.NoRippleInteractionSource
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.ComponentColor
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentLegal
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader4
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.pdp.presentation.features.FloorPlansData

import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

@Composable
fun FloorPlansSection(
	floorPlansData: FloorPlansData,
	onFloorPlanClick: (FloorPlan) -> Unit,
	expanded: MutableState<Boolean> = mutableStateOf(false),
	showDivider: Boolean = true
) {
	// The header always renders; the expanded body is skipped entirely while floorPlans is null,
	// so a section with no data still shows its title and availability text.
	ExpandableSection(expanded, showDivider,
		header = { expandState ->
			HeaderWithDetail(
				header = stringResource(R.string.floor_plans),
				detail = floorPlansData.availabilityText,
				isExpanded = expandState
			)
		},
		expandedContent = {
			when (val floorPlans = floorPlansData.floorPlans) {
				null -> Unit
				else -> {
					FloorPlans(
						allFloorPlansCount = floorPlansData.allFloorPlansCount,
						floorPlans = floorPlans,
						onFloorPlanClick = onFloorPlanClick
					)
				}
			}
		}
	)
}

@Composable
private fun FloorPlans(
	allFloorPlansCount: Int,
	floorPlans: Map<Int?, List<FloorPlan>>,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	// The pager state is shared with PagerTabs, so the selected tab and the visible page always
	// move together.
	val pagerState = rememberPagerState()

	Column(modifier = Modifier.fillMaxWidth()) {
		// Tab index and page index line up one to one: page 0 is the "All" tab and page i uses
		// tabs[i].beds as the map key.
		val tabs = getTabs(allFloorPlansCount, floorPlans)

		PagerTabs(pagerState = pagerState, tabs = tabs)

		// Swiping is disabled, so pages change only through tab clicks, which animate the pager in
		// PagerTabs.
		HorizontalPager(
			count = tabs.size,
			state = pagerState,
			userScrollEnabled = false,
		) { page ->
			if (page == 0) {
				AllFloorPlansPage(
					floorPlans = floorPlans,
					onFloorPlanClick = onFloorPlanClick
				)
			} else {
				// For example, keys {null, 2, 0, 1} give tabs All, 0, 1, 2, so page 3 looks up key
				// 2; a missing key renders an empty page.
				floorPlans[tabs[page].beds]?.let {
					FloorPlansPage(
						plans = it,
						onFloorPlanClick = onFloorPlanClick
					)
				}
			}
		}
	}
}

@Composable
private fun PagerTabs(pagerState: PagerState, tabs: List<FloorPlanTab>) {
	val scope = rememberCoroutineScope()

	// The row is scrollable with zero edge padding so long tab labels sit flush with the section
	// edges and can scroll sideways.
	ScrollableTabRow(
		selectedTabIndex = pagerState.currentPage,
		modifier = Modifier.fillMaxWidth(),
		backgroundColor = Color.Transparent,
		contentColor = SystemColor.onSurface,
		edgePadding = 0.dp,
		indicator = { tabPositions ->
			TabRowDefaults.Indicator(
				modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
				height = 4.dp,
				color = SystemColor.primary
			) },
		divider = {}
	) {
		// Each tab click launches an animated scroll on the composition scope; the indicator
		// follows the pager offset rather than the tab index alone.
		tabs.forEachIndexed { index, tab ->
			val selected = pagerState.currentPage == index
			// Suppresses ripple effect on tab click.
			val interactionSource = remember { NoRippleInteractionSource() }
			Tab(
				selected = selected,
				onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
				text = { Text(text = tab.title) },
				interactionSource = interactionSource
			)
		}
	}
}

@Composable
private fun getTabs(count: Int, floorPlans: Map<Int?, List<FloorPlan>>): List<FloorPlanTab> {
	val tabs = mutableListOf(
		FloorPlanTab(-1, stringResource(R.string.all_count, count))
	)

	// Keys are sorted ascending; the null key is skipped, so plans without a bedroom count get no
	// tab of their own.
	floorPlans.keys.sortedBy { it }.forEach { beds ->
		if (beds == null) return@forEach

		// Zero bedrooms is labelled as a studio instead of using the plural form.
		val bedsLabel = if (beds == 0)
			stringResource(R.string.studio)
		else
			pluralStringResource(id = R.plurals.beds, count = beds, beds)

		// The count shown on a tab is the size of the whole group, available and unavailable plans
		// together.
		val availableCount = floorPlans[beds]?.size.toString()
		tabs.add(
			FloorPlanTab(
				beds,
				stringResource(R.string.item_count, bedsLabel, availableCount),
			)
		)
	}
	return tabs
}

@Composable
private fun AllFloorPlansPage(
	floorPlans: Map<Int?, List<FloorPlan>>,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	Column(modifier = Modifier.fillMaxWidth()) {
		// Each bedroom group is listed only when it has at least one available plan; the null-key
		// group never gets a section here.
		floorPlans.keys.sortedBy { it }.forEach { beds ->
			if (beds == null) return@forEach
			val plans = floorPlans[beds]?.availableFloorPlans() ?: return@forEach
			if (plans.isNotEmpty()) {
				AllFloorPlansSection(beds, plans, onFloorPlanClick)
			}
		}
		// The footer on the "All" page gathers unavailable plans from every group, including the
		// null key, so those plans are reachable only through this footer.
		FloorPlansFooter(
			allFloorPlans = true,
			unavailablePlans = floorPlans.unavailableFloorPlans(),
			onFloorPlanClick = onFloorPlanClick
		)
	}
}

@Composable
private fun FloorPlansPage(
	plans: List<FloorPlan>,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	Column(modifier = Modifier.fillMaxWidth()) {
		// A per-bedroom page shows its available plans first, then a footer holding the rest of
		// the same group.
		FloorPlansList(
			plans = plans.availableFloorPlans(),
			onFloorPlanClick = onFloorPlanClick
		)
		FloorPlansFooter(
			unavailablePlans = plans.unavailableFloorPlans(),
			onFloorPlanClick = onFloorPlanClick
		)
	}
}

@Composable
private fun AllFloorPlansSection(
	beds: Int,
	plans: List<FloorPlan>,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	// The heading uses the "bedrooms" plural, while tab labels use the shorter "beds" plural.
	val text = if (beds == 0)
		stringResource(R.string.studio) else
		pluralStringResource(id = R.plurals.bedrooms, count = beds, beds)

	// Emits its children straight into the caller's Column, so heading, divider, rows and spacer
	// stack in that column.
	Text(text = text, modifier = Modifier.padding(vertical = 16.dp),
		color = SystemColor.onSurface,
		style = MaterialTheme.typography.rentSubheader2
	)

	Divider(color = SystemColor.onSurface, thickness = 3.dp)

	plans.forEach {
		FloorPlanRow(plan = it, onFloorPlanClick = onFloorPlanClick)
	}
	Spacer(modifier = Modifier.height(24.dp))
}


@Composable
private fun FloorPlansList(
	plans: List<FloorPlan>,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	Column(modifier = Modifier.fillMaxWidth()) {
		plans.forEach {
			FloorPlanRow(plan = it, onFloorPlanClick = onFloorPlanClick)
		}
	}
}

@Composable
private fun FloorPlanRow(plan: FloorPlan, onFloorPlanClick: (FloorPlan) -> Unit) {
	Column(modifier = Modifier
		.fillMaxWidth()
		.padding(top = 12.dp)
	) {
		// Only the top row (details and image) opens the plan; the units section below handles its
		// own clicks.
		Row(modifier = Modifier.fillMaxWidth().noRippleClickable { onFloorPlanClick(plan) },
			verticalAlignment = Alignment.Top
		) {
			FloorPlanRowDetails(plan)
			FloorPlanRowImage(plan)
		}
		FloorPlanRowUnitsSection(plan, onFloorPlanClick)
		RentDivider()
	}
}

@Composable
private fun RowScope.FloorPlanRowDetails(plan: FloorPlan) {
	// Weight 1 lets the details take all width left after the fixed-size image.
	Column(modifier = Modifier.weight(1f)) {
		// Missing name or price fall back to placeholder strings so that every row keeps three
		// text lines.
		Text(text = plan.name ?: stringResource(R.string.na),
			modifier = Modifier.padding(top = 2.dp),
			color = SystemColor.onSurface, lineHeight = 24.sp,
			style = MaterialTheme.typography.rentSubheader2
		)
		Text(text = plan.priceRangeText ?: stringResource(R.string.contact_for_price),
			modifier = Modifier.padding(top = 2.dp),
			color = SystemColor.onSurface, lineHeight = 24.sp,
			style = MaterialTheme.typography.rentBody2
		)
		Text(text = plan.description(),
			modifier = Modifier.padding(top = 2.dp),
			color = SystemColor.onSurface, lineHeight = 24.sp,
			style = MaterialTheme.typography.rentBody2
		)
	}
}

@Composable
private fun FloorPlanRowImage(plan: FloorPlan) {
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		// The image falls back from the floor-plan image to the unfurnished and then the furnished
		// 3D image; with none, the request data is null.
		val image = plan.imageFloorPlan ?: plan.image3dUnfurnished ?: plan.image3dFurnished
		// The accessibility description comes only from the floor-plan image's caption, so it is
		// null whenever that image is absent.
		AsyncImage(
			model = ImageRequest.Builder(LocalContext.current)
				.data(image?.getUrl("https://media.example/t_w_webp_xl/"))
				.crossfade(true)
				.build(),
			contentDescription = plan.imageFloorPlan?.caption,
			modifier = Modifier.size(64.dp),
			contentScale = ContentScale.Inside,
		)

		if (plan.havePriceDrop) {
			PriceDrop()
		}
	}
}

@Composable
private fun FloorPlanRowUnitsSection(
	plan: FloorPlan,
	onFloorPlanClick: (FloorPlan) -> Unit,
) {
	// The first match wins: an available plan with units gets an expandable unit list; otherwise a
	// plan with media gets a "view" link; otherwise only spacing is added.
	when {
		plan.isAvailable && plan.units.isNotEmpty() -> {
			FloorPlanUnits(plan.units) { onFloorPlanClick(plan) }
		}
		plan.hasMedia -> {
			Text(text = stringResource(R.string.view_this_floor_plan),
				modifier = Modifier
					.padding(top = 20.dp, bottom = 12.dp)
					.noRippleClickable { onFloorPlanClick(plan)
				},
				color = SystemColor.secondary, lineHeight = 24.sp,
				style = MaterialTheme.typography.rentSubheader2
			)
		}
		else -> {
			Spacer(modifier = Modifier.height(20.dp))
		}
	}
}

@Composable
private fun FloorPlanUnits(units: List<FloorPlanUnit>, onClick: () -> Unit) {
	// Saved across configuration changes; each unit list keeps its own open state.
	val expandedState = rememberSaveable { mutableStateOf(false) }
	val onExpandCollapse = { expandedState.value = !expandedState.value }
	// The chevron animates between 0 and 180 degrees, pointing up while the list is open.
	val rotation = animateFloatAsState(
		targetValue = if (expandedState.value) 180f else 0f,
		label = ""
	)

	// Clicking the summary only toggles the list; clicking a unit row calls onClick, which opens
	// the plan.
	Row(modifier = Modifier
			.padding(top = 20.dp, bottom = 12.dp)
			.noRippleClickable(onClick = onExpandCollapse),
		verticalAlignment = Alignment.CenterVertically
	) {
		Text(
			text = getUnitsLinkText(units), color = SystemColor.secondary,
			lineHeight = 24.sp, style = MaterialTheme.typography.rentSubheader2
		)
		Icon(
			painter = painterResource(id = R.drawable.ic_chevron_down),
			contentDescription = stringResource(R.string.ic_expandable_dropdown_arrow),
			modifier = Modifier
				.size(14.dp)
				.padding(start = 4.dp)
				.rotate(rotation.value),
			tint = SystemColor.secondary
		)
	}

	if (expandedState.value) {
		units.forEach { unit ->
			UnitRow(unit, onClick)
		}
	}
}

@Composable
private fun RowScope.UnitIdTextView(text: String) {
	// Balanced line breaking with phrase-based word breaks and automatic hyphenation gives long
	// unit IDs more even line splits.
	val style = MaterialTheme.typography.rentSubheader2.copy(
		lineBreak = LineBreak.Paragraph.copy(
			strategy = LineBreak.Strategy.Balanced,
			wordBreak = LineBreak.WordBreak.Phrase
		),
		hyphens = Hyphens.Auto
	)
	// The style is held in remembered state so the font shrink below survives recomposition.
	val textStyle = remember { mutableStateOf(style) }

	val unitIdOverflow = remember { mutableStateOf(false) }

	val readyToDraw = remember { mutableStateOf(true) }

	// Takes a weight of 1 in the unit row, matching the other three columns.
	Text(
		text = text, color = SystemColor.onSurface, modifier = Modifier
			.weight(1f)
			.drawWithContent {
				if (readyToDraw.value) {
					drawContent()
				}
			},
		textAlign = if (unitIdOverflow.value) TextAlign.Center else TextAlign.Start,
		onTextLayout = { textLayoutResult ->
			unitIdOverflow.value = textLayoutResult.lineCount > 1
			if (textLayoutResult.lineCount > 2) {
				textStyle.value =
					textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.75)
			} else {
				readyToDraw.value = true
			}
		},
		style = textStyle.value
	)
}

@Composable
internal fun UnitRow(unit: FloorPlanUnit, onClick: () -> Unit) {
	Column(modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onClick)) {
		RentDivider()
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = 20.dp),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.Top
		) {
			// A null unit ID renders as an empty string; a null minSqft is passed to the sqft
			// format as an empty string.
			UnitIdTextView(unit.unitId ?: "")
			Text(
				text = unit.rent ?: stringResource(R.string.contact_for_price),
				modifier = Modifier.weight(1f),
				color = SystemColor.onSurface,
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				style = MaterialTheme.typography.rentBody2
			)
			Text(
				text = stringResource(R.string.sqft_camel, unit.minSqft ?: ""),
				modifier = Modifier.weight(1f),
				color = SystemColor.onSurface,
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				style = MaterialTheme.typography.rentBody2
			)
			Text(
				text = getAvailableDate(unit),
				modifier = Modifier.weight(1f),
				color = SystemColor.onSurface,
				textAlign = TextAlign.End,
				overflow = TextOverflow.Ellipsis,
				style = MaterialTheme.typography.rentBody2
			)
		}
	}
}

@Composable
private fun getAvailableDate(unit: FloorPlanUnit) =
	if (unit.isAvailable == true) {
		stringResource(R.string.today)
	} else {
		unit.dateAvailable?.format(DateTimeFormatter.ofPattern("MMM d"))
			?: stringResource(R.string.na)
	}

@Composable
private fun getUnitsLinkText(units: List<FloorPlanUnit>): String {
	val totalText = pluralStringResource(id = R.plurals.units, count = units.size, units.size)
	val allAvailable = units.all { it.isAvailable == true }
	val someAvailable = units.any { it.isAvailable == true }
	val availableText = when {
		allAvailable -> " ${stringResource(R.string.available_now)}"
		someAvailable -> ", ${units.count { it.isAvailable == true }} ${stringResource(R.string.available_now)}"
		else -> ""
	}
	return "$totalText$availableText"
}

@Composable
private fun FloorPlansFooter(
	allFloorPlans: Boolean = false,
	unavailablePlans: List<FloorPlan>,
	onFloorPlanClick: (FloorPlan) -> Unit
) {
	// Each footer instance holds its own saved toggle, so the "All" page and each bedroom page
	// open and close separately.
	val expandedState = rememberSaveable { mutableStateOf(false) }
	val onExpandCollapse = { expandedState.value = !expandedState.value }

	// The toggle label takes the number of unavailable plans as a format argument and switches
	// between show and hide wording.
	if (unavailablePlans.isNotEmpty()) {
		Text(
			text = stringResource(
				if (expandedState.value) R.string.hide_unavailable_floor_plans else R.string.show_unavailable_floor_plans,
				unavailablePlans.size
			),
			modifier = Modifier
				.padding(top = if (allFloorPlans) 16.dp else 40.dp)
				.noRippleClickable(onClick = onExpandCollapse),
			color = SystemColor.secondary,
			style = MaterialTheme.typography.rentSubheader2
		)

		if (expandedState.value) {
			FloorPlansList(unavailablePlans, onFloorPlanClick)
		}
	}

	// The disclaimer is shown whether or not there are any unavailable plans.
	Text(
		text = stringResource(R.string.floor_plans_disclaimer),
		modifier = Modifier.padding(top = 40.dp, bottom = 44.dp),
		color = SystemColor.contentOnSurface,
		style = MaterialTheme.typography.rentLegal
	)
}

@Composable
private fun PriceDrop() {
	// A compact pill sized to its content: a down-arrow icon and the price-drop label on the badge
	// color.
	Row(
		modifier = Modifier
			.wrapContentWidth()
			.background(ComponentColor.floorPlanPriceDropBadge, MaterialTheme.shapes.medium),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(2.dp)
	) {
		Icon(
			painter = painterResource(id = R.drawable.ic_arrow_down),
			contentDescription = null,
			modifier = Modifier
				.padding(start = 8.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
				.size(10.dp),
			tint = SystemColor.surface
		)
		Text(
			text = stringResource(R.string.price_drop),
			modifier = Modifier.padding(end = 8.dp, top = 2.dp, bottom = 2.dp),
			color = SystemColor.surface,
			style = MaterialTheme.typography.rentSubheader4
		)
	}
}

/**
 * Flattens every group, the null-bedroom key included, keeping map value order.
 */
private fun Map<Int?, List<FloorPlan>>.unavailableFloorPlans() =
	values.flatMap { it.unavailableFloorPlans() }

@Composable
private fun getTotalUnitsAvailableText(count: Int): String =
	if (count == 0) {
		stringResource(R.string.no_units_available_now)
	} else {
		pluralStringResource(id = R.plurals.units_available_now, count = count, count)
	}

/**
 * Available and unavailable filters are exact complements, so every plan in a group lands in one
 * of the two lists.
 */
private fun List<FloorPlan>.availableFloorPlans() = filter { it.isAvailable }

private fun List<FloorPlan>.unavailableFloorPlans() = filter { !it.isAvailable }

@Composable
private fun FloorPlan.description(): String {
	val bedsAndBaths = bedsAndBathsText ?: ""
	val sqft = sqFtRange?.min?.toInt()?.let { ", ${stringResource(R.string.sqft_camel, it)}" } ?: ""
	return "$bedsAndBaths$sqft"
}

@Preview
@Composable
private fun FloorPlansSectionPreview() {
	AppTheme {
		FloorPlansSection(
			floorPlansData = floorPlansTestData(),
			onFloorPlanClick = {},
			expanded = remember { mutableStateOf(true) }
		)
	}
}

@Preview
@Composable
private fun UnitsListPreview() {
	AppTheme {
		UnitRow(
			unit = floorPlansTestData().floorPlans!![1]!![1].units.first(),
			onClick = {}
		)
	}
}
