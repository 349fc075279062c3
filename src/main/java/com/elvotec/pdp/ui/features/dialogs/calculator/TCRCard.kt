/*
 * Draws one collapsible card of the cost breakdown and the rows of its fees. TCRCalculatorCard
 * keeps an expanded flag and shows a header that toggles it. When the card is open, it lists
 * required, optional and ungrouped fees through Fees, which hands each one to Fee. Fee draws the
 * name, price, disclaimers and terms link, plus a checkbox or a counter where the fee allows; both
 * report through onFeeChanged, and the link reports through onShowTerms. The cost row sits under
 * everything and shows whether the card is open or closed.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.RentCounter
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Checkbox
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.domain.model.Cost
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.FeeCounter
import com.elvotec.pdp.presentation.features.TCRCalculatorCard
import com.elvotec.pdp.presentation.features.TCRCalculatorFee
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.AppTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Cards start collapsed, so a static render shows headers and cost rows only. The last two cards
 * have no cost but do have ungrouped fees, so they show the additional-fees disclaimer instead.
 */
@Preview
@Composable
private fun TCRCalculatorCardPreview() {
    Column(
        modifier = Modifier
            .padding(20.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.monthly_rent_and_fees),
                emptyList(),
                emptyList(),
                emptyList(),
                Cost(
                    "Estimated monthly total",
                    FeeAmount(null, 2369.0, 3665.0)
                )
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        // Mixes a fixed price, a terms text, a text-only amount and a counted optional pet fee;
        // these rows appear only once the card is expanded.
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.monthly_rent_and_fees),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Monthly base rent",
                        listOf("Based on 12-month lease"),
                        null,
                        FeeAmount(null, 2369.0, 3665.0),
                        null,
                        false,
                        0
                    ),
                    TCRCalculatorFee(
                        "",
                        "",
                        "Cable TV and internet services fee",
                        null,
                        "This is the terms for TV Fee",
                        FeeAmount(null, 70.0, 70.0),
                        null,
                        true,
                        0
                    ),
                    TCRCalculatorFee(
                        "",
                        "",
                        "Unit base rent",
                        listOf("Based on usage"),
                        null,
                        FeeAmount("Varies", null, null),
                        null,
                        false,
                        0
                    )
                ),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Pet rent ($50 per pet)",
                        null,
                        "This is the terms for Pet Rent",
                        FeeAmount(null, 50.0, 50.0),
                        FeeCounter(0, 2),
                        true,
                        1
                    )
                ),
                emptyList(),
                Cost(
                    "Estimated monthly total",
                    FeeAmount(null, 2369.0, 3665.0)
                )
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.additional_fees),
                emptyList(),
                emptyList(),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Business office rental",
                        listOf("Based on usage"),
                        "This is the terms for Business office rental",
                        FeeAmount(null, 25.0, 25.0),
                        null,
                        false,
                        0
                    )
                ),
                null
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.additional_fees),
                emptyList(),
                emptyList(),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Business office rental",
                        listOf("Based on usage"),
                        "This is the terms for Business office rental",
                        FeeAmount(null, 25.0, 25.0),
                        null,
                        false,
                        0
                    )
                ),
                null
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
    }
}

/**
 * The labels in the callback types are only names, since Kotlin binds function-type arguments by
 * position. Both callbacks go unchanged to Fee, whose labels call the second value selected and
 * the third count.
 */
@Composable
fun TCRCalculatorCard(
    card: TCRCalculatorCard,
    onShowTerms: (preview: String, fullDescription: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, includingNested: Boolean, childValue: Int) -> Unit,
) {
    // Saved by call position, so each call site keeps its own flag across recreation. When Loaded
    // swaps the unit, a card at the same spot keeps its open or closed state.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Card(
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A missing card name gives an empty title rather than no header.
            CardHeader(
                title = card.name.orEmpty(),
                isExpanded = isExpanded,
                onExpand = { isExpanded = !isExpanded }
            )
            // With no cost row but with ungrouped fees, a disclaimer explains those fees; it shows
            // even while the card is collapsed.
            if (card.cost == null && card.ungroupedFees.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.additional_fees_disclaimer),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.rentBody3
                )
            }
            if (isExpanded) {
                // Required and optional lists each get a heading and are skipped when empty.
                if (card.requiredFees.isNotEmpty()) {
                    Fees(
                        title = stringResource(R.string.required),
                        list = card.requiredFees,
                        onShowTerms = onShowTerms,
                        onFeeChanged = onFeeChanged
                    )
                }
                if (card.optionalFees.isNotEmpty()) {
                    Fees(
                        title = stringResource(R.string.optional_fees),
                        list = card.optionalFees,
                        onShowTerms = onShowTerms,
                        onFeeChanged = onFeeChanged
                    )
                }
                // Ungrouped fees get no heading. When there are none, a divider takes their place
                // and sets the lists apart from the cost row below.
                if (card.ungroupedFees.isNotEmpty()) {
                    Fees(
                        title = null,
                        list = card.ungroupedFees,
                        onShowTerms = onShowTerms,
                        onFeeChanged = onFeeChanged
                    )
                } else {
                    RentDivider()
                }
            }
            // The cost row sits outside the expanded block, so a closed card still shows its
            // total, or nothing when cost is null.
            card.cost?.let { Cost(it) }
        }
    }
}

