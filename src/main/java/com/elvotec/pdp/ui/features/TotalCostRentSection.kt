/*
 * Shows an expandable total-cost-of-renting section. When data is present, it lays out a
 * scrollable tab row of bedroom counts bound to a horizontal pager; each page holds a monthly-cost
 * card and a one-time-cost card, and a disclaimer with a tappable info icon follows. The breakdown
 * toggles for both cards are saveable states created once in the section and handed to every page,
 * so opening a breakdown on one tab leaves it open on the others. Card rows go through
 * TotalCostsItem and TotalCostsSection, which format values with TCRValueText; that adds per-month
 * or per-year wording only to strings containing "$". When the data is null, a single
 * contact-for-details line replaces the tabs.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.pdp.presentation.features.TotalCostRentPetPolicySection
import com.elvotec.pdp.presentation.features.TotalCostRentAmenitySection
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.tooling.preview.PreviewLightDark
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.NoRippleInteractionSource
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.RentExpandText
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toBeds
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody4
import com.elvotec.base.foundation.theme.rentH4
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.pdp.presentation.features.TotalCostRentData
import com.elvotec.pdp.presentation.features.TotalCostRentDisclaimer
import com.elvotec.pdp.presentation.features.TotalCostRentMonthlyCard
import com.elvotec.pdp.presentation.features.TotalCostRentOneTimeCard
import com.elvotec.pdp.presentation.features.isDogsOrCats
import com.elvotec.pdp.presentation.features.toAmenityFee
import com.elvotec.pdp.presentation.features.toSectionTitle
import kotlinx.coroutines.launch

/**
 * The caller controls the expansion through expanded and onExpand. onDisclaimer is called with the
 * data's disclaimer object when the info icon next to the disclaimer text is tapped.
 */
@Composable
fun TotalCostRentSection(
    totalCostRentData: TotalCostRentData?,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true,
    onDisclaimer: (TotalCostRentDisclaimer) -> Unit
) {
    // The Context is read once here and passed down, because toAmenityFee and toSectionTitle
    // inside the cards take it as an argument.
    val context = LocalContext.current
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = expandableSectionHeader,
        showDivider = showDivider
    ) {
        // Both toggles live above the pager, so every page reads and writes the same two states.
        // Being saveable, they are also restored after the activity is recreated.
        val monthlyExpanded = rememberSaveable{ mutableStateOf(false) }
        val oneTimeCostsExpanded = rememberSaveable{ mutableStateOf(false) }
        Column {
            // apply brings totalCostRent, selectedBeds and disclaimer into scope. The elvis branch
            // runs only when totalCostRentData is null, because apply returns its non-null
            // receiver.
            totalCostRentData?.apply {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Tabs follow the ascending order of the map keys, so a negative key sorts
                    // first. For example, keys {2, 0, -1} become tabs [-1, 0, 2], and the -1 tab
                    // gets the "all" label from toBedTab.
                    val tabs = totalCostRent.keys.sorted().map { TCRTab(it, toBedTab(it)) }
                    // selectedBeds is used as a page position, not looked up among the keys. With
                    // 3 tabs, selectedBeds 1 opens page 1 while selectedBeds 3 falls back to page
                    // 0.
                    val initialPage = if (tabs.size > selectedBeds) selectedBeds else 0
                    // pageCount is a lambda over tabs.size, so the pager and the tab row always
                    // agree on how many pages exist.
                    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { tabs.size })

                    // The tab row and the pager share pagerState: swiping moves the selected tab
                    // and its indicator, and tapping a tab scrolls the pager.
                    PagerTabs(pagerState, tabs)

                    // Each page gets the whole data object plus its index; TotalCostRentPage maps
                    // the index back to a bedroom key through tabs.
                    HorizontalPager(
                        state = pagerState,
                    ) { page ->
                        TotalCostRentPage(
                            this@apply,
                            tabs,
                            context,
                            monthlyExpanded,
                            oneTimeCostsExpanded,
                            page
                        )
                    }
                    // The disclaimer text is always shown under the pager; whether its icon
                    // appears depends on disclaimer.isNotEmpty inside Disclaimer.
                    Disclaimer(disclaimer) {
                        onDisclaimer(disclaimer)
                    }
                }
            } ?: kotlin.run {
                // With no data, neither tabs nor cards are drawn, only this message inside the
                // expandable section.
                SectionHeaderText(text = stringResource(R.string.feature_total_cost_rent_contact_for_details))
            }
        }
    }
}

