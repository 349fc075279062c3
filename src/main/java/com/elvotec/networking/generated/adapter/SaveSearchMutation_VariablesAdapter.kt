/*
 * Writes the save-search mutation's variables as a single "input" entry, always present, whose
 * value the input-type adapter encodes as a JSON object through the obj() wrapper.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SaveSearchMutation
import com.elvotec.networking.generated.type.adapter.SavedSearchCreateInput_InputAdapter

/**
 * @see com.elvotec.networking.generated.SaveSearchMutation
 */
public object SaveSearchMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SaveSearchMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    SavedSearchCreateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
