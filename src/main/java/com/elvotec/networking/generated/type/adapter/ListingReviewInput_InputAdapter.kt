/*
 * Serialises a ListingReviewInput field by field in a fixed order, always writing listing_id and
 * title and writing details, email, rating, status and user_id only when each is Optional.Present,
 * while fromJson always throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.ListingReviewInput

object ListingReviewInput_InputAdapter : Adapter<ListingReviewInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingReviewInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListingReviewInput,
  ) {
    // Optional fields use nullable adapters, so Present(null) sends an explicit JSON null while
    // Absent leaves the key out entirely.
    if (value.details is Optional.Present) {
      writer.name("details")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.details)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    // Required fields go through the plain StringAdapter and are written whether or not the
    // optional fields before them were skipped.
    writer.name("listing_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.listing_id)
    if (value.rating is Optional.Present) {
      writer.name("rating")
      // rating is the only integer field, so for example Present(5) writes "rating": 5.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.rating)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
    }
    // The written order follows the field names alphabetically: details, email, listing_id,
    // rating, status, title, user_id.
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
