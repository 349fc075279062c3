/*
 * Converts the listing-details query's JSON response to and from its generated classes. It has the
 * same shape as the listing-by-id adapter but passes each listing to the listing detail fragment
 * adapter. Listing reads __typename, rewinds, and lets that fragment read the same buffered
 * object. The listing field is optional, so a null listing parses without error.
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
import com.elvotec.networking.generated.ListingDetailsSearchQuery
import com.elvotec.networking.generated.fragment.ListingDetailFragmentImpl_ResponseAdapter

public object ListingDetailsSearchQuery_ResponseAdapter {
  public object Data : Adapter<ListingDetailsSearchQuery.Data> {
    /**
     * Only index 0 is assigned below, so any other top-level key in the response is not kept in
     * Data.
     */
    public val RESPONSE_NAMES: List<String> = listOf("listing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingDetailsSearchQuery.Data {
      var listing: ListingDetailsSearchQuery.Listing? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is required because Listing.fromJson calls rewind, which works on the
          // buffered copy of the object.
          0 -> listing = Listing.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ListingDetailsSearchQuery.Data(
        listing = listing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingDetailsSearchQuery.Data
    ) {
      writer.name("listing")
      Listing.obj(true).nullable().toJson(writer, customScalarAdapters, value.listing)
    }
  }

  public object Listing : Adapter<ListingDetailsSearchQuery.Listing> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingDetailsSearchQuery.Listing {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: for an object whose first key is __typename followed by other fields, the loop
      // keeps __typename, and after rewind the detail fragment adapter reads the object again from
      // its first key.
      reader.rewind()
      val listingDetailFragment = ListingDetailFragmentImpl_ResponseAdapter.ListingDetailFragment.fromJson(reader, customScalarAdapters)
      return ListingDetailsSearchQuery.Listing(
        __typename = __typename ?: missingField(reader, "__typename"),
        listingDetailFragment = listingDetailFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingDetailsSearchQuery.Listing
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the detail fragment's fields after __typename, inside the same object opened by
      // obj().
      ListingDetailFragmentImpl_ResponseAdapter.ListingDetailFragment.toJson(writer, customScalarAdapters, value.listingDetailFragment)
    }
  }
}
