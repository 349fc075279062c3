/*
 * Renders the pet-policy filter as a titled Filter section with a grid of toggle buttons, one per
 * Pets value. The caller owns the selection: it passes the current value in as pets and gets each
 * change back through onSelectValue. Each button compares its own value with pets to decide
 * whether it is highlighted and what a click sends.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.utils.getPetsTestTag
import com.elvotec.domain.model.Pets

@Composable
fun ColumnScope.PetsFilter(pets: Pets?, onSelectValue: (Pets?) -> Unit) {
    Filter(
        title = stringResource(R.string.pet_policy)
    ) {
        PetsSelector(pets = pets, onSelectValue = onSelectValue)
    }
}

@Composable
private fun PetsSelector(pets: Pets?, onSelectValue: (Pets?) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each row reads both i and i + 1, so Pets needs an even number of values. With the four
        // shown, the rows are CATS_OK/DOGS_OK and CATS_AND_DOGS_OK/NO_PETS.
        for (i in Pets.values().indices step 2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                PetButton(
                    pets = pets,
                    currentPets = Pets.values()[i],
                    onSelectValue = onSelectValue
                )
                PetButton(
                    pets = pets,
                    currentPets = Pets.values()[i + 1],
                    onSelectValue = onSelectValue
                )
            }
        }
    }
}

@Composable
private fun RowScope.PetButton(
    pets: Pets?,
    currentPets: Pets, onSelectValue: (Pets?) -> Unit
) {
    // isSelected is a remember key, so the lambda is rebuilt when the selection changes and never
    // sends a stale choice.
    val isSelected = pets == currentPets
    // Clicking the already selected option clears the selection.
    val clickAction = remember(onSelectValue, isSelected, currentPets) {
        { onSelectValue(if (isSelected) null else currentPets) }
    }
    // weight(1F) on both buttons gives each one half of the row.
    RentSelectableButton(
        modifier = Modifier.weight(1F),
        isSelected = isSelected,
        text = currentPets.getText(),
        testTag = currentPets.getPetsTestTag(),
        onClick = clickAction
    )
}

/**
 * The when has no else branch, so adding a Pets value won't compile until it gets a label here.
 */
@Composable
fun Pets.getText(): String = when (this) {
    Pets.CATS_OK -> stringResource(R.string.cats_ok)
    Pets.DOGS_OK -> stringResource(R.string.dogs_ok)
    Pets.CATS_AND_DOGS_OK -> stringResource(R.string.cats_dogs_ok)
    Pets.NO_PETS -> stringResource(R.string.no_pets)
}
