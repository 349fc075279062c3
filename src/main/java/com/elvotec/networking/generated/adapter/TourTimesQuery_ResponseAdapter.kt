package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.TourTimesQuery

// @generated
/**
 * Data adapter
 */
object TourTimesQuery_ResponseAdapter {
  object Data : Adapter<TourTimesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourTimesQuery.Data {
      var _listing: TourTimesQuery.Listing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listing = Listing.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return TourTimesQuery.Data(
        listing = _listing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourTimesQuery.Data
    ) {
      writer.name("listing")
      Listing.obj().nullable().toJson(writer, customScalarAdapters,
          value.listing)
    }
  }

  object Listing : Adapter<TourTimesQuery.Listing> {
    val RESPONSE_NAMES: List<String> = listOf("tourTimes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourTimesQuery.Listing {
      var _tourTimes: List<TourTimesQuery.TourTime>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tourTimes = TourTime.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return TourTimesQuery.Listing(
        tourTimes = _tourTimes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourTimesQuery.Listing
    ) {
      writer.name("tourTimes")
      TourTime.obj().list().toJson(writer, customScalarAdapters,
          value.tourTimes)
    }
  }

  object TourTime : Adapter<TourTimesQuery.TourTime> {
    val RESPONSE_NAMES: List<String> = listOf("date", "times")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TourTimesQuery.TourTime {
      var _date: Any? = null
      var _times: List<Any>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _date = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _times = AnyAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return TourTimesQuery.TourTime(
        date = _date,
        times = _times
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TourTimesQuery.TourTime
    ) {
      writer.name("date")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("times")
      AnyAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.times)
    }
  }
}