/**
 * Builds one Text whose annotated string ends with an inline slot. The "info_icon" id passed to
 * appendInlineContent must equal the key in inlineContent, or the slot stays blank.
 */
@Composable
internal fun Disclaimer(disclaimer: TotalCostRentDisclaimer, onDisclaimer: () -> Unit) {
    // The placeholder reserves a 16sp square centred on the text line, so the icon lines up with
    // the last line of the disclaimer.
    Text(
        text = buildAnnotatedString {
            append(stringResource(R.string.feature_total_cost_rent_disclaimer))
            append(" ")
            appendInlineContent(id = "info_icon", alternateText = "[icon]")
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .semantics { testTag = "total_cost_renting_disclaimer"},
        color = MaterialTheme.colorScheme.onSurface,
        lineHeight = 18.sp,
        style = MaterialTheme.typography.rentBody4,
        inlineContent = mapOf(
            "info_icon" to InlineTextContent(
                Placeholder(
                    width = 16.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // When the disclaimer is empty, no Icon is emitted and nothing is clickable, but
                // the 16sp space after the text is still reserved.
                if (disclaimer.isNotEmpty) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_information),
                        contentDescription = stringResource(R.string.feature_total_cost_rent_disclaimer_information),
                        modifier = Modifier
                            .noRippleClickable(onDisclaimer)
                            .semantics { testTag = "tcr_more_information_icon" },
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
            }
        )
    )
}

/**
 * Renders one tab per TCRTab; the selected tab and the indicator both follow
 * pagerState.currentPage.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerTabs(pagerState: PagerState, tabs: List<TCRTab>) {
    // animateScrollToPage is a suspend call, so tab clicks launch it in a scope tied to this
    // composable.
    val coroutineScope = rememberCoroutineScope()
    // The indicator indexes tabPositions by the current page. This holds because the row has
    // exactly one tab per page.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]) },
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
        },
        divider = tabRowDivider
    ) {
        // Each tab remembers its own NoRippleInteractionSource, so taps produce no ripple.
        tabs.forEachIndexed { index, title ->
            val interactionSource = remember { NoRippleInteractionSource() }
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                text = { TCRTabText(title) },
                interactionSource = interactionSource
            )
        }
    }
}

/**
 * Shows the estimated monthly total in the header. When expandedState is true, it also lists base
 * rent, insurance, amenity fee, utilities, pet rent and parking. Every optional row brings its own
 * divider, so a skipped row leaves no stray divider.
 */
@Composable
internal fun TCRMonthlyCard(
    context: Context,
    expandedState: MutableState<Boolean>,
    monthly: TotalCostRentMonthlyCard
) {
    Card(
        modifier = Modifier.padding(top = 26.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            val title = stringResource(R.string.feature_total_cost_rent_est_monthly_cost)
            // The total is shown only when base rent exists and isEmptyOrZero is false. Otherwise
            // the header reads contact-for-price, even if total holds an amount.
            val value = if (monthly.baseRent != null && !monthly.baseRent.isEmptyOrZero()) {
                monthly.total.toCurrency(
                    stringResource(R.string.feature_total_cost_rent_contact_for_price)
                )
            } else {
                stringResource(R.string.feature_total_cost_rent_contact_for_price)
            }
            CardHeader(title, value, expandedState)
            // The rows below are composed only while the toggle in CardHeader is on.
            if (expandedState.value) {
                monthly.baseRent?.let {
                    // If the formatted base rent contains "$", it is treated as an amount and
                    // wrapped in the per-month string. Otherwise the fallback text from toCurrency
                    // is shown unchanged. For example, Range(1450.0, 2800.0) gets the per-month
                    // wording.
                    val baseRent = it.toCurrency(
                        stringResource(R.string.feature_total_cost_rent_contact_for_details)
                    ).let { value ->
                        if (value.contains("$")) {
                            stringResource(
                                R.string.feature_total_cost_rent_by_month,
                                it.toCurrency(
                                    stringResource(R.string.feature_total_cost_rent_contact_for_details)
                                )
                            )
                        } else {
                            value
                        }
                    }
                    RentDivider()
                    TotalCostsItem(
                        modifier = Modifier.semantics { testTag = "Base Rent" },
                        title = stringResource(R.string.feature_total_cost_rent_base_rent),
                        value = baseRent
                    )
                }
                // Insurance is free text and is shown as-is, with no monthly suffix.
                monthly.insurance?.let {
                    RentDivider()
                    TotalCostsItem(
                        modifier = Modifier.semantics { testTag = "Renter Insurance" },
                        title = stringResource(R.string.feature_total_cost_rent_renter_insurance),
                        value = it
                    )
                }
                // The row appears whenever amenityFee.value is non-null, but the text shown comes
                // from toAmenityFee(context), not from value itself.
                monthly.amenityFee.value?.let {
                    RentDivider()
                    TotalCostsItem(
                        modifier = Modifier.semantics { testTag = "Amenity Fee" },
                        title = stringResource(R.string.feature_total_cost_rent_amenity_fee),
                        value = monthly.amenityFee.toAmenityFee(context = context)
                    )
                }

                // A null or empty utilities map hides the row. Values containing "$" get the
                // estimated-per-month wording through isEstimatedMonthly.
                monthly.utilities?.takeIf { it.isNotEmpty() }?.let {
                    RentDivider()
                    TotalCostsSection(
                        modifier = Modifier.semantics { testTag = "Utilities" },
                        title = stringResource(R.string.feature_total_cost_rent_utilities),
                        items = it,
                        isEstimatedMonthly = true
                    )
                }
                // A policy is kept when it has non-blank additionalRentText or its id passes
                // isDogsOrCats. Its title comes from toSectionTitle(context, max), and a null id
                // or title drops it. The value may be null; TotalCostsSection then shows
                // contact-for-details. associate keeps the last value for duplicate titles, and
                // the row is hidden when no entry survives.
                monthly.petPolicies.takeIf { !it.isEmpty() }?.mapNotNull {
                    if (!it.additionalRentText.isNullOrBlank() || it.id.isDogsOrCats()) {
                        it.id?.toSectionTitle(context, it.max)?.let { title -> title to it.additionalRentText }
                    } else {
                        null
                    }
                }?.associate { it }?.takeIf { it.isNotEmpty() }?.let {
                    RentDivider()
                    TotalCostsSection(
                        modifier = Modifier.semantics { testTag = "Pet Rent (per pet)" },
                        title = stringResource(R.string.feature_total_cost_rent_pet_rent),
                        items = it,
                        isMonthly = true
                    )
                }
                // Parking rows are hidden for a null or empty map; values containing "$" get
                // per-month wording.
                monthly.parking?.takeIf { it.isNotEmpty() }?.let {
                    RentDivider()
                    TotalCostsSection(
                        modifier = Modifier.semantics { testTag = "Parking Fee" },
                        title = stringResource(R.string.feature_total_cost_rent_parking_fee),
                        items = it,
                        isMonthly = true
                    )
                }
            }
        }
    }
}

/**
 * Shows the estimated one-time total in the header. The expanded breakdown always lists
 * application fee, security deposit and admin fee, followed by optional broker, pet deposit and
 * pet fee rows.
 */
@Composable
internal fun TCROneTimeCostsCard(
    context: Context,
    expandedState: MutableState<Boolean>,
    oneTimeCosts: TotalCostRentOneTimeCard
) {
    Card(
        modifier = Modifier.padding(top = 26.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The total is formatted with contact-for-details as the toCurrency fallback; unlike
            // the monthly card, nothing is checked first.
            CardHeader(
                stringResource(R.string.feature_total_cost_rent_est_one_time_fees),
                oneTimeCosts.total.toCurrency(
                    stringResource(R.string.feature_total_cost_rent_contact_for_details),
                ),
                expandedState
            )
            // The breakdown is composed only while the header toggle is on.
            if (expandedState.value) {
                RentDivider()
                // The application fee row is always present; a null fee shows the
                // contact-for-details text instead of an amount.
                TotalCostsItem(
                    modifier = Modifier.semantics { testTag = "Application Fee" },
                    title = stringResource(R.string.feature_total_cost_rent_application_fee),
                    value = oneTimeCosts.applicationFee?.let { fee ->
                        fee.toCurrency(
                            stringResource(R.string.feature_total_cost_rent_contact_for_details),
                            false,
                            true
                        )
                    } ?: stringResource(R.string.feature_total_cost_rent_contact_for_details)
                )
                RentDivider()
                // The security deposit row follows the same rule: always shown, with
                // contact-for-details when null.
                TotalCostsItem(
                    modifier = Modifier.semantics { testTag = "Security Deposit" },
                    title = stringResource(R.string.feature_total_cost_rent_security_deposit),
                    value = oneTimeCosts.securityDeposit?.let { deposit ->
                        deposit.toCurrency(
                            stringResource(R.string.feature_total_cost_rent_contact_for_details),
                            false,
                            true
                        )
                    } ?: stringResource(R.string.feature_total_cost_rent_contact_for_details)
                )
                RentDivider()
                // The admin fee row is always shown, with contact-for-details when the fee is
                // null.
                TotalCostsItem(
                    modifier = Modifier.semantics { testTag = "Admin Fee" },
                    title = stringResource(R.string.feature_total_cost_rent_admin_fee),
                    value = oneTimeCosts.adminFee?.let { deposit ->
                        deposit.toCurrency(
                            stringResource(R.string.feature_total_cost_rent_contact_for_details),
                            false,
                            true
                        )
                    } ?: stringResource(R.string.feature_total_cost_rent_contact_for_details)
                )
                // The broker fee row appears only for a positive fee; null or 0 hides it along
                // with its divider.
                oneTimeCosts.brokerFee?.takeIf { it > 0 }?.let { deposit ->
                    RentDivider()
                    TotalCostsItem(
                        modifier = Modifier.semantics { testTag = "Broker Fee" },
                        title = stringResource(R.string.feature_total_cost_rent_broker_fee),
                        value = deposit.toCurrency()
                    )
                }
                // Every policy whose id yields a title contributes, with no filter on rent. Titles
                // here come from toSectionTitle(context) without max. A missing deposit becomes
                // contact-for-details rather than dropping the entry.
                oneTimeCosts.petPolicies.takeIf { !it.isEmpty() }?.mapNotNull {
                    it.id?.toSectionTitle(context)?.let { title ->
                        it.deposit?.toCurrency()?.let { deposit -> title to deposit }
                            ?: (title to stringResource(R.string.feature_total_cost_rent_contact_for_details))
                    }
                }?.associate { it }?.takeIf { it.isNotEmpty() }?.let {
                    RentDivider()
                    TotalCostsSection(
                        modifier = Modifier.semantics { testTag = "Pet Deposit" },
                        title = stringResource(R.string.feature_total_cost_rent_pet_deposit),
                        items = it
                    )
                }
                // Pet fees repeat the deposit mapping using initialFee. For example, Range(200.0,
                // 200.0) formats through toCurrency with the contact-for-details fallback.
                oneTimeCosts.petPolicies.takeIf { !it.isEmpty() }?.mapNotNull {
                    it.id?.toSectionTitle(context)?.let { title ->
                        it.initialFee?.toCurrency(
                            stringResource(R.string.feature_total_cost_rent_contact_for_details),
                        )?.let { fee -> title to fee }
                            ?: (title to stringResource(R.string.feature_total_cost_rent_contact_for_details))
                    }
                }?.associate { it }?.takeIf { it.isNotEmpty() }?.let {
                    RentDivider()
                    TotalCostsSection(
                        modifier = Modifier.semantics { testTag = "Pet Fee" },
                        title = stringResource(R.string.feature_total_cost_rent_pet_fee),
                        items = it
                    )
                }
            }
        }
    }
}

/**
 * Stacks a centred title, the large value and a show/hide-breakdown toggle. The toggle writes to
 * the same MutableState that the owning card reads to decide whether to compose its rows.
 */
@Composable
private fun CardHeader(title: String, value: String, expanded: MutableState<Boolean>) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentSubheader2,
        )

        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 32.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.rentH4,
        )

        RentExpandText(
            modifier = Modifier.semantics { testTag = "total_cost_renting_breakdown_toggle" },
            continueReadingRes = R.string.feature_total_cost_rent_show_breakdown,
            readLessRes = R.string.feature_total_cost_rent_hide_breakdown,
            expandedState = expanded,
            color = MaterialTheme.colorScheme.tertiary,
            textStyle = MaterialTheme.typography.rentSubheader2,
            showArrow = true
        )
    }
}

