/*
 * Writes a RangeInput's two optional bounds as fields of a JSON object that the caller has already
 * opened and will close. The type can only be written; reading one always throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.RangeInput

object RangeInput_InputAdapter : Adapter<RangeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RangeInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RangeInput,
  ) {
    // An Absent bound is left out entirely, so a range with only min writes just "min". present()
    // lets DoubleAdapter write the Double held in Optional.Present.
    if (value.min is Optional.Present) {
      writer.name("min")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.min)
    }
    if (value.max is Optional.Present) {
      writer.name("max")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.max)
    }
  }
}
