/*
 * Converts the JSON response of the review listing mutation to and from Kotlin objects. Data
 * handles the top-level object and passes the "reviewListing" value to ReviewListing. That call is
 * wrapped by obj(), which adds the object brackets, and by nullable(), so a JSON null gives a null
 * field. ReviewListing reads a required boolean and an optional message, and each toJson writes
 * the names in the same order as RESPONSE_NAMES.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ReviewListingMutation

public object ReviewListingMutation_ResponseAdapter {
  public object Data : Adapter<ReviewListingMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reviewListing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewListingMutation.Data {
      var _reviewListing: ReviewListingMutation.ReviewListing? = null
      while (true) {
        // Each known name maps to its index in RESPONSE_NAMES, and any other result ends the loop;
        // a repeated name simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reviewListing = ReviewListing.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If "reviewListing" never appears, the field stays null rather than failing.
      return ReviewListingMutation.Data(
        reviewListing = _reviewListing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewListingMutation.Data,
    ) {
      writer.name("reviewListing")
      ReviewListing.obj().nullable().toJson(writer, customScalarAdapters,
          value.reviewListing)
    }
  }

  public object ReviewListing : Adapter<ReviewListingMutation.ReviewListing> {
    public val RESPONSE_NAMES: List<String> = listOf("success", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewListingMutation.ReviewListing {
      var _success: Boolean? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // "success" is required, so when it is absent the !! throws a NullPointerException, while a
      // missing "message" stays null; for example, {"success":true} gives success=true and
      // message=null.
      return ReviewListingMutation.ReviewListing(
        success = _success!!,
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewListingMutation.ReviewListing,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
