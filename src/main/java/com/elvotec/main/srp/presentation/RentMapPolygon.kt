/*
 * Holds one map polygon as an outer coordinate ring plus inner coordinate rings.
 */
package com.elvotec.main.srp.presentation

import com.google.android.gms.maps.model.LatLng

data class RentMapPolygon(
    val outerRing: List<LatLng>,
    val insideCoords: List<List<LatLng>>,
)
