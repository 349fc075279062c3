/*
 * A listing's video: the url is required, thumbnail and title may be null.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ListingVideo(
    val thumbUrl: String?,
    val title: String?,
    val videoUrl: String,
) : Parcelable
