/*
 * Converts the JSON response of the mark-abusive mutation to and from Kotlin objects. Data reads
 * the "reviewMarkAbusive" object through ReviewMarkAbusive, wrapped with obj() for the object
 * brackets and nullable() so a JSON null or an absent key yields null. ReviewMarkAbusive collects
 * an optional message, an optional "meta" value held as a JSONObject and a required success flag.
 * Each toJson writes its names in RESPONSE_NAMES order, matching what fromJson accepts.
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
import com.elvotec.networking.generated.ReviewMarkAbusiveMutation
import org.json.JSONObject

public object ReviewMarkAbusiveMutation_ResponseAdapter {
  public object Data : Adapter<ReviewMarkAbusiveMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reviewMarkAbusive")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkAbusiveMutation.Data {
      var _reviewMarkAbusive: ReviewMarkAbusiveMutation.ReviewMarkAbusive? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reviewMarkAbusive = ReviewMarkAbusive.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReviewMarkAbusiveMutation.Data(
        reviewMarkAbusive = _reviewMarkAbusive
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewMarkAbusiveMutation.Data,
    ) {
      writer.name("reviewMarkAbusive")
      ReviewMarkAbusive.obj().nullable().toJson(writer, customScalarAdapters,
          value.reviewMarkAbusive)
    }
  }

  public object ReviewMarkAbusive : Adapter<ReviewMarkAbusiveMutation.ReviewMarkAbusive> {
    /**
     * The when branches below are keyed by these indexes, so reordering or inserting a name here
     * means renumbering the branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("message", "meta", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkAbusiveMutation.ReviewMarkAbusive {
      var _message: String? = null
      var _meta: JSONObject? = null
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // "meta" goes through RentGeoJSONAdapter, which yields a JSONObject, and nullable()
          // turns a JSON null into a null field.
          1 -> _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "success" makes the !! throw a NullPointerException; for example,
      // {"message":"ok","success":false} gives message="ok", meta=null and success=false.
      return ReviewMarkAbusiveMutation.ReviewMarkAbusive(
        message = _message,
        meta = _meta,
        success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReviewMarkAbusiveMutation.ReviewMarkAbusive,
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      // When meta is null, the nullable wrapper writes a JSON null for it.
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
