/*
 * Holds one school's details as nullable strings, including distance and rating.
 */
package com.elvotec.domain.model

data class School(
    val districtName: String?,
    val grade: String?,
    val milesToGeoCode: String?,
    val name: String?,
    val type: String?,
    val overallRating: String?
)
