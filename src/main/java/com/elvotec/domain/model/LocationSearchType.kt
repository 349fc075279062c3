/*
 * Enumerates location search kinds; ListingsResponse parcels them by name.
 */
package com.elvotec.domain.model

enum class LocationSearchType {
    CITY, COLLEGE, HOOD, MILITARY, SCHOOL, POI, ZIP, DISTRICT, COUNTY, STATE, UNKNOWN
}
