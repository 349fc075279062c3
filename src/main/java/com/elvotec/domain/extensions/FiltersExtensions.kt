/*
 * Turns a nullable bed filter into its position within a list of bed numbers.
 */
package com.elvotec.domain.extensions

import com.elvotec.domain.model.Beds

fun Beds?.toPage(keys: List<Int>): Int {
    val bedIndex = this.toInt()

    // FOUR_OR_MORE_BEDROOMS (4) and null (-1) give page 0. With keys [0, 2, 3], TWO_BEDROOM gives
    // 1.
    if (bedIndex !in 0..3) return 0

    return if (keys.contains(bedIndex)) {
        keys.indexOf(bedIndex)
    } else {
        0
    }
}

private fun Beds?.toInt(): Int {
    return when(this) {
        Beds.STUDIO -> 0
        Beds.ONE_BEDROOM -> 1
        Beds.TWO_BEDROOM -> 2
        Beds.THREE_BEDROOM -> 3
        Beds.FOUR_OR_MORE_BEDROOMS -> 4
        else -> -1
    }
}
