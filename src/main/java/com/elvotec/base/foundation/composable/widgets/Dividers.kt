/*
 * Draws horizontal rules in the theme's outline colour. RentDivider is a plain 1 dp line, and
 * OrSeparator puts two of them on either side of a localized "or" label in a full-width row with
 * 16 dp of space above and below.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.theme.rentBody3

/** A thin line in the outline colour between sections. */
@Composable
fun RentDivider(modifier: Modifier = Modifier) =
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = MaterialTheme.colorScheme.outline)

/** A line with "or" in the middle, between two ways of doing the same thing. */
@Composable
fun OrSeparator(modifier: Modifier = Modifier) = Row(
    modifier = modifier.fillMaxWidth().padding(vertical = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Both lines take weight 1f, so they split equally whatever width is left after the label and
    // the two 12 dp gaps, which keeps the label centred.
    RentDivider(Modifier.weight(1f))
    // The label keeps its natural width, and only the two lines stretch or shrink around it.
    Text(
        text = stringResource(R.string.or),
        style = MaterialTheme.typography.rentBody3,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // This weight must match the first line's, or the label would sit off centre.
    RentDivider(Modifier.weight(1f))
}
