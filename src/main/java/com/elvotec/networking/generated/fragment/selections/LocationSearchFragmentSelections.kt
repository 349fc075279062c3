/*
 * Lists the flat set of scalar fields the location search fragment reads; with no nested objects,
 * it needs no private sub-lists. Only name and type are non-null, and id is a nullable ID here.
 * bbox is [Float!]: the list may be absent, but a list that is present holds no null numbers.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLID
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.LocationSearchTypes

public object LocationSearchFragmentSelections {
  /**
   * Field order follows the fragment. type is read through the LocationSearchTypes enum and must
   * always be present, while the slug and path fields may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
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
      name = "bbox",
      type = GraphQLFloat.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stateAbbr",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = LocationSearchTypes.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seoPath",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "locationSlug",
      type = GraphQLString.type
    ).build()
  )
}
