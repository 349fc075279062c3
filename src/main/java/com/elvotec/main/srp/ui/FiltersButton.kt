/*
 * Draws the secondary button that opens the filters, as a filter icon plus a label that includes
 * the number of active filters when there are any.
 */
package com.elvotec.main.srp.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton

/** Opens the filters; shows how many filters are set, when any is. */
@Composable
fun FiltersButton(count: Int, onFiltersClick: () -> Unit) {
    RentSecondaryButton(
        onClick = onFiltersClick,
        modifier = Modifier.height(40.dp).testTag("srp_filters_btn"),
        backgroundColorTransparent = true,
    ) {
        // The text beside the icon names the button, so the icon has no content description.
        Icon(painterResource(R.drawable.ic_filter), contentDescription = null)
        val label = stringResource(R.string.filters)
        // A count of 3 gives the label followed by "(3)". Zero or a negative count shows the label
        // alone.
        Text(if (count > 0) "$label ($count)" else label)
    }
}