/**
 * The whole row toggles the card without a ripple. The chevron's angle animates from 0 to 180
 * degrees, so it turns over when the card opens.
 */
@Composable
private fun CardHeader(
    title: String,
    isExpanded: Boolean,
    onExpand: () -> Unit
) {
    val expandArrowAngle by animateFloatAsState(
        targetValue = if (isExpanded) {
            180f
        } else {
            0f
        },
        label = ""
    )
    Row(
        modifier = Modifier.noRippleClickable(onExpand),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title keeps to one line with an ellipsis; weight(1f) leaves room for the chevron at
        // the end.
        Text(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f),
            text = title,
            lineHeight = 20.sp,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.rentH7
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = stringResource(R.string.expandable_dropdown_arrow),
            modifier = Modifier
                .size(16.dp)
                .rotate(expandArrowAngle),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

/**
 * The label falls back to the estimated-cost string when the cost has no name. The amount is
 * formatted by toCurrency, which is given the localized contact text.
 */
@Composable
private fun Cost(cost: Cost) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = cost.name ?: stringResource(id = R.string.estimated_cost),
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f),
            lineHeight = 20.sp,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentBody3
        )
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = cost.amount.toCurrency(stringResource(R.string.contact)),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.rentSubheader3
        )
    }
}

/**
 * Optional heading, then each fee in list order. Fees adds no container, so its rows join the
 * card's column and take its 16 dp spacing.
 */
@Composable
private fun Fees(
    title: String?,
    list: List<TCRCalculatorFee>,
    onShowTerms: (preview: String, fullDescription: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, includingNested: Boolean, childValue: Int) -> Unit
) {
    title?.let { feeTitle ->
        Text(
            text = feeTitle,
            lineHeight = 20.sp,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentSubheader3
        )
    }
    list.forEach { Fee(it, onShowTerms, onFeeChanged) }
}

/**
 * Renders the card class's empty instance in each mode from DarkModeProvider.
 */
@Composable
@Preview
private fun TCRCalculatorFeePreview(
    @PreviewParameter(DarkModeProvider::class) flow: StateFlow<AppTheme>
) = AppTheme(flow) {
    Column(Modifier.padding(16.dp)) {
        TCRCalculatorCard(
            card = TCRCalculatorCard.empty,
            onShowTerms = { _, _ -> },
            onFeeChanged = { _, _, _ -> },
        )
    }
}

/**
 * One fee of a card: its name and price, its disclaimers, a link to its terms, a box to add a
 * selectable fee and a counter for a fee that is counted.
 */
@Composable
internal fun Fee(
    fee: TCRCalculatorFee,
    onShowTerms: (name: String, terms: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, selected: Boolean, count: Int) -> Unit,
) {
    val context = LocalContext.current
    // The test tag carries the fee id, e.g. tcr_fee_RENT_Base rent for the preview factory's rent
    // fee, so each row can be found on its own.
    Column(
        modifier = Modifier.fillMaxWidth().semantics { testTag = "tcr_fee_${fee.id}" },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox appears only when the counter reports the fee as selectable, and never
            // for a fee without a counter. Ticking sends count 1 and unticking sends count 0.
            if (fee.counter?.isSelectable() == true) {
                Checkbox(
                    checked = fee.selected,
                    onCheckedChange = { selected -> onFeeChanged(fee, selected, if (selected) 1 else 0) },
                )
            }
            Text(
                text = fee.name,
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3,
            )
            // The price text comes from the fee itself. It has no weight, so it keeps its width
            // and a long name wraps instead.
            Text(
                text = fee.getPrice(context),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.End,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentSubheader3,
            )
        }
        // Every disclaimer entry gets its own line, blank entries included.
        fee.disclaimer?.forEach { disclaimer ->
            Text(
                text = disclaimer,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3,
            )
        }
        // Blank or missing terms give no link. The link sends the fee's name together with the
        // terms text.
        fee.terms?.takeIf { it.isNotBlank() }?.let { terms ->
            RentTextLink(
                text = stringResource(R.string.fee_terms),
                onClick = { onShowTerms(fee.name, terms) },
            )
        }
        // With no counter, the bounds default to 0 and Int.MAX_VALUE. A change keeps the current
        // selected flag and sends the new count.
        if (fee.showCounter) {
            RentCounter(
                value = fee.count,
                min = fee.counter?.min ?: 0,
                max = fee.counter?.max ?: Int.MAX_VALUE,
                onValueChange = { count -> onFeeChanged(fee, fee.selected, count) },
            )
        }
    }
}