/**
 * Draws a heading row, then one indented sub-row per map entry. Entries appear in the map's
 * iteration order; for maps built by associate, that is the order of the source list.
 */
@Composable
private fun TotalCostsSection(
    modifier: Modifier,
    title: String,
    items: Map<String, String?>,
    isMonthly: Boolean = false,
    isEstimatedMonthly: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No value is passed, so the heading's value defaults to "" and TotalCostsItem skips the
        // value text; the title gets the full width.
        TotalCostsItem(
            modifier = Modifier,
            title = title
        )
        // A null value is replaced by contact-for-details before formatting; any flag passed in
        // then has no effect, because that text contains no "$".
        items.forEach { (title, value) ->
            TotalCostsSubItem(
                title = title,
                value = value ?: stringResource(R.string.feature_total_cost_rent_contact_for_details),
                isMonthly = isMonthly,
                isEstimatedMonthly = isEstimatedMonthly
            )
        }
    }
}

/**
 * One title-and-value row. The value is dropped when blank, which is how section headings render
 * as a title alone.
 */
@Composable
private fun TotalCostsItem(
    modifier: Modifier,
    title: String,
    value: String = "",
    isMonthly: Boolean = false,
    isEstimatedMonthly: Boolean = false,
    isYearly: Boolean = false
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the title all the width left after the value text, which is capped at
        // 225dp.
        Text(
            modifier = modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.rentSubheader2,
        )
        if (value.isNotBlank()) {
            TCRValueText(
                value = value,
                modifier = modifier
                    .widthIn(max = 225.dp),
                isMonthly = isMonthly,
                isEstimatedMonthly = isEstimatedMonthly,
                isYearly = isYearly
            )
        }
    }
}

