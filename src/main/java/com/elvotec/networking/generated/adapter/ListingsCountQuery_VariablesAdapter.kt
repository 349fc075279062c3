/*
 * Writes the variables of ListingsCountQuery as JSON name/value pairs. location is always written,
 * and filters is written only when the caller supplied it.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.ListingsCountQuery
import com.elvotec.networking.generated.type.adapter.ListingSearchFiltersInput_InputAdapter
import com.elvotec.networking.generated.type.adapter.LocationInput_InputAdapter

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
object ListingsCountQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ListingsCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("location")
    LocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    // Optional.Absent leaves filters out of the request entirely, while Optional.Present(null)
    // writes an explicit null through nullable().
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ListingSearchFiltersInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
  }
}
