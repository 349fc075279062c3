/*
 * Bundles a date field's label, starting date, format pattern and which dates can be picked.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.SelectableDates
import java.time.LocalDate

data class RentDateFieldOptions(
    val leadingLabel: Int,
    val initialDate: LocalDate,
    val dateFormat: String,
    val selectableDates: SelectableDates
)