/**
 * An indented row for a section entry. Unlike TotalCostsItem, it always composes the value text,
 * even when blank.
 */
@Composable
private fun TotalCostsSubItem(
    title: String,
    value: String,
    isMonthly: Boolean = false,
    isEstimatedMonthly: Boolean = false,
    isYearly: Boolean = false
) {
    // The 8dp start padding sets these rows in from the heading drawn by TotalCostsSection.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.rentBody2,
        )

        TCRValueText(
            value = value,
            modifier = Modifier
                .widthIn(max = 225.dp),
            isMonthly = isMonthly,
            isEstimatedMonthly = isEstimatedMonthly,
            isYearly = isYearly
        )
    }
}

/**
 * Right-aligned value text. The first true flag in the order monthly, estimated-monthly,
 * estimated, yearly picks the wording, so monthly wins when isYearly is also set.
 */
@Composable
fun TCRValueText(
    value: String,
    modifier: Modifier = Modifier,
    isMonthly: Boolean = false,
    isEstimatedMonthly: Boolean = false,
    isEstimated: Boolean = false,
    isYearly: Boolean = false
) {
    Text(
        modifier = modifier,
        text = when {
            // Only strings containing "$" are wrapped. "$60" becomes the per-month string with
            // "$60" inside, while "Renters insurance required" passes through unchanged.
            isMonthly -> {
                if (value.contains("$")) {
                    stringResource(R.string.feature_total_cost_rent_by_month, value)
                } else {
                    value
                }
            }
            // Wraps "$" amounts in the estimated-per-month string and leaves other strings
            // unchanged.
            isEstimatedMonthly -> {
                if (value.contains("$")) {
                    stringResource(R.string.feature_total_cost_rent_est_by_month, value)
                } else {
                    value
                }
            }
            // Wraps "$" amounts in the estimated string and leaves other strings unchanged.
            isEstimated -> {
                if (value.contains("$")) {
                    stringResource(R.string.feature_total_cost_rent_est, value)
                } else {
                    value
                }
            }
            // Wraps "$" amounts in the per-year string and leaves other strings unchanged.
            isYearly -> {
                if (value.contains("$")) {
                    stringResource(R.string.feature_total_cost_rent_by_year, value)
                } else {
                    value
                }
            }
            else -> {
                value
            }
        },
        color = MaterialTheme.colorScheme.onSurface,
        lineHeight = 24.sp,
        textAlign = TextAlign.End,
        style = MaterialTheme.typography.rentBody2,
    )
}

