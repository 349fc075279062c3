/*
 * Builds the minimum square-footage filter as a dropdown inside the shared Filter section. The
 * options are a fixed list, and the pick is reported as the raw number, with 0 meaning no minimum.
 */
package com.elvotec.main.srp.ui.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDropdown

/**
 * The menu shows the options in this order, with "no minimum" first.
 */
private val SQUARE_FEET = listOf(0, 500, 750, 1000, 1250, 1500, 2000, 2500)

/** The minimum square feet, chosen from a menu; 0 means no minimum. */
@Composable
fun ColumnScope.SquareFeetFilter(value: Int, onSquareFeetChanged: (Int) -> Unit) {
    Filter(title = stringResource(R.string.min_square_feet)) {
        // A composable lambda, because stringResource only works during composition. For example,
        // 750 is formatted through sqft_plus with 750 as its argument.
        val label = @Composable { sqft: Int -> if (sqft == 0) stringResource(R.string.no_min) else stringResource(R.string.sqft_plus, sqft) }
        // Each click closes the menu first and then reports the chosen value.
        RentDropdown(selectedValue = label(value), label = "", modifier = Modifier.testTag("filters_min_sqft")) { collapse ->
            SQUARE_FEET.forEach { sqft ->
                DropdownMenuItem(
                    text = { Text(label(sqft)) },
                    onClick = {
                        collapse()
                        onSquareFeetChanged(sqft)
                    },
                )
            }
        }
    }
}
