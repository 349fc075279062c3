/*
 * Writes the location-search variables into an open JSON object: queryText, useOptimizedPhotos and
 * sessionId on every call, and limit only when the caller set it.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.LocationSearchQuery

object LocationSearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LocationSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("queryText")
    StringAdapter.toJson(writer, customScalarAdapters, value.queryText)
    // The adapter is NullableIntAdapter, so Present(20) writes "limit": 20, Present(null) writes
    // "limit": null, and Absent omits the key entirely.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
