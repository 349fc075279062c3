/*
 * Writes the phone-swap query variables into an open JSON object: listingId is always written,
 * while the input object is written only when the caller supplied one.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.PhoneSwapQuery
import com.elvotec.networking.generated.type.adapter.AttributionInput_InputAdapter

object PhoneSwapQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PhoneSwapQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    // This chain has no nullable() step, so a Present input is written as a nested non-null
    // object; an Absent input omits both key and value.
    if (value.input is Optional.Present) {
      writer.name("input")
      AttributionInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
