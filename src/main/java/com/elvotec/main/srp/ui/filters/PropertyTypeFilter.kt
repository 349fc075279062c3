/*
 * Renders the property-type filter section: a titled Filter wrapping a grid of selectable buttons,
 * one per PropertyType entry, laid out two per row. No selection state is kept here. The caller
 * passes the currently selected types and receives each click through onSelectValue, so it must
 * update that list and recompose before a button shows as selected.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.domain.model.PropertyType

@Composable
fun ColumnScope.PropertyTypeFilter(
    types: List<PropertyType>?,
    onSelectValue: (PropertyType) -> Unit
) {
    Filter(
        title = stringResource(R.string.property_types),
        modifier = Modifier.semantics {
            // The test tag lets UI tests find this section by the text "Property Types".
            testTag = "Property Types"
        }
    ) {
        PropertyTypeSelector(
            selectedTypes = types,
            onSelectValue = onSelectValue
        )
    }
}

@Composable
private fun PropertyTypeSelector(
    selectedTypes: List<PropertyType>?,
    onSelectValue: (PropertyType) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Two buttons per row
        PropertyType.entries.chunked(2).forEach { types ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The exhaustive when below covers four entries, so chunked(2) yields two full
                // rows of two buttons.
                types.forEach { type ->
                    PropertyTypeButton(
                        onSelectValue = onSelectValue,
                        type = type,
                        selected = selectedTypes?.contains(type) ?: false
                    )
                }
            }
        }
    }
}

/**
 * weight(1f) splits each row evenly between its buttons. A click reports only the type, so the
 * caller decides whether to add or remove it.
 */
@Composable
private fun RowScope.PropertyTypeButton(
    onSelectValue: (PropertyType) -> Unit,
    type: PropertyType,
    selected: Boolean = false
) = RentSelectableButton(
    modifier = Modifier.weight(1f),
    onClick = { onSelectValue(type) },
    isSelected = selected,
    text = type.getText()
)

@Composable
private fun PropertyType.getText() = when (this) {
    PropertyType.APARTMENTS -> stringResource(R.string.apartments)
    PropertyType.CONDOS -> stringResource(R.string.condos)
    PropertyType.HOUSES -> stringResource(R.string.houses)
    PropertyType.TOWNHOUSES -> stringResource(R.string.townhouses)
}
