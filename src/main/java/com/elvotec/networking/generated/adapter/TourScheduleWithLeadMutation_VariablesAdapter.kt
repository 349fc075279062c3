/*
 * Writes the tour-scheduling-with-lead mutation's single required variable, input, as a nested
 * JSON object into the caller's open object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.TourScheduleWithLeadMutation
import com.elvotec.networking.generated.type.adapter.ScheduleTourWithLeadInput_InputAdapter

object TourScheduleWithLeadMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TourScheduleWithLeadMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() wraps the input adapter's field writes in their own object; withDefaultValues is not
    // passed along.
    ScheduleTourWithLeadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
