/*
 * Writes the three variables of the viewed-listings query as JSON fields: the "input" object
 * through its input adapter, the boolean useOptimizedPhotos and the string sessionId.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ViewedListingsInfoQuery
import com.elvotec.networking.generated.type.adapter.ViewedListingInput_InputAdapter

public object ViewedListingsInfoQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: ViewedListingsInfoQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only names and values are written here, with no braces, so the caller must already have an
    // object open on writer.
    writer.name("input")
    ViewedListingInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)

    writer.name("useOptimizedPhotos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useOptimizedPhotos)

    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
