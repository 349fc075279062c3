/*
 * Builds a fixed Apollo CompiledSelection tree that describes each field the saved-search fragment
 * asks for, with its GraphQL name and type wrapper. The public __root list is the entry point. The
 * three private lists hang under the object-typed fields location, prices and squareFeet through
 * selections(), so a walk that starts at __root reaches them by nesting. Fields built without
 * selections() are leaf values. UserFragmentSelections reuses __root for each saved search.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.Amenity
import com.elvotec.networking.generated.type.BathFilter
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PetPolicyFilter
import com.elvotec.networking.generated.type.PropertyTypeFilter
import com.elvotec.networking.generated.type.Range
import com.elvotec.networking.generated.type.SavedSearchLocation

object SavedSearchFragmentSelections {
  /**
   * Declared above __root because an object's property initializers run top to bottom, and __root
   * reads this list while it is being built. Type wrappers read inside out:
   * GraphQLFloat.type.list() is [Float], so bbox may be null as a whole and each number in it may
   * also be null. schoolIds has the same shape with strings.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bbox",
      type = GraphQLFloat.type.list()
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hood",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lng",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "locationSlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "schoolDistrictId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "schoolIds",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "schoolId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * prices is a nullable Range, and min and max are each nullable, so a response can carry one
   * bound without the other. __squareFeet below has the same two fields because squareFeet is also
   * a Range. The two are still separate lists, so editing one leaves the other unchanged.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLFloat.type
    ).build(),
  )

  private val __squareFeet: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLFloat.type
    ).build(),
  )

  /**
   * The first five fields are non-null scalars, so a response that lacks any of them does not fit
   * this shape. The order of notNull() and list() decides which level is non-null:
   * Amenity.type.notNull().list() is [Amenity!], a list that may be null but whose elements may
   * not. location is the only non-null object field here, while prices and squareFeet may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationEmail",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "notificationPush",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "searchUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "bath",
      type = BathFilter.type
    ).build(),
    CompiledField.Builder(
      name = "baths",
      type = BathFilter.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "bed",
      type = BedFilter.type
    ).build(),
    CompiledField.Builder(
      name = "beds",
      type = BedFilter.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = SavedSearchLocation.type.notNull()
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "moveInDate",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "petPolicies",
      type = PetPolicyFilter.type
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = Range.type
    ).selections(__prices).build(),
    CompiledField.Builder(
      name = "propertyTypes",
      type = PropertyTypeFilter.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "squareFeet",
      type = Range.type
    ).selections(__squareFeet).build(),
    CompiledField.Builder(
      name = "withDeals",
      type = GraphQLBoolean.type
    ).build(),
  )
}
