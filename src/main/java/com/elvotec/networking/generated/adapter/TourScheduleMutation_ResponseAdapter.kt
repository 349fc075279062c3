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
import com.elvotec.networking.generated.TourScheduleMutation
import org.json.JSONObject

// @generated
/**
 * Data adapter
 */
object TourScheduleMutation_ResponseAdapter {
  object Data : Adapter<TourScheduleMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("tourSchedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourScheduleMutation.Data {
      var _tourSchedule: TourScheduleMutation.TourSchedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tourSchedule = TourSchedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TourScheduleMutation.Data(
        tourSchedule = _tourSchedule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourScheduleMutation.Data
    ) {
      writer.name("tourSchedule")
      TourSchedule.obj().nullable().toJson(writer, customScalarAdapters,
          value.tourSchedule)
    }
  }

  object TourSchedule : Adapter<TourScheduleMutation.TourSchedule> {
    val RESPONSE_NAMES: List<String> = listOf("message", "meta", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourScheduleMutation.TourSchedule {
      var _message: String? = null
      var _meta: JSONObject? = null
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TourScheduleMutation.TourSchedule(
        message = _message,
        meta = _meta,
        success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourScheduleMutation.TourSchedule
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
