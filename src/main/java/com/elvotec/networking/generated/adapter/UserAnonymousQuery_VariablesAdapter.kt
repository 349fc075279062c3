/*
 * Writes the anonymous-user query's variables as two name/value pairs into a writer already inside
 * an object: useOptimizedPhotos with BooleanAdapter and sessionId with StringAdapter, both always
 * written and both non-null.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.UserAnonymousQuery

object UserAnonymousQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UserAnonymousQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
