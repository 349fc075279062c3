/*
 * Writes the four required fields of a tour request into an object the caller has opened. fromJson
 * always throws, because this type is only sent.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.type.ScheduleTourInput

object ScheduleTourInput_InputAdapter : Adapter<ScheduleTourInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleTourInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleTourInput,
  ) {
    writer.name("date")
    // AnyAdapter writes date according to its runtime type, so its JSON form follows whatever
    // value the caller stored; for example, a String becomes a JSON string.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
    writer.name("type")
    // type goes through TourType_ResponseAdapter.toJson, which writes the enum's rawValue as a
    // string.
    TourType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("zutronId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zutronId)
  }
}
