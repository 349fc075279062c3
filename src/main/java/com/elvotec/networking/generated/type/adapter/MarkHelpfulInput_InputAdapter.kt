/*
 * Serialises a MarkHelpfulInput as three required string fields, listing_id, review_id and
 * user_id, written in that order, while reading one back throws IllegalStateException.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.MarkHelpfulInput

object MarkHelpfulInput_InputAdapter : Adapter<MarkHelpfulInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkHelpfulInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkHelpfulInput,
  ) {
    // With no Optional wrappers, all three names appear in the written object on every call.
    writer.name("listing_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.listing_id)
    writer.name("review_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.review_id)
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
  }
}
