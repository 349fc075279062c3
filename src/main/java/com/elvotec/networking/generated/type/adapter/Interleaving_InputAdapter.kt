/*
 * Serialises an Interleaving by writing listingIds every time as a string list and position only
 * when it is Present, while fromJson always throws.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.Interleaving

object Interleaving_InputAdapter : Adapter<Interleaving> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Interleaving =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Interleaving,
  ) {
    // listingIds has no Optional check, so it is written on every call, and an empty list is
    // written as [].
    writer.name("listingIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.listingIds)
    if (value.position is Optional.Present) {
      writer.name("position")
      // NullableIntAdapter makes Present(null) write an explicit JSON null, whereas Absent writes
      // nothing at all.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.position)
    }
  }
}
