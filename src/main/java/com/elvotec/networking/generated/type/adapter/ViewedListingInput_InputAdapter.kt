/*
 * Serializes a ViewedListingInput into GraphQL variable JSON and refuses to read one back.
 * Required fields are always written. Optional fields are written only when present.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.ViewedListingInput

// This file was automatically generated.
// Do not modify it directly: any manual changes will be lost upon code regeneration.

internal object ViewedListingInput_InputAdapter : com.apollographql.apollo.api.Adapter<ViewedListingInput> {
  /**
   * Throws whenever called, since this input type is never decoded from a response.
   */
  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): ViewedListingInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, `value`: ViewedListingInput) {
    writer.name("count")
    com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters, value.count)
    // An Absent value leaves the key out of the JSON entirely, while Present(null) writes an
    // explicit null, so the two cases produce different JSON.
    if (value.daysSinceLastViewed is com.apollographql.apollo.api.Optional.Present) {
      writer.name("daysSinceLastViewed")
      com.apollographql.apollo.api.NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.daysSinceLastViewed)
    }
    if (value.excludedListingId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("excludedListingId")
      com.apollographql.apollo.api.NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.excludedListingId)
    }
    // zutronId is not optional, so it is always written, last, using the non-null string adapter.
    writer.name("zutronId")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
  }
}
