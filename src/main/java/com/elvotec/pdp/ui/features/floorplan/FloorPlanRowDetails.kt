/*
 * Renders one floor plan's summary as a left-aligned column with 4dp gaps: name, starting price
 * with an optional price-drop badge, beds and baths, then minimum square footage. The name and
 * price rows always appear and fall back to string resources when their data is null. The beds and
 * baths and square-footage lines are left out entirely when their data is missing, so the column's
 * height varies from plan to plan.
 */
package com.elvotec.pdp.ui.features.floorplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.PriceDropBadge
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toSqft
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.domain.model.FloorPlan

@Composable
fun FloorPlanRowDetails(
    floorPlan: FloorPlan,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // A null name shows the R.string.na resource, so this line never renders empty.
        Text(
            text = floorPlan.name ?: stringResource(R.string.na),
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Row containing the starting price and optional price-drop badge
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Main price line
            Text(
                text = floorPlan.priceRange?.min?.toCurrency(true)
                    ?: stringResource(R.string.contact_for_price),
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentH6,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f, fill = false)
            )
            // The badge sits after the price, whose weight with fill = false lets the text wrap
            // within the leftover width instead of pushing the badge out of the row; with no price
            // drop the row holds only the price.
            floorPlan.priceDrop?.let { PriceDropBadge(it) }
        }

        // Beds and baths text, shown only when not blank
        floorPlan.bedsAndBathsText?.takeIf { it.isNotBlank() }?.let { bedsAndBaths ->
            Text(
                text = bedsAndBaths,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentBody2,
                color = MaterialTheme.colorScheme.onSurface
            )
        }

        // Minimum square footage (optional)
        floorPlan.sqFtRange?.min?.toSqft()?.let { formattedSqFt ->
            Text(
                text = formattedSqFt,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentBody2,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
