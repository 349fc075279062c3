/*
 * Writes the reviews input into a JSON object the caller has opened: listingId always, and limit
 * and page only when set. Reading this type throws IllegalStateException.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.ReviewsInput

object ReviewsInput_InputAdapter : Adapter<ReviewsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewsInput,
  ) {
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    // NullableIntAdapter makes Present(null) write "limit": null, while Absent writes nothing. For
    // example, limit = Present(10) with page absent gives listingId and limit only.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
  }
}
