/*
 * Describes, as Apollo compiled selections, which fields a floor plan fragment reads and what
 * GraphQL type each one has, so the Apollo runtime can walk response or cache data by field name
 * without parsing the query text. Private lists hold the sub-selections for object-typed fields,
 * and the public root list links to them through selections(). Each nested list must be declared
 * above the list that uses it, because Kotlin runs the object's property initializers in
 * declaration order. A plain type such as GraphQLString.type is nullable, while notNull() and
 * list() wrap it into stricter or list types.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.AvailabilityStatus
import com.elvotec.networking.generated.type.DateTime
import com.elvotec.networking.generated.type.FloorPlanCoupon
import com.elvotec.networking.generated.type.FloorPlanUnit
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Photo
import com.elvotec.networking.generated.type.Range
import com.elvotec.networking.generated.type.SquareFeetRange

/**
 * Holds only immutable lists that are built once when the object is first accessed, so callers can
 * share them freely.
 */
public object FloorPlanFragmentSelections {
  /**
   * Gives the three Photo fields read under image3dFurnished, where only id is non-null. The
   * image3dUnfurnished, imageFloorPlan and both photos lists repeat this same shape, each attached
   * to a different parent field.
   */
  private val __image3dFurnished: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Is attached to the image3dUnfurnished field of the root, which may itself be null even though
   * id inside it is non-null.
   */
  private val __image3dUnfurnished: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Is attached to the root imageFloorPlan field, and reads the same id, caption and category trio
   * as the other Photo selections.
   */
  private val __imageFloorPlan: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applies to each element of the root photos list, whose type is a non-null list of non-null
   * Photo, so every element has these three fields.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Reads the FloorPlanCoupon of the root, where displayText must be present and both DateTime
   * bounds may be null.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "expirationDate",
      type = DateTime.type
    ).build()
  )

  /**
   * Reads price bounds as nullable GraphQLFloat values, so a range can have a min with no max.
   */
  private val __priceRange: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Reads square footage bounds as nullable GraphQLInt, unlike the Float price bounds above.
   */
  private val __sqFtRange: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "min",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "max",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Has the same shape as the root photo list but is nested under each unit, so it is a separate
   * list with a numeric suffix.
   */
  private val __photos1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Is the coupon selection for each unit and mirrors the root coupon fields.
   */
  private val __coupon1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "expirationDate",
      type = DateTime.type
    ).build()
  )

  /**
   * Describes one element of the root units list, which is itself a non-null list of non-null
   * FloorPlanUnit. Here deposit and rent are read as GraphQLString, while the root reads deposit
   * as GraphQLFloat. Its photos and coupon fields point to the suffixed lists declared just above
   * it.
   */
  private val __units: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "availabilityStatusCode",
      type = AvailabilityStatus.type
    ).build(),
    CompiledField.Builder(
      name = "dateAvailable",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "deposit",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isAvailable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "minSqft",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos1).build(),
    CompiledField.Builder(
      name = "rent",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitFloor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "coupon",
      type = FloorPlanCoupon.type
    ).selections(__coupon1).build()
  )

  /**
   * Is the only public list and is the entry point for the fragment. Its fields appear in a fixed
   * order that does not follow alphabetical order. Five fields (amenities, id, photos, coupon and
   * units) share names with nested fields but sit at a different depth, so they do not clash.
   * amenities is a non-null list of non-null strings, and units is the deepest branch, nesting two
   * levels further through photos and coupon.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amenities",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "availabilityStatusCode",
      type = AvailabilityStatus.type
    ).build(),
    CompiledField.Builder(
      name = "availabilityText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "availableCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "availableDate",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "bathCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bathText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bedCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bedsAndBathsText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bedText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deposit",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image3dFurnished",
      type = Photo.type
    ).selections(__image3dFurnished).build(),
    CompiledField.Builder(
      name = "image3dUnfurnished",
      type = Photo.type
    ).selections(__image3dUnfurnished).build(),
    CompiledField.Builder(
      name = "imageFloorPlan",
      type = Photo.type
    ).selections(__imageFloorPlan).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "coupon",
      type = FloorPlanCoupon.type
    ).selections(__coupon).build(),
    CompiledField.Builder(
      name = "halfBathText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "halfBathCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priceRange",
      type = Range.type
    ).selections(__priceRange).build(),
    CompiledField.Builder(
      name = "priceRangeText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sqFtRange",
      type = SquareFeetRange.type
    ).selections(__sqFtRange).build(),
    CompiledField.Builder(
      name = "units",
      type = FloorPlanUnit.type.notNull().list().notNull()
    ).selections(__units).build()
  )
}
