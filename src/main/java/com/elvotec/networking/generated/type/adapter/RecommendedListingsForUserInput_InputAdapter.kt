/*
 * Writes the recommended-listings input into an object the caller opens and closes: zid always,
 * and page and resultsPerPage only when given. Reading this type throws, since it is only ever
 * sent.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.RecommendedListingsForUserInput

object RecommendedListingsForUserInput_InputAdapter : Adapter<RecommendedListingsForUserInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedListingsForUserInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecommendedListingsForUserInput,
  ) {
    // zid is required and is written first through StringAdapter, with no Optional check.
    writer.name("zid")
    StringAdapter.toJson(writer, customScalarAdapters, value.zid)
    // Optional.Absent skips both the name and the value. For example, page = Present(2) with
    // resultsPerPage absent writes only "zid" and "page": 2.
    if (value.page is Optional.Present) {
      writer.name("page")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.resultsPerPage is Optional.Present) {
      writer.name("resultsPerPage")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.resultsPerPage)
    }
  }
}
