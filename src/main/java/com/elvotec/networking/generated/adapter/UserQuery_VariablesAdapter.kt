/*
 * Writes the user query's three required variables, zutronId, useOptimizedPhotos and sessionId, as
 * name/value pairs into the caller's open JSON object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.UserQuery

object UserQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Nothing here is wrapped in Optional, so every key is written on each call and
    // withDefaultValues changes nothing.
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
