/*
 * Holds only a preview of Fee: five sample fees stacked 20 dp apart, each with no-op callbacks.
 */
package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.FeeCounter
import com.elvotec.pdp.presentation.features.TCRCalculatorFee

@Preview
@Composable
private fun FeePreview() {
    Column(
        modifier = Modifier
            .padding(20.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A plain fee with no terms, disclaimer or counter, so only the name and price row shows.
        Fee(
            TCRCalculatorFee(
                "",
                "",
                "Application Fee",
                null,
                null,
                FeeAmount(null, 50.0, 50.0),
                null,
                false,
                0
            ),
            { _, _ -> },
            { _, _, _ -> }
        )

        // Adding a terms text adds the terms link under the price row.
        Fee(
            TCRCalculatorFee(
                "",
                "",
                "Application Fee",
                null,
                "This is a sample terms",
                FeeAmount(null, 50.0, 50.0),
                null,
                false,
                0
            ),
            { _, _ -> },
            { _, _, _ -> }
        )

        // Adds a counter from 0 to 5; whether a checkbox or a counter shows depends on the fee's
        // own checks.
        Fee(
            TCRCalculatorFee(
                "",
                "",
                "Application Fee",
                null,
                "This is a sample terms",
                FeeAmount(null, 50.0, 50.0),
                FeeCounter(0, 5),
                false,
                0
            ),
            { _, _ -> },
            { _, _, _ -> }
        )

        // Selected, with a count of 2 and a disclaimer line under the price.
        Fee(
            TCRCalculatorFee(
                "",
                "",
                "Application Fee",
                listOf("Based on usage"),
                "This is a sample terms",
                FeeAmount(null, 50.0, 100.0),
                FeeCounter(0, 5),
                true,
                2
            ),
            { _, _ -> },
            { _, _, _ -> }
        )

        // Stress case: the long name wraps beside the price, and the blank first disclaimer still
        // takes a line, since Fee draws each entry.
        Fee(
            TCRCalculatorFee(
                "",
                "",
                "This is a very long name to see how it behaves in the layout",
                listOf("", "Very long disclaimer to check behavior in layout when breaking lines"),
                "This is a sample terms",
                FeeAmount(null, 5000.0, 50000.0),
                FeeCounter(0, 5),
                true,
                1
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
    }
}
