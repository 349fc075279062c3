/*
 * Writes the query's three variables as named JSON values: input through the generated
 * input-object adapter, then useOptimizedPhotos as a boolean and sessionId as a string.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.GetRecommendedListingsQuery
import com.elvotec.networking.generated.type.adapter.RecommendedListingsForUserInput_InputAdapter

public object GetRecommendedListingsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetRecommendedListingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only names and values are written, so the caller must already have opened the enclosing JSON
    // object and must close it afterwards.
    writer.name("input")
    RecommendedListingsForUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)

    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)

    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)

  }
}
