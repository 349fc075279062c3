/*
 * A photo needs an id, and its caption defaults to null; it is serializable and parcelable.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Photo(
    val photoId: String,
    val caption: String? = null
) : Parcelable
