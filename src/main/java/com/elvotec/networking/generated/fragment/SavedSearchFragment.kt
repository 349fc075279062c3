/*
 * Holds one saved search as an immutable Apollo fragment value, with its required identity and
 * notification fields, optional filters, and nested location, price and area groups.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment
import com.elvotec.networking.generated.type.Amenity
import com.elvotec.networking.generated.type.BathFilter
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.PetPolicyFilter
import com.elvotec.networking.generated.type.PropertyTypeFilter

/**
 * Only the two notification flags, searchUrl, name, id and location are non-null, and bath and bed
 * appear both as a single value and as a list.
 */
data class SavedSearchFragment(
  val notificationEmail: Boolean,
  val notificationPush: Boolean,
  val searchUrl: String,
  val name: String,
  val id: Int,
  val amenities: List<Amenity>?,
  val bath: BathFilter?,
  val baths: List<BathFilter>?,
  val bed: BedFilter?,
  val beds: List<BedFilter>?,
  val location: Location,
  val moveInDate: String?,
  val petPolicies: PetPolicyFilter?,
  val prices: Prices?,
  val propertyTypes: List<PropertyTypeFilter>?,
  val squareFeet: SquareFeet?,
  val withDeals: Boolean?
) : Fragment.Data {
  /**
   * Every field is nullable, so any subset of place, coordinate or school data may be present.
   */
  data class Location(
    val bbox: List<Double>?,
    val city: String?,
    val hood: String?,
    val lat: Double?,
    val lng: Double?,
    val locationSlug: String?,
    val schoolDistrictId: String?,
    val schoolIds: List<String>?,
    val schoolId: String?,
    val state: String?,
    val zip: String?
  )

  /**
   * Either bound may be null independently of the other.
   */
  data class Prices(
    val min: Double?,
    val max: Double?
  )

  /**
   * Same nullable min and max shape as Prices.
   */
  data class SquareFeet(
    val min: Double?,
    val max: Double?
  )
}
