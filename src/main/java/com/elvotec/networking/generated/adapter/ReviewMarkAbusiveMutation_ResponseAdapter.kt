package com.elvotec.networking.generated.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.ReviewMarkAbusiveMutation
import org.json.JSONObject

/**
 * Same shape as the other review mutations, but this response also carries a "meta" object.
 */
public object ReviewMarkAbusiveMutation_ResponseAdapter {
  public object Data : Adapter<ReviewMarkAbusiveMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reviewMarkAbusive")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkAbusiveMutation.Data {
      var _reviewMarkAbusive: ReviewMarkAbusiveMutation.ReviewMarkAbusive? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null payload is kept as null; only the inner object's required fields are enforced.
          0 -> _reviewMarkAbusive = Adapters._nullable(Adapters._obj(ReviewMarkAbusive)).fromJson(reader,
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
      Adapters._nullable(Adapters._obj(ReviewMarkAbusive)).toJson(writer, customScalarAdapters,
          value.reviewMarkAbusive)
    }
  }

  public object ReviewMarkAbusive : Adapter<ReviewMarkAbusiveMutation.ReviewMarkAbusive> {
    /**
     * Index positions here drive the when below: 0 is message, 1 is meta, 2 is success.
     */
    public val RESPONSE_NAMES: List<String> = listOf("message", "meta", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReviewMarkAbusiveMutation.ReviewMarkAbusive {
      var _message: String? = null
      var _meta: JSONObject? = null
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // "meta" is decoded by the custom RentGeoJSONAdapter into a JSONObject, wrapped so that
          // JSON null stays null.
          1 -> _meta = Adapters._nullable(RentGeoJSONAdapter).fromJson(reader, customScalarAdapters)
          2 -> _success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      // The same custom adapter writes meta back, so both directions stay symmetric for this
      // scalar.
      Adapters._nullable(RentGeoJSONAdapter).toJson(writer, customScalarAdapters, value.meta)
      writer.name("success")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
