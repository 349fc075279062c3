/*
 * Immutable latitude and longitude pair, parcelable so it can pass through Android bundles.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable
