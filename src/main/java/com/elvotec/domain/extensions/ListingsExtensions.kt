/*
 * Provides map helpers for listings: padded camera bounds around listing coordinates, short price
 * labels, and conversion of GeoJSON into RentMapPolygon outlines with holes. For bounds,
 * findMaxMins finds the coordinate extremes, calculateCameraViewPoints pads them, and
 * getCenterOfArea wraps the result, with a fallback to the given location.
 */
package com.elvotec.domain.extensions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonParser
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.elvotec.domain.model.CameraViewCoordinates
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.asLatLng
import com.elvotec.domain.model.RentMapPolygon
import java.math.RoundingMode
import java.text.DecimalFormat
import org.json.JSONException
import org.json.JSONObject

/**
 * A listing without a location counts as (0, 0). An empty list yields no view points, so
 * LatLngBounds build throws and the catch returns bounds around location alone, or null.
 */
fun List<Listing>.getZoneLatLngBounds(location: Location?): LatLngBounds? {
    return try {
        getCenterOfArea(this.map { LatLng(it.location?.lat ?: 0.0, it.location?.lng ?: 0.0) }
            .toList().calculateCameraViewPoints())
    } catch(e: Exception) {
        ((location?.asLatLng())?.let {
            LatLngBounds.builder().include(it).build()
        })
    }
}

/**
 * Null prints " -- ". Values below 1,000, zero and negatives print as "$" plus the digits, e.g.
 * "$850". Larger values are scaled, e.g. 1,250 gives "$1.3k" with HALF_UP and 2,000 gives "$2k".
 */
fun Int?.getPriceText(): String {
    return this?.let {
        when {
            this in 1_000..999_999 -> this.getPriceFormatted("$#.#k", 1_000)
            this in 1_000_000..999_999_999 -> this.getPriceFormatted("$#.#m", 1_000_000)
            this in 1_000_000_000..Int.MAX_VALUE -> this.getPriceFormatted("$#.#b", 1_000_000_000)
            else -> "$$this"
        }
    } ?: " -- "
}

/**
 * Both a null receiver and a JSONException give null.
 */
fun JSONObject?.getGeoJsonParser(): GeoJsonParser? {
    return this?.let {
        try {
            GeoJsonParser(it)
        } catch (exception: JSONException) {
            null
        }
    }
}

/**
 * Each polygon of a multipolygon becomes its own entry. Other geometries are skipped, and null
 * features give an empty list.
 */
fun GeoJsonParser?.rentMapPolygons(): List<RentMapPolygon>? {
    if (this == null) return null

    val list = arrayListOf<RentMapPolygon>()
    this.features?.forEach { feature ->
        if (feature.geometry is GeoJsonMultiPolygon) {
            (feature.geometry as GeoJsonMultiPolygon).polygons.forEach { polygon ->
                list.add(polygon.createRentPolygon())
            }
        } else if (feature.geometry is GeoJsonPolygon) {
            list.add((feature.geometry as GeoJsonPolygon).createRentPolygon())
        }
    }

    return list
}

private fun Int.getPriceFormatted(pattern: String, divider: Int): String {
    val decimalFormat = DecimalFormat(pattern)
    decimalFormat.roundingMode = RoundingMode.HALF_UP
    return decimalFormat.format(this.toDouble() / divider)
}

/**
 * The first ring becomes the outer boundary and any later rings become holes.
 */
private fun GeoJsonPolygon.createRentPolygon(): RentMapPolygon {
    val subLists = this.getCoordinates()
    val outerList = subLists?.first()
    val holes = subLists?.drop(1)

    return RentMapPolygon(outerList.orEmpty(), holes.orEmpty())
}

/**
 * Returns bounds spanning every point. An empty list makes build throw, which the caller catches.
 */
private fun getCenterOfArea(points: List<LatLng>): LatLngBounds {
    var builder = LatLngBounds.builder()
    var focusPoint: LatLng
    // center region
    for (point in points) {
        focusPoint = LatLng(point.latitude, point.longitude)
        builder = builder.include(focusPoint)
    }
    return builder.build()
}

/**
 * Pads the longitude range by pctView of its span in the first two points and the latitude range
 * in the last two. With x 10..20, y 30..50 and 0.10, the result is (20, 52), (10, 28), (21, 50),
 * (9, 30).
 */
private fun List<LatLng>.calculateCameraViewPoints(pctView: Double = 0.10): List<LatLng> {
    findMaxMins(this)?.let { mins ->
        val crossAxis = mins.yMax - mins.yMin
        val mainAxis = mins.xMax - mins.xMin
        val southInterceptAllowance = crossAxis * pctView
        val northSouth = mins.yMax + southInterceptAllowance
        val southSouth = mins.yMin - southInterceptAllowance
        val eastWestAllowance = mainAxis * pctView
        val eastEast = mins.xMax + eastWestAllowance
        val westWest = mins.xMin - eastWestAllowance
        return listOf(
            LatLng(mins.xMax, northSouth),
            LatLng(mins.xMin, southSouth),
            LatLng(eastEast, mins.yMax),
            LatLng(westWest, mins.yMin)
        )
    }

    return emptyList()
}

/**
 * Returns null for an empty list. Otherwise the first point seeds the result, and each later point
 * widens the y fields by longitude and the x fields by latitude.
 */
private fun findMaxMins(points: List<LatLng>): CameraViewCoordinates? {
    var coordinateBuilder: CameraViewCoordinates? = null
    for (point in points) {
        coordinateBuilder = coordinateBuilder?.copy(
            yMax = if (point.longitude > (coordinateBuilder?.yMax ?: point.longitude)) {
                point.longitude
            } else {
                coordinateBuilder?.yMax ?: point.longitude
            },
            yMin = if (point.longitude < (coordinateBuilder?.yMin ?: point.longitude)) {
                point.longitude
            } else {
                coordinateBuilder?.yMin ?: point.longitude
            },
            xMax = if (point.latitude > (coordinateBuilder?.xMax ?: point.latitude)) {
                point.latitude
            } else {
                coordinateBuilder?.xMax ?: point.latitude
            },
            xMin = if (point.latitude < (coordinateBuilder?.xMin ?: point.latitude)) {
                point.latitude
            } else {
                coordinateBuilder?.xMin ?: point.latitude
            },
        ) ?: CameraViewCoordinates(
            point.longitude,
            point.longitude,
            point.latitude,
            point.latitude
        )
    }
    return coordinateBuilder
}
