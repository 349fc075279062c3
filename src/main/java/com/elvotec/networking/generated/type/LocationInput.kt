/*
 * Holds a set of location criteria as one immutable value; every field is an Apollo Optional that
 * defaults to Absent, so a caller sets only the criteria it needs.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Absent differs from Optional.Present(null): Apollo leaves Absent fields out of the sent input
 * but sends an explicit null for Present(null).
 */
data class LocationInput(
    val bbox: Optional<List<Double?>?> = Optional.Absent,
    val city: Optional<String?> = Optional.Absent,
    val hood: Optional<String?> = Optional.Absent,
    val listingId: Optional<String?> = Optional.Absent,
    val lat: Optional<Double?> = Optional.Absent,
    val lng: Optional<Double?> = Optional.Absent,
    val locationSlug: Optional<String?> = Optional.Absent,
    val propertyName: Optional<String?> = Optional.Absent,
    @Deprecated(message = "AB test concluded")
    val radiusVersion: Optional<Int?> = Optional.Absent,
    val schoolDistrictId: Optional<String?> = Optional.Absent,
    val schoolIds: Optional<List<String?>?> = Optional.Absent,
    val schoolId: Optional<String?> = Optional.Absent,
    val state: Optional<String?> = Optional.Absent,
    val zip: Optional<String?> = Optional.Absent
)
