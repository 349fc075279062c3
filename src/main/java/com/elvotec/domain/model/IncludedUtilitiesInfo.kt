package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The utilities included in the rent.
 */
@Parcelize
data class IncludedUtilitiesInfo(
    val notes: String?,
    val utilities: List<String>?,
) : Parcelable
