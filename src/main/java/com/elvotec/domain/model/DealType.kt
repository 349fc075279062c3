/*
 * Pairs optional text with an optional DealTypeKind, and can be both parcelled and serialized with
 * kotlinx.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DealType(
    val text: String?,
    val kind: DealTypeKind?
) : Parcelable
