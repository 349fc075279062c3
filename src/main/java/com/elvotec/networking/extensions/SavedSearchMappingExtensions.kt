package com.elvotec.networking.extensions

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.User
import com.elvotec.networking.generated.fragment.SavedSearchFragment
import com.elvotec.networking.generated.type.SavedSearchCreateInput
import com.elvotec.networking.generated.type.SavedSearchUpdateInput

/**
 * useBbox defaults to false, so no bounding box is sent unless the caller asks for one.
 */
fun savedSearchCreateInput(
    user: User,
    location: Location,
    filters: Filters?,
    sfmcDeviceId: String?,
    isImplicit: Boolean,
    notificationsPushOptedIn: Boolean,
    useBbox: Boolean = false
): SavedSearchCreateInput {
    // Email notifications need a non-blank email and a non-implicit search, so a search saved
    // without an email gets none. The device id and location type are always present, even when null, so the
    // server receives an explicit null instead of an omitted field. The first name falls back to
    // fullName when givenName is null.
    return SavedSearchCreateInput(
        zutronId = user.zid,
        email = Optional.presentIfNotNull(user.email),
        firstName = Optional.presentIfNotNull(user.givenName ?: user.fullName),
        lastName = Optional.presentIfNotNull(user.familyName),
        notificationEmail = !isImplicit && user.email.isNullOrBlank().not(),
        sfmcDeviceId = Optional.present(sfmcDeviceId),
        notificationPush = notificationsPushOptedIn,
        amenities = Optional.presentIfNotNull(filters?.amenities?.toAmenity()),
        bath = Optional.presentIfNotNull(filters?.bathrooms?.toBathFilter()),
        bed = Optional.presentIfNotNull(filters?.bedrooms?.toBedFilter()),
        locationType = Optional.present(location.type?.toLocationSearchTypes()),
        location = location.toLocationInput(useBbox),
        locationSeoPath = Optional.presentIfNotNull(location.seoPath),
        petPolicies = Optional.presentIfNotNull(filters?.pets?.toPetPolicyFilter()),
        prices = Optional.presentIfNotNull(filters?.price?.toRangeInput()),
        propertyTypes = Optional.presentIfNotNull(filters?.propertyType?.toPropertyTypeFilter()),
        squareFeet = Optional.presentIfNotNull(filters?.squareFeet?.toRangeInput())
    )
}

fun savedSearchUpdateInput(
    zid: String,
    email: String?,
    sfmcDeviceId: String?,
    id: Int,
    name: String,
    notificationEmail: Boolean,
    notificationPush: Boolean
): SavedSearchUpdateInput {
    // The notification flags are always sent, so every update overwrites both opt-ins with the
    // values passed in.
    return SavedSearchUpdateInput(
        zutronId = zid,
        savedSearchId = id,
        email = Optional.presentIfNotNull(email),
        sfmcDeviceId = Optional.presentIfNotNull(sfmcDeviceId),
        notificationPush = Optional.present(notificationPush),
        notificationEmail = Optional.present(notificationEmail),
        name = Optional.presentIfNotNull(name)
    )
}

fun SavedSearchFragment.asSavedSearch(): SavedSearch {
    // The bed and bath lists and the move-in date are not read. withDeals defaults to false and
    // propertyTypes to an empty list when absent.
    return SavedSearch(
        id = id,
        name = name,
        notificationEmail = notificationEmail,
        notificationPush = notificationPush,
        searchUrl = searchUrl,
        amenities = amenities?.asAmenities(),
        bath = bath?.asBathroom(),
        bed = bed?.asBedrooms(),
        location = location.asLocation(),
        petPolicies = petPolicies?.asPets(),
        prices = prices?.let { it.asRange() },
        propertyTypes = propertyTypes?.asPropertyTypeFilter() ?: emptyList(),
        squareFeet = squareFeet?.let { it.asRange() },
        withDeals = withDeals ?: false
    )
}

private fun SavedSearchFragment.Prices.asRange(): Range = Range(min, max)

private fun SavedSearchFragment.SquareFeet.asRange(): Range = Range(min, max)

/**
 * requireNoNulls throws IllegalArgumentException if the bbox or schoolIds list holds a null
 * element, so one malformed entry fails the whole mapping.
 */
private fun SavedSearchFragment.Location.asLocation(): Location {
    return Location(
        bbox = bbox?.requireNoNulls(),
        city = city,
        lat = lat,
        lng = lng,
        state = state,
        locationSlug = locationSlug,
        schoolDistrictId = schoolDistrictId,
        schoolIds = schoolIds?.requireNoNulls(),
        hood = hood,
        zip = zip
    )
}
