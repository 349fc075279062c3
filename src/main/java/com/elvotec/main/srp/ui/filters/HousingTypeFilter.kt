/*
 * Renders the housing-type section of a filter panel: a titled Filter holds a grid of selectable
 * buttons, two per row, built from Amenities.housingType(). A button shows as selected when its
 * amenity is in the caller's list, and a tap is reported through onSelectValue. No selection state
 * is kept here, so the caller must pass an updated list back in.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.domain.model.Amenities

@Composable
internal fun ColumnScope.HousingTypeFilter(
    amenities: List<Amenities>?,
    onSelectValue: (Amenities) -> Unit
) = Filter(
    Modifier.semantics { testTag = "Housing Type" },
    stringResource(R.string.housing_type)
) {
    HousingTypeSelector(amenities, onSelectValue)
}

@Composable
private fun HousingTypeSelector(
    selected: List<Amenities>?,
    onSelectValue: (Amenities) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val housingTypes = Amenities.housingType()

        // Two housing types per row
        for (i in housingTypes.indices step 2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                val housingType = housingTypes[i]
                // Current housing type
                HousingTypeButton(
                    Modifier.semantics {
                        // Every button gets this same tag, so tests can find them as a group but
                        // not one by one.
                        testTag = "housing_type_filter"
                    },
                    selected,
                    housingType,
                    onSelectValue
                )

                // Second housing type of the row, or a filler when there is none
                if (i + 1 < housingTypes.size) {
                    HousingTypeButton(
                        Modifier.semantics {
                            testTag = "housing_type_filter"
                        },
                        selected,
                        housingTypes[i + 1],
                        onSelectValue
                    )
                } else {
                    // The spacer fills the empty second slot, so an odd last button keeps half the
                    // row instead of stretching. For example, five types give rows of 2, 2, then 1
                    // plus the spacer.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Weight 1f gives each of a row's two slots an equal share. A null list means nothing is selected,
 * because the null result of contains fails the == true check. remember keeps one click lambda per
 * amenity and onSelectValue pair.
 */
@Composable
private fun RowScope.HousingTypeButton(
    modifier: Modifier = Modifier,
    selected: List<Amenities>?,
    amenity: Amenities,
    onSelectValue: (Amenities) -> Unit
) = RentSelectableButton(
    modifier = modifier.weight(1f),
    isSelected = (selected?.contains(amenity)) == true,
    text = amenity.getText(),
    onClick = remember(amenity, onSelectValue) {
        { onSelectValue(amenity) }
    }
)
