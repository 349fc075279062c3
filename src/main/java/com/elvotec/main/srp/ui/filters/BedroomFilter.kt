/*
 * Renders the bedroom section of the filters. BedroomFilter places a row of selectable buttons
 * inside a titled Filter block, with one button for each Beds entry in declaration order. The
 * caller owns the selection. Each tap reports either the tapped value or null, when that value was
 * already selected, so at most one bedroom count is active at a time.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.utils.getBedsTestTag
import com.elvotec.domain.model.Beds

@Composable
fun ColumnScope.BedroomFilter(bedrooms: Beds?, onBedroomValueChanged: (Beds?) -> Unit) {
    Filter(
        title = stringResource(id = R.string.bedrooms),
    ) {
        BedroomSelector(bedrooms, onBedroomValueChanged)
    }
}

@Composable
private fun BedroomSelector(beds: Beds?, onBedroomValueChanged: (Beds?) -> Unit) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each button has weight 1f, so the five entries split the row width equally after the
        // four 12dp gaps.
        Beds.entries.forEach { bed ->
            val selected = beds == bed
            RentSelectableButton(
                modifier = Modifier.weight(1f),
                isSelected = selected,
                text = bed.getFilterText(),
                testTag = bed.getBedsTestTag(),
                // Tapping the already selected option clears the bedroom filter
                onClick = { onBedroomValueChanged(if (selected) null else bed) }
            )
        }
    }
}

@Composable
private fun Beds.getFilterText(): String = when (this) {
    Beds.STUDIO -> stringResource(R.string.studio)
    Beds.ONE_BEDROOM -> stringResource(R.string.one)
    Beds.TWO_BEDROOM -> stringResource(R.string.two)
    Beds.THREE_BEDROOM -> stringResource(R.string.three)
    Beds.FOUR_OR_MORE_BEDROOMS -> stringResource(R.string.four_plus)
}
