/*
 * Nullable count bounds; for example, min 0 and max 1 is selectable but not countable.
 */
package com.elvotec.domain.model

data class FeeCounter(
    val min: Int?,
    val max: Int?
) {
    fun isSelectable(): Boolean {
        if (min != null && min == 0 && (max == null || max > min)) {
            return true
        }
        return false
    }

    fun isCountable(): Boolean {
        return max == null || max > 1
    }
}
