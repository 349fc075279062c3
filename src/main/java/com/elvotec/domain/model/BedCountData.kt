package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Price range of the units with the given bed count.
 */
@Parcelize
@Serializable
data class BedCountData(
    val beds: Int?,
    val prices: AggregatesLowHigh?,
) : Parcelable
