/*
 * Converts the JSON response of the mark-helpful mutation to and from Kotlin objects. Data passes
 * the "reviewMarkHelpful" object to ReviewMarkHelpful, which obj() brackets as a JSON object and
 * nullable() allows to be null. ReviewMarkHelpful gathers the same three fields as the abusive
 * response but lists them as success, message, meta. Both fromJson and toJson follow that order,
 * and only success must be present.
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
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.ReviewMarkHelpfulMutation
import org.json.JSONObject

public object ReviewMarkHelpfulMutation_ResponseAdapter {
  public object Data : Adapter<ReviewMarkHelpfulMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reviewMarkHelpful")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkHelpfulMutation.Data {
      var _reviewMarkHelpful: ReviewMarkHelpfulMutation.ReviewMarkHelpful? = null
      while (true) {
        // selectName returns the position of a matched name in RESPONSE_NAMES, and the loop stops
        // at any other result, leaving fields that were not seen as null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reviewMarkHelpful = ReviewMarkHelpful.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReviewMarkHelpfulMutation.Data(
        reviewMarkHelpful = _reviewMarkHelpful
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewMarkHelpfulMutation.Data,
    ) {
      writer.name("reviewMarkHelpful")
      ReviewMarkHelpful.obj().nullable().toJson(writer, customScalarAdapters,
          value.reviewMarkHelpful)
    }
  }

  public object ReviewMarkHelpful : Adapter<ReviewMarkHelpfulMutation.ReviewMarkHelpful> {
    public val RESPONSE_NAMES: List<String> = listOf("success", "message", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkHelpfulMutation.ReviewMarkHelpful {
      // These are nullable locals, so an absent key stays null until the result is built.
      var _success: Boolean? = null
      var _message: String? = null
      var _meta: JSONObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for "meta" yields null through nullable(), and any other value is
          // converted by RentGeoJSONAdapter into a JSONObject.
          2 -> _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"success":true,"meta":null} yields success=true, message=null and meta=null;
      // without "success", the !! throws a NullPointerException.
      return ReviewMarkHelpfulMutation.ReviewMarkHelpful(
        success = _success!!,
        message = _message,
        meta = _meta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewMarkHelpfulMutation.ReviewMarkHelpful,
    ) {
      // The names are written in RESPONSE_NAMES order, so reading this output back hits when
      // branches 0, 1 and 2 in turn.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
    }
  }
}
