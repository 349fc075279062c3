/*
 * Shows a titled bathroom-count filter as a row of equal-width toggle buttons, one per Bathrooms
 * entry in declaration order. The selection comes in as a nullable value and every change goes out
 * through the callback, so the caller owns the state.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.domain.model.Bathrooms

@Composable
fun ColumnScope.BathroomFilter(bathroom: Bathrooms?, onBathroomValueChanged: (Bathrooms?) -> Unit) {
    Filter(
        title = stringResource(R.string.bathrooms)
    ) {
        BathroomSelector(bathrooms = bathroom, onBathroomValueChanged = onBathroomValueChanged)
    }
}

@Composable
private fun BathroomSelector(
    bathrooms: Bathrooms?,
    onBathroomValueChanged: (Bathrooms?) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Bathrooms.entries.forEach { bathroomOption ->
            val isSelected = bathrooms == bathroomOption
            // The click lambda is remembered per option and keyed on selection and callback, so it
            // is rebuilt whenever either changes and never toggles from stale state.
            RentSelectableButton(
                modifier = Modifier.weight(1f),
                isSelected = isSelected,
                text = bathroomOption.getText(),
                onClick = remember(onBathroomValueChanged, isSelected, bathroomOption) {
                    {
                        // Tapping the already selected option clears the selection
                        onBathroomValueChanged.invoke(if (isSelected) null else bathroomOption)
                    }
                }
            )
        }
    }
}

@Composable
private fun Bathrooms.getText(): String {
    // The when covers every enum entry without else, so a new entry fails compilation here until
    // it gets a label.
    return when (this) {
        Bathrooms.ONE_BATHROOM -> stringResource(id = R.string.one)
        Bathrooms.TWO_BATHROOM -> stringResource(id = R.string.two)
        Bathrooms.THREE_OR_MORE_BATHROOMS -> stringResource(id = R.string.three_plus)
    }
}
