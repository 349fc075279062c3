/*
 * Writes the variables of LocationListingsQuery as JSON name/value pairs. input,
 * useOptimizedPhotos and sessionId are always written. sort, filters, resultsPerPage and page are
 * written only when their Optional is Present, so an absent one is omitted from the request rather
 * than sent as null.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.LocationListingsQuery
import com.elvotec.networking.generated.type.adapter.ListingSearchFiltersInput_InputAdapter
import com.elvotec.networking.generated.type.adapter.ListingSort_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.LocationInput_InputAdapter

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
object LocationListingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LocationListingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    LocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // The sort value goes through the enum adapter wrapped in nullable(), so Present(null) sends
      // "sort": null.
      ListingSort_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ListingSearchFiltersInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.resultsPerPage is Optional.Present) {
      writer.name("resultsPerPage")
      // NullableIntAdapter already accepts null, so Present(null) for resultsPerPage writes null
      // while Present(20) writes 20. page below behaves the same way.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.resultsPerPage)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.page)
    }
    // These last two are written with non-null adapters and no Present check, so every request
    // carries both of them.
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
