/*
 * Writes the listing-fees query's only variable, listingId, as a string field into the caller's
 * open JSON object. It is required, so the key is written on every call and withDefaultValues is
 * ignored.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.elvotec.networking.generated.ListingFeesQuery

object ListingFeesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ListingFeesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("listingId")
    StringAdapter.toJson(writer, customScalarAdapters, value.listingId)
  }
}
