/*
 * Converts location data between the domain model and the generated GraphQL types for location
 * search. toLocationInput turns a Location into request input and picks the fields by search type.
 * asLocation does the reverse for a search result fragment. The two enum mappers cover the same
 * ten named types, so those round-trip unchanged, and any other value falls to an unknown case.
 */
package com.elvotec.networking.extensions

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.LocationSearchType
import com.elvotec.networking.generated.LocationSearchQuery
import com.elvotec.networking.generated.fragment.LocationSearchFragment
import com.elvotec.networking.generated.type.LocationInput
import com.elvotec.networking.generated.type.LocationSearchTypes

/**
 * Fields left Optional.absent() are left out of the request rather than sent as null, and
 * presentIfNotNull drops any null field. bbox is sent only when useBbox is true and the location
 * has one. A type not listed here, such as STATE, sends city, state and coordinates
 * unconditionally.
 */
fun Location.toLocationInput(useBbox: Boolean): LocationInput =
    when (type) {
        // CITY sends city and state but never coordinates.
        LocationSearchType.CITY -> LocationInput(
            bbox = if (useBbox) Optional.presentIfNotNull(bbox) else Optional.absent(),
            city = city.let { Optional.presentIfNotNull(it) },
            locationSlug = Optional.presentIfNotNull(locationSlug),
            state = Optional.presentIfNotNull(state),
        )
        // ZIP sends the location's id as the zip value. It includes lat and lng only for the
        // current location.
        LocationSearchType.ZIP -> LocationInput(
            bbox = if (useBbox) Optional.presentIfNotNull(bbox) else Optional.absent(),
            lat = if (isCurrentLocation()) Optional.presentIfNotNull(lat) else Optional.absent(),
            lng = if (isCurrentLocation()) Optional.presentIfNotNull(lng) else Optional.absent(),
            locationSlug = Optional.presentIfNotNull(locationSlug),
            zip = Optional.presentIfNotNull(id),
        )
        // These types send the slug, plus coordinates only for the current location. City and
        // state are never sent for them.
        LocationSearchType.COLLEGE,
        LocationSearchType.HOOD,
        LocationSearchType.MILITARY,
        LocationSearchType.SCHOOL,
        LocationSearchType.POI,
        LocationSearchType.DISTRICT,
        LocationSearchType.COUNTY -> LocationInput(
            bbox = if (useBbox) Optional.presentIfNotNull(bbox) else Optional.absent(),
            lat = if (isCurrentLocation()) Optional.presentIfNotNull(lat) else Optional.absent(),
            lng = if (isCurrentLocation()) Optional.presentIfNotNull(lng) else Optional.absent(),
            locationSlug = Optional.presentIfNotNull(locationSlug),
        )
        else -> LocationInput(
            bbox = if (useBbox) Optional.presentIfNotNull(bbox) else Optional.absent(),
            city = city.let { Optional.presentIfNotNull(it) },
            lat = Optional.presentIfNotNull(lat),
            lng = Optional.presentIfNotNull(lng),
            locationSlug = Optional.presentIfNotNull(locationSlug),
            state = Optional.presentIfNotNull(state),
        )
    }

/**
 * The type goes through asLocationSearchType, so a type the server adds later becomes UNKNOWN.
 */
fun LocationSearchFragment.asLocation() = Location(
    bbox = bbox,
    city = city,
    id = id,
    lat = lat,
    lng = lng,
    name = name,
    type = type.asLocationSearchType(),
    state = state,
    stateAbbr = stateAbbr,
    locationSlug = locationSlug,
    seoPath = seoPath,
)

/** LocationSearchTypes <--> LocationSearchType mappers **/
fun LocationSearchTypes.asLocationSearchType() = when (this) {
    // Any value outside these ten cases, including the generated unknown constant, maps to
    // UNKNOWN.
    LocationSearchTypes.CITY -> LocationSearchType.CITY
    LocationSearchTypes.ZIP -> LocationSearchType.ZIP
    LocationSearchTypes.COLLEGE -> LocationSearchType.COLLEGE
    LocationSearchTypes.HOOD -> LocationSearchType.HOOD
    LocationSearchTypes.MILITARY -> LocationSearchType.MILITARY
    LocationSearchTypes.SCHOOL -> LocationSearchType.SCHOOL
    LocationSearchTypes.POI -> LocationSearchType.POI
    LocationSearchTypes.DISTRICT -> LocationSearchType.DISTRICT
    LocationSearchTypes.COUNTY -> LocationSearchType.COUNTY
    LocationSearchTypes.STATE -> LocationSearchType.STATE
    else -> LocationSearchType.UNKNOWN
}

/**
 * UNKNOWN, or any type not named, maps to UNKNOWN__, so this conversion never fails for a domain
 * type.
 */
fun LocationSearchType.toLocationSearchTypes() = when (this) {
    LocationSearchType.CITY -> LocationSearchTypes.CITY
    LocationSearchType.ZIP -> LocationSearchTypes.ZIP
    LocationSearchType.COLLEGE -> LocationSearchTypes.COLLEGE
    LocationSearchType.HOOD -> LocationSearchTypes.HOOD
    LocationSearchType.MILITARY -> LocationSearchTypes.MILITARY
    LocationSearchType.SCHOOL -> LocationSearchTypes.SCHOOL
    LocationSearchType.POI -> LocationSearchTypes.POI
    LocationSearchType.DISTRICT -> LocationSearchTypes.DISTRICT
    LocationSearchType.COUNTY -> LocationSearchTypes.COUNTY
    LocationSearchType.STATE -> LocationSearchTypes.STATE
    else -> LocationSearchTypes.UNKNOWN__
}


/**
 * Keeps the order of the listings and maps each one through its listing summary fragment.
 */
fun LocationSearchQuery.PropertySearch.asProperties() = listings.map { listing -> listing.listingSummaryFragment.asListing() }
