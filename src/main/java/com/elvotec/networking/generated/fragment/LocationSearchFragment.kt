/*
 * Holds one location search result as an Apollo GraphQL fragment value.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment
import com.elvotec.networking.generated.type.LocationSearchTypes

/**
 * Only name and type are non-null; all other fields may be null.
 */
data class LocationSearchFragment(
  val name: String,
  val lat: Double?,
  val lng: Double?,
  val bbox: List<Double>?,
  val city: String?,
  val state: String?,
  val stateAbbr: String?,
  val id: String?,
  val type: LocationSearchTypes,
  val seoPath: String?,
  val locationSlug: String?,
) : Fragment.Data
