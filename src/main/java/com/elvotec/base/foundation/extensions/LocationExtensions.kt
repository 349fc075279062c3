/*
 * Turns a domain location into a map coordinate, giving null when the location, its lat or its lng
 * is null.
 */
package com.elvotec.base.foundation.extensions

import com.google.android.gms.maps.model.LatLng
import com.elvotec.domain.model.Location

fun Location?.asLatLng(): LatLng? = this?.let {
    if (it.lng != null && it.lat != null) {
        LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
    } else null
}
