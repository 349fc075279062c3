package com.elvotec.domain.model

/**
 * The extremes of a set of map points: x from latitude and y from longitude.
 */
data class CameraViewCoordinates(
    val yMax: Double,
    val yMin: Double,
    val xMax: Double,
    val xMin: Double,
)
