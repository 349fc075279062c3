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
    // active needs a non-blank email and a non-implicit search, so a search saved without an email
    // is created inactive. device_id and location are always present, even when null, so the
    // server receives an explicit null instead of an omitted field. The first name falls back to
    // fullName when givenName is null.
    return SavedSearchCreateInput(
        zid = user.zid,
        email = Optional.presentIfNotNull(user.email),
        firstName = Optional.presentIfNotNull(user.givenName ?: user.fullName),
        lastName = Optional.presentIfNotNull(user.familyName),
        active = !isImplicit && user.email.isNullOrBlank().not(),
        device_id = Optional.present(sfmcDeviceId),
        notifications_push_opted_in = notificationsPushOptedIn,
        amenities = Optional.presentIfNotNull(filters?.amenities?.let(::toAmenity)),
        bathrooms = Optional.presentIfNotNull(filters?.bathrooms?.let(::toBathFilter)),
        bedrooms = Optional.presentIfNotNull(filters?.bedrooms?.let(::toBedFilter)),
        location = Optional.present(location.type?.toLocationSearchTypes()),
        locationInput = location.toLocationInput(useBbox),
        locationSlug = Optional.presentIfNotNull(location.seoPath),
        petPolicies = Optional.presentIfNotNull(filters?.pets?.let(::toPetPolicyFilter)),
        price = Optional.presentIfNotNull(filters?.price?.let(::toRangeInput)),
        propertyTypes = Optional.presentIfNotNull(filters?.propertyType?.let(::toPropertyTypeFilter)),
        squareFeet = Optional.presentIfNotNull(filters?.squareFeet?.let(::toRangeInput))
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
        zid = zid,
        id = id,
        email = Optional.presentIfNotNull(email),
        device_id = Optional.presentIfNotNull(sfmcDeviceId),
        notifications_push_opted_in = Optional.present(notificationPush),
        notifications_email_opted_in = Optional.present(notificationEmail),
        name = Optional.presentIfNotNull(name)
    )
}

fun SavedSearchFragment.asSavedSearch(): SavedSearch {
    // The unnamed null arguments fill positional slots between the named ones, so their meaning
    // depends on the parameter order of SavedSearch. withDeals defaults to false and propertyTypes
    // to an empty list when absent.
    return SavedSearch(
        id = id,
        name = name,
        notificationEmail = notificationEmail,
        notificationPush = notificationPush,
        searchUrl = searchUrl,
        amenities = amenities?.let { asAmenities(it) },
        bathrooms = bath?.let { asBathroom(it) },
        null,
        bedrooms = bed?.let { asBedrooms(it) },
        null,
        location = location.asLocation(),
        null,
        pets = petPolicies?.let { asPets(it) },
        price = prices?.let { it.asRange() },
        propertyTypes = propertyTypes?.let { asPropertyTypeFilter(it) } ?: emptyList(),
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
