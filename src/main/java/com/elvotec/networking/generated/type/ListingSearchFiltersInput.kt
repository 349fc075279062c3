/*
 * Describes the filters for a listing search as one immutable value built from Apollo's Optional
 * wrappers. A field is either Optional.Absent, which is every field's default, or Optional.Present
 * holding a value or null, so leaving a filter unset is distinct from setting it to null.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.Optional

/**
 * The deprecated bath and bed take a single filter, while baths and beds take lists; both pairs
 * can be set, and using the deprecated ones draws compiler warnings. As a data class, copy(radius
 * = Optional.Present(5)) yields a new filter set with only radius changed.
 */
data class ListingSearchFiltersInput(
  val amenities: Optional<List<Amenity>?> = Optional.Absent,
  @Deprecated(message = "Please use `baths` instead")
  val bath: Optional<BathFilter?> = Optional.Absent,
  @Deprecated(message = "Please use `beds` instead")
  val bed: Optional<BedFilter?> = Optional.Absent,
  val beds: Optional<List<BedFilter>?> = Optional.Absent,
  val baths: Optional<List<BathFilter>?> = Optional.Absent,
  val excludeLeadCapListings: Optional<Boolean?> = Optional.Absent,
  val excludeCityState: Optional<String?> = Optional.Absent,
  val excludeListingIds: Optional<List<String>?> = Optional.Absent,
  val interleaving: Optional<Interleaving?> = Optional.Absent,
  val location: Optional<LocationInput?> = Optional.Absent,
  val listingId: Optional<String?> = Optional.Absent,
  val minPdpViews: Optional<Int?> = Optional.Absent,
  val moveInDate: Optional<String?> = Optional.Absent,
  val prices: Optional<RangeInput?> = Optional.Absent,
  val petPolicies: Optional<PetPolicyFilter?> = Optional.Absent,
  val propertyTypes: Optional<List<PropertyTypeFilter>?> = Optional.Absent,
  val queryText: Optional<String?> = Optional.Absent,
  val squareFeet: Optional<RangeInput?> = Optional.Absent,
  val updatedWithinLastDays: Optional<Int?> = Optional.Absent,
  val withDeals: Optional<Boolean?> = Optional.Absent,
  val withScheduleTour: Optional<Boolean?> = Optional.Absent,
  val withRoomsForRent: Optional<Boolean?> = Optional.Absent,
  val radius: Optional<Int?> = Optional.Absent
)
