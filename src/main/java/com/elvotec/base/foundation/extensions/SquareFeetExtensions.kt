package com.elvotec.base.foundation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.domain.model.Range
import java.text.NumberFormat
import java.util.Locale

/**
 * Rounds to the nearest whole foot and groups with US commas whatever the device locale: 1119.6
 * gives "1,120".
 */
private fun Double.groupedSqft(): String =
    NumberFormat.getIntegerInstance(Locale.US).format(Math.round(this))

/**
 * "520 - 1,120 Sq Ft" for a range, "520 Sq Ft" for one bound or equal bounds; without a positive
 * bound the given fallback (null by default).
 */
@Composable
fun Range?.toSqft(fallback: String? = null): String? {
    // Zero, negative and null bounds all count as missing.
    val min = this?.min?.takeIf { it > 0.0 }
    val max = this?.max?.takeIf { it > 0.0 }
    return when {
        // The comparison uses unrounded values. Equal or reversed bounds show only min: 900..700
        // gives "900 Sq Ft". 520.2..520.4 still gives "520 - 520 Sq Ft".
        min != null && max != null && max > min ->
            stringResource(R.string.sqft_range_camel, min.groupedSqft(), max.groupedSqft())
        min != null -> stringResource(R.string.sqft_camel, min.groupedSqft())
        max != null -> stringResource(R.string.sqft_camel, max.groupedSqft())
        else -> fallback
    }
}

/** "1,120 Sq Ft". */
@Composable
fun Double.toSqft(): String = stringResource(R.string.sqft_camel, groupedSqft())

/** "1,120 Sq Ft". */
@Composable
fun Int.toSqft(): String = toDouble().toSqft()
