/*
 * Writes the tour-scheduling mutation's required input variable as a nested JSON object under
 * "input" in the caller's open object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.TourScheduleMutation
import com.elvotec.networking.generated.type.adapter.ScheduleTourInput_InputAdapter

object TourScheduleMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TourScheduleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // No Optional check comes before this write, so the key appears on every call.
    ScheduleTourInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
