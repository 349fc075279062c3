package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.domain.model.Cost
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.FeeCounter
import com.elvotec.pdp.presentation.features.TCRCalculatorCard
import com.elvotec.pdp.presentation.features.TCRCalculatorFee

/**
 * Cards are stacked 20dp apart on the surface colour, so the gap between consecutive cards shows
 * in one preview. All callbacks are no-ops, so tapping or changing anything in the preview has no
 * effect.
 */
@Preview
@Composable
private fun TCRCalculatorCardPreview() {
    Column(
        modifier = Modifier
            .padding(20.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // All three fee lists are empty and only the Cost is given, so this shows the card with a
        // title and total but no fee rows.
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.monthly_rent_and_fees),
                emptyList(),
                emptyList(),
                emptyList(),
                Cost(
                    "Estimated monthly total",
                    FeeAmount(null, 2369.0, 3665.0)
                )
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        // The first list covers three amount shapes: unequal numbers with a disclaimer, equal
        // numbers with terms text and the flag true, and a "Varies" label with both numbers null.
        // The second list holds one fee with FeeCounter(0, 2) and a last argument of 1, alongside
        // the Cost.
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.monthly_rent_and_fees),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Monthly base rent",
                        listOf("Based on 12-month lease"),
                        null,
                        FeeAmount(null, 2369.0, 3665.0),
                        null,
                        false,
                        0
                    ),
                    TCRCalculatorFee(
                        "",
                        "",
                        "Cable TV and internet services fee",
                        null,
                        "This is the terms for TV Fee",
                        FeeAmount(null, 70.0, 70.0),
                        null,
                        true,
                        0
                    ),
                    TCRCalculatorFee(
                        "",
                        "",
                        "Unit base rent",
                        listOf("Based on usage"),
                        null,
                        FeeAmount("Varies", null, null),
                        null,
                        false,
                        0
                    )
                ),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Pet rent ($50 per pet)",
                        null,
                        "This is the terms for Pet Rent",
                        FeeAmount(null, 50.0, 50.0),
                        FeeCounter(0, 2),
                        true,
                        1
                    )
                ),
                emptyList(),
                Cost(
                    "Estimated monthly total",
                    FeeAmount(null, 2369.0, 3665.0)
                )
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        // Cost is null here and only the third list is filled, so this shows the card without a
        // total.
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.additional_fees),
                emptyList(),
                emptyList(),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Business office rental",
                        listOf("Based on usage"),
                        "This is the terms for Business office rental",
                        FeeAmount(null, 25.0, 25.0),
                        null,
                        false,
                        0
                    )
                ),
                null
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
        TCRCalculatorCard(
            TCRCalculatorCard(
                stringResource(id = R.string.additional_fees),
                emptyList(),
                emptyList(),
                listOf(
                    TCRCalculatorFee(
                        "",
                        "",
                        "Business office rental",
                        listOf("Based on usage"),
                        "This is the terms for Business office rental",
                        FeeAmount(null, 25.0, 25.0),
                        null,
                        false,
                        0
                    )
                ),
                null
            ),
            { _, _ -> },
            { _, _, _ -> }
        )
    }
}
