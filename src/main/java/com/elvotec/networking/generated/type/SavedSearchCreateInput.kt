/*
 * Holds the values for creating a saved search as a GraphQL input object: notification flags, an
 * identifier, a location, and optional contact details and listing filters, used as an Apollo
 * operation input.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * Only notificationEmail, notificationPush, zutronId and location must be given. Every other field
 * defaults to Optional.Absent, which Apollo omits from the request, while Optional.Present(null)
 * sends an explicit null. Callers can still set both deprecated fields but get a compiler warning.
 */
data class SavedSearchCreateInput(
  @Deprecated(message = """Moving to Iterable""")
  val sfmcDeviceId: Optional<String?> = Optional.Absent,
  val notificationEmail: Boolean,
  val notificationPush: Boolean,
  @Deprecated(message = """We will construct the searchUrl from the other savedSearchCreateInput fields.""")
  val searchUrl: Optional<String?> = Optional.Absent,
  val locationSeoPath: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val zutronId: String,
  val name: Optional<String?> = Optional.Absent,
  val amenities: Optional<List<Amenity>?> = Optional.Absent,
  val bath: Optional<BathFilter?> = Optional.Absent,
  val baths: Optional<List<BathFilter>?> = Optional.Absent,
  val bed: Optional<BedFilter?> = Optional.Absent,
  val beds: Optional<List<BedFilter>?> = Optional.Absent,
  val location: LocationInput,
  val locationType: Optional<LocationSearchTypes?> = Optional.Absent,
  val moveInDate: Optional<String?> = Optional.Absent,
  val petPolicies: Optional<PetPolicyFilter?> = Optional.Absent,
  val prices: Optional<RangeInput?> = Optional.Absent,
  val propertyTypes: Optional<List<PropertyTypeFilter>?> = Optional.Absent,
  val squareFeet: Optional<RangeInput?> = Optional.Absent,
  val withDeals: Optional<Boolean?> = Optional.Absent,
  val sortByDistance: Optional<Boolean?> = Optional.Absent,
  val rentPricePreference: Optional<RentPricePreference?> = Optional.Absent,
  val currentLocationNameInput: Optional<CurrentLocationNameInput?> = Optional.Absent,
  val isNearMeSearch: Optional<Boolean?> = Optional.Absent
)
