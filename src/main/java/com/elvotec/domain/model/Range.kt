package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A range of prices or square feet; either bound may be open (null).
 */
@Parcelize
@Serializable
data class Range(
    val min: Double? = null,
    val max: Double? = null,
) : Parcelable {
    /** Both bounds open. */
    fun isEmpty(): Boolean = min == null && max == null

    /** No bound above zero. */
    fun isEmptyOrZero(): Boolean = (min ?: 0.0) == 0.0 && (max ?: 0.0) == 0.0
}