/**
 * This is composable because the negative case reads a string resource. A negative key becomes the
 * "all" label, and any other count goes through toBeds.
 */
@Composable
private fun toBedTab(bedrooms: Int): String {
    return if (bedrooms < 0) {
        stringResource(
            R.string.feature_total_cost_rent_all
        )
    } else {
        bedrooms.toBeds()
    }
}

/**
 * Renders the monthly card already expanded in light and dark themes.
 */
@PreviewLightDark
@Composable
private fun TCRMonthlyCardPreview() {
    AppTheme {
        tcrMonthlyCardPreviewContent()
    }
}

/**
 * Renders the one-time card already expanded in light and dark themes.
 */
@PreviewLightDark
@Composable
private fun TCROneTimeCostsCardPreview() {
    AppTheme {
        tcrOneTimeCostsCardPreviewContent()
    }
}

/**
 * ExpandableSection calls this lambda with a Boolean, which is forwarded as hasToggle; the title
 * and description are fixed strings.
 */
private val expandableSectionHeader: @Composable (Boolean) -> Unit = { expanded ->
    HeaderWithDetail(
        lineOne = stringResource(R.string.feature_total_cost_rent_title),
        lineTwo = stringResource(R.string.feature_total_cost_rent_description),
        hasToggle = expanded,
    )
}

