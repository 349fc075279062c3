/*
 * Holds a tour URL and optional name, parcelable for Android and serializable through
 * kotlinx.serialization.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ListingHDTour(val url: String, val name: String?) : Parcelable
