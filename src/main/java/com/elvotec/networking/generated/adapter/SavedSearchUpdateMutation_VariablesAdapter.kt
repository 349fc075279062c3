/*
 * Writes the update mutation's variables, where input is an Optional. An absent value leaves the
 * "input" key out entirely, while a present one, even a present null, is written. The
 * nullable().present() chain unwraps Optional.Present and then writes either JSON null or the
 * input object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.SavedSearchUpdateMutation
import com.elvotec.networking.generated.type.adapter.SavedSearchUpdateInput_InputAdapter

/**
 * @see com.elvotec.networking.generated.SavedSearchUpdateMutation
 */
public object SavedSearchUpdateMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SavedSearchUpdateMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if(value.input is Optional.Present) {
      writer.name("input")
      SavedSearchUpdateInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
