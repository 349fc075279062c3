/*
 * Converts the listing-by-id query's JSON response to and from its generated classes. Data holds
 * one optional listing. Listing reads __typename, rewinds the buffered object and passes it whole
 * to the listing summary fragment adapter, so both views come from the same JSON object. Writing
 * reverses this, emitting __typename and then the fragment's fields in one object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ListingByIdQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter

public object ListingByIdQuery_ResponseAdapter {
  public object Data : Adapter<ListingByIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingByIdQuery.Data {
      var listing: ListingByIdQuery.Listing? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the listing so that Listing.fromJson can rewind, and nullable()
          // turns a JSON null into a null listing without calling Listing.
          0 -> listing = Listing.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ListingByIdQuery.Data(
        listing = listing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingByIdQuery.Data
    ) {
      writer.name("listing")
      Listing.obj(true).nullable().toJson(writer, customScalarAdapters, value.listing)
    }
  }

  public object Listing : Adapter<ListingByIdQuery.Listing> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingByIdQuery.Listing {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start where the __typename loop stopped
      // and miss fields.
      reader.rewind()
      val listingSummaryFragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename throws through missingField, even when the fragment itself parsed.
      return ListingByIdQuery.Listing(
        __typename = __typename ?: missingField(reader, "__typename"),
        listingSummaryFragment = listingSummaryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingByIdQuery.Listing
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the object that the obj() wrapper opened for
      // this listing.
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
    }
  }
}
