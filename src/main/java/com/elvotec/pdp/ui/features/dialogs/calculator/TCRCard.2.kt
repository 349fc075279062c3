package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.domain.model.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader3
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Cost
import com.elvotec.pdp.presentation.features.TCRCalculatorCard
import com.elvotec.pdp.presentation.features.TCRCalculatorFee
import com.elvotec.R

import kotlinx.coroutines.flow.StateFlow

@Composable
fun TCRCalculatorCard(
    card: TCRCalculatorCard,
    onShowTerms: (preview: String, fullDescription: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, includingNested: Boolean, childValue: Int) -> Unit,
) {
    // rememberSaveable keeps the expanded flag across configuration changes and saved-state
    // restore, so the card stays open after rotation. It starts collapsed.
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
            // A missing card name yields an empty title; the header still shows and remains
            // tappable.
            CardHeader(
                title = card.name.orEmpty(),
                isExpanded = isExpanded,
                onExpand = { isExpanded = !isExpanded }
            )
            // The disclaimer appears only when there is no cost row but ungrouped fees exist. It
            // shows whether or not the card is expanded.
            if (card.cost == null && card.ungroupedFees.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.additional_fees_disclaimer),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.rentBody3
                )
            }
            // Fee lists are only composed while expanded. An empty group is skipped along with its
            // heading, so no title ever appears over nothing.
            if (isExpanded) {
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
                // With no ungrouped fees, a divider takes their place at the end of the expanded
                // section, ahead of any cost row.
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
            // The cost row sits outside the expanded block, so it stays visible while collapsed.
            // It is omitted when cost is null.
            card.cost?.let { Cost(it) }
        }
    }
}

@Composable
private fun CardHeader(
    title: String,
    isExpanded: Boolean,
    onExpand: () -> Unit
) {
    // The chevron turns 180 degrees when expanded and back to 0 when collapsed, animating between
    // the two rather than jumping.
    val expandArrowAngle by animateFloatAsState(
        targetValue = if (isExpanded) {
            180f
        } else {
            0f
        },
        label = ""
    )
    // The whole header row toggles expansion, not just the icon.
    Row(
        modifier = Modifier.noRippleClickable(onExpand),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left over after the icon, keeping the chevron at
        // the end. Long names are cut to one ellipsized line.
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

@Composable
private fun Cost(cost: Cost) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With no cost name, the estimated_cost string is used as the label.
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

@Composable
private fun Fees(
    title: String?,
    list: List<TCRCalculatorFee>,
    onShowTerms: (preview: String, fullDescription: String) -> Unit,
    onFeeChanged: (fee: TCRCalculatorFee, includingNested: Boolean, childValue: Int) -> Unit
) {
    // A null title, as used for ungrouped fees, lists the fees with no heading.
    title?.let { feeTitle ->
        Text(
            text = feeTitle,
            lineHeight = 20.sp,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentSubheader3
        )
    }
    // Every fee receives the same two callbacks, so the caller identifies the fee through the
    // first callback argument.
    list.forEach { Fee(it, onShowTerms, onFeeChanged) }
}

/**
 * The preview renders once for each theme flow supplied by DarkModeProvider.
 */
@Composable
@Preview
private fun TCRCalculatorFeePreview(
    @PreviewParameter(DarkModeProvider::class) flow: StateFlow<AppTheme>
) = AppTheme(flow) {
    Column(Modifier.padding(16.dp)) {
        TCRCalculatorCard(
            card = TCRCalculatorCard(),
            onShowTerms = { _, _ -> },
            onFeeChanged = { _, _, _ -> },
        )
    }
}
