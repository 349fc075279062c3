/*
 * Turns bathroom counts into localized Compose strings. The enum maps to a number that feeds the
 * plural "baths" resource. A nullable low/high aggregate becomes a range, a single value, or the
 * fallback text with "baths" swapped for its abbreviation.
 */
package com.elvotec.base.foundation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.domain.model.AggregatesLowHigh
import com.elvotec.domain.model.Bathrooms

@Composable
fun Bathrooms.toBaths(): String {
    val count = when (this) {
        Bathrooms.ONE_BATHROOM -> 1
        Bathrooms.TWO_BATHROOM -> 2
        // The open-ended case is passed as the count 3; nothing in this code adds "or more".
        Bathrooms.THREE_OR_MORE_BATHROOMS -> 3
    }
    return count.toBaths()
}

@Composable
fun Int.toBaths() = pluralStringResource(R.plurals.baths, this, this)

@Composable
fun Int.toBa() = stringResource(R.string.ba, this)

@Composable
fun AggregatesLowHigh?.toBa(fallback: String? = null): String? {
    val low = this?.low
    // A high equal to low is dropped, so low=2, high=2 gives the single ba string rather than a
    // range.
    val high = this?.high.takeIf { high -> high != this?.low }
    return when {
        low != null && high != null -> stringResource(id = R.string.ba_range, low, high)
        low != null -> stringResource(id = R.string.ba, low)
        // Reached only when low is null but high exists.
        high != null -> stringResource(id = R.string.ba, high)
        else -> fallback?.replace(
            stringResource(id = R.string.baths),
            stringResource(id = R.string.baths_abbreviation)
        )
    }
}
