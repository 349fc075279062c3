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
import com.elvotec.networking.generated.TourScheduleWithLeadMutation
import org.json.JSONObject

// @generated
/**
 * Data adapter
 */
object TourScheduleWithLeadMutation_ResponseAdapter {
  object Data : Adapter<TourScheduleWithLeadMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("tourScheduleWithLead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourScheduleWithLeadMutation.Data {
      var _tourScheduleWithLead: TourScheduleWithLeadMutation.TourScheduleWithLead? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tourScheduleWithLead =
              TourScheduleWithLead.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TourScheduleWithLeadMutation.Data(
        tourScheduleWithLead = _tourScheduleWithLead
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourScheduleWithLeadMutation.Data
    ) {
      writer.name("tourScheduleWithLead")
      TourScheduleWithLead.obj().nullable().toJson(writer,
          customScalarAdapters, value.tourScheduleWithLead)
    }
  }

  object TourScheduleWithLead : Adapter<TourScheduleWithLeadMutation.TourScheduleWithLead> {
    val RESPONSE_NAMES: List<String> = listOf("message", "meta", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourScheduleWithLeadMutation.TourScheduleWithLead {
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
      return TourScheduleWithLeadMutation.TourScheduleWithLead(
        message = _message,
        meta = _meta,
        success = _success!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourScheduleWithLeadMutation.TourScheduleWithLead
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
