/*
 * Writes the tour-times query variables: listingId and dates on every call, and type only when the
 * caller set it.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.TourTimesQuery
import com.elvotec.networking.generated.type.adapter.TourType_ResponseAdapter

object TourTimesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TourTimesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    writer.name("dates")
    // Each date is written by AnyAdapter according to its runtime type; an empty list still writes
    // [].
    AnyAdapter.list().toJson(writer, customScalarAdapters, value.dates)
    // Absent omits the key; Present writes the value through TourType_ResponseAdapter.
    if (value.type is Optional.Present) {
      writer.name("type")
      TourType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
