/*
 * Builds the price-range part of the filters from two dropdowns in a row. BudgetFilter wraps
 * BudgetSelector in the shared Filter section with fixed test tags. BudgetSelector is public, so
 * other screens can reuse it with their own tags. Both dropdowns are the same private
 * PriceDropdown, fed the budget's min or max value and the options offered for it.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDropdown
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.domain.model.Budget

/**
 * The two handlers receive the raw price picked, with 0 meaning no limit.
 */
@Composable
fun ColumnScope.BudgetFilter(budget: Budget, onMinPriceChanged: (Int) -> Unit, onMaxPriceChanged: (Int) -> Unit) {
    Filter(title = stringResource(R.string.price_range)) {
        BudgetSelector(budget, onMinPriceChanged, onMaxPriceChanged, "filters_min_price", "filters_max_price")
    }
}

/**
 * The minimum and maximum price side by side, each a menu of the budget's offered prices; 0 reads
 * "No Min" or "No Max".
 */
@Composable
fun BudgetSelector(
    budget: Budget,
    onMinPriceChanged: (Int) -> Unit,
    onMaxPriceChanged: (Int) -> Unit,
    minTestTag: String,
    maxTestTag: String,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The shown label comes from minValue, whether or not that value appears among minValues.
        PriceDropdown(budget.minValue, budget.minValues, stringResource(R.string.no_min), minTestTag, onMinPriceChanged)
        PriceDropdown(budget.maxValue, budget.maxValues, stringResource(R.string.no_max), maxTestTag, onMaxPriceChanged)
    }
}

/**
 * The RowScope receiver makes weight(1f) available, so the two menus split the row's width
 * equally.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.PriceDropdown(
    value: Int,
    values: List<Int>,
    noValue: String,
    testTag: String,
    onSelected: (Int) -> Unit,
) {
    // Used both for the selected value and for each item, so 0 reads as noValue everywhere. Any
    // other price, such as 1500, is shown through toCurrency.
    val label = { price: Int -> if (price == 0) noValue else price.toCurrency() }
    // The menu collapses before the pick is reported, so it is closed even if the handler
    // recomposes this row.
    RentDropdown(selectedValue = label(value), label = "", modifier = Modifier.weight(1f).testTag(testTag)) { collapse ->
        values.forEach { price ->
            DropdownMenuItem(
                text = { Text(label(price)) },
                onClick = {
                    collapse()
                    onSelected(price)
                },
            )
        }
    }
}
