/*
 * Formats bedroom counts as localized Compose strings in full, short and abbreviated plural forms,
 * with zero reading as studio instead of a count. The nullable low/high aggregate follows the
 * bathroom version: a range, a single count, or the fallback with the beds text replaced by its
 * abbreviation.
 */
package com.elvotec.base.foundation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.domain.model.AggregatesLowHigh

@Composable
fun Int.toBedrooms() =
    if (this == 0) {
        stringResource(id = R.string.studio)
    } else {
        pluralStringResource(R.plurals.bedrooms, this, this)
    }

@Composable
fun Int.toBeds() =
    if (this == 0) {
        stringResource(id = R.string.studio)
    } else {
        pluralStringResource(R.plurals.beds, this, this)
    }

@Composable
fun Int.toBds() =
    if (this == 0) {
        stringResource(id = R.string.studio)
    } else {
        pluralStringResource(R.plurals.beds_abbreviation, this, this)
    }

@Composable
fun AggregatesLowHigh?.toBds(fallback: String? = null): String? {
    val low = this?.low
    // A high equal to low is discarded, so matching ends collapse to one value instead of a range.
    val high = this?.high.takeIf { high -> high != this?.low }
    return when {
        low != null && high != null -> {
            // With low=0 and high=2, bd_range gets the studio text and 2.
            val lowItem = if (low == 0) {
                stringResource(R.string.studio)
            } else {
                low.toString()
            }
            stringResource(id = R.string.bd_range, lowItem, high)
        }
        // Single values go through Int.toBds, so a lone 0 also renders as studio.
        low != null -> low.toBds()
        high != null -> high.toBds()
        else -> fallback?.replace(
            stringResource(id = R.string.beds),
            stringResource(id = R.string.beds_abbreviation)
        )
    }
}
