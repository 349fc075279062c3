/*
 * Integer low and high bounds, each nullable; BedCountData keeps its prices in one.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AggregatesLowHigh(
    val low: Int?,
    val high: Int?,
) : Parcelable
