/*
 * Writes the lead-submission mutation's variables into an open JSON object. Its single variable,
 * input, is an optional, nullable object, so it may be skipped, written as null, or written as a
 * nested object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.LeadSubmissionMutation
import com.elvotec.networking.generated.type.adapter.LeadSubmissionInput_InputAdapter

object LeadSubmissionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LeadSubmissionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent skips both the key and the value; withDefaultValues is not used.
    if (value.input is Optional.Present) {
      writer.name("input")
      LeadSubmissionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
