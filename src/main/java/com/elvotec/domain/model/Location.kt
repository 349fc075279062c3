/*
 * Holds an optional-field search location that can be parcelled and serialized, with checks that
 * classify it by fixed id markers and decide whether it can be saved or its box is small enough.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Location(
    val bbox: List<Double>? = null,
    val city: String? = null,
    val id: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val name: String? = null,
    val type: LocationSearchType? = null,
    val state: String? = null,
    val stateAbbr: String? = null,
    val locationSlug: String? = null,
    val propertyName: String? = null,
    val schoolDistrictId: String? = null,
    val schoolIds: List<String>? = null,
    val hood: String? = null,
    val listingId: String? = null,
    val zip: String? = null,
    val seoPath: String? = null,
    val isUpdated: Boolean = false
) : Parcelable {

    /**
     * A null id matches none of these markers, so all three checks return false.
     */
    fun isMapLocation(): Boolean = id == "MAPLOCATION"

    fun isCurrentLocation(): Boolean = id == "CURRENTLOCATION"

    fun isSavedSearchLocation(): Boolean = id == "SAVEDSEARCH"

    /**
     * Null and blank values both fail, and all three conditions must hold.
     */
    fun isSearchSavable(): Boolean = !seoPath.isNullOrBlank() && !locationSlug.isNullOrBlank() && type != null

    /**
     * The comparison is strict, so a width equal to size gives false; a null bbox or any exception
     * while measuring also gives false.
     */
    fun isBBoxUnderSize(size: Double): Boolean = try {
        bbox != null && bbox.getBBoxWidth() < size
    } catch (ex: Exception) {
        false
    }
}