/**
 * The one-pixel-thick rule drawn under the tab row, supplied to ScrollableTabRow as its divider
 * slot.
 */
private val tabRowDivider: @Composable () -> Unit = { HorizontalDivider(thickness = 1.dp) }

/**
 * The tab label uses the subheader style; the text is computed when the tabs are built.
 */
@Composable
private fun TCRTabText(tab: TCRTab) {
    Text(text = tab.text, style = MaterialTheme.typography.rentSubheader2)
}

/**
 * The monthly and one-time cards of the bed count of the page's tab.
 */
@Composable
private fun TotalCostRentPage(
    data: TotalCostRentData,
    tabs: List<TCRTab>,
    context: Context,
    monthlyExpanded: MutableState<Boolean>,
    oneTimeCostsExpanded: MutableState<Boolean>,
    page: Int,
) {
    // The page's tab gives the bedroom key for the lookup; if the map has no entry for that key,
    // the page draws nothing.
    data.totalCostRent[tabs[page].beds]?.let { totalCostRent ->
        Column(modifier = Modifier.fillMaxWidth()) {
            TCRMonthlyCard(context, monthlyExpanded, totalCostRent.monthly)
            TCROneTimeCostsCard(context, oneTimeCostsExpanded, totalCostRent.oneTime)
        }
    }
}

/**
 * A dog policy with additional rent text, a deposit and an initial fee, so it appears in the pet
 * rent, pet deposit and pet fee rows.
 */
private val previewPetPolicy = TotalCostRentPetPolicySection(
    id = PetPolicyIds.DOGS_ALLOWED,
    additionalRentText = "\$35",
    additionalRent = 35.0,
    max = 2,
    deposit = 300.0,
    initialFee = Range(200.0, 200.0),
)

/**
 * The toggle starts true, so the breakdown is visible. A non-zero base rent makes the header show
 * the total rather than contact-for-price.
 */
@Composable
private fun tcrMonthlyCardPreviewContent() {
    TCRMonthlyCard(
        LocalContext.current,
        remember { mutableStateOf(true) },
        TotalCostRentMonthlyCard(
            total = Range(1560.0, 2900.0),
            baseRent = Range(1450.0, 2800.0),
            amenityFee = TotalCostRentAmenitySection("\$25", isMonthly = true, isYearly = false, notes = null),
            insurance = "Renters insurance required",
            utilities = mapOf("Electricity, Gas" to "\$80"),
            petPolicies = listOf(previewPetPolicy),
            parking = mapOf("Garage" to "\$60"),
        ),
    )
}

/**
 * brokerFee is null, so the broker row is hidden while the other fixed rows and both pet rows
 * render.
 */
@Composable
private fun tcrOneTimeCostsCardPreviewContent() {
    TCROneTimeCostsCard(
        LocalContext.current,
        remember { mutableStateOf(true) },
        TotalCostRentOneTimeCard(
            total = Range(1000.0, 1500.0),
            applicationFee = Range(50.0, 50.0),
            adminFee = Range(150.0, 150.0),
            securityDeposit = Range(500.0, 800.0),
            petPolicies = listOf(previewPetPolicy),
            brokerFee = null,
        ),
    )
}
