/*
 * Reads and writes the response of a viewed-listings query. The response holds a nullable summary
 * with a count and a nullable list of entries. Each entry holds a listing, an optional contact
 * time and a required view time. Data delegates to ViewedListingsInfo, which reads the list
 * element by element through ViewedListing, which in turn reads each listing through Listing.
 * Listing reads "__typename", then rewinds the same object and passes it to the listing summary
 * fragment adapter, so the fragment's fields are parsed from that object and not from a nested
 * one. toJson mirrors this and writes the fragment's fields into the listing object after
 * "__typename".
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.ViewedListingsInfoQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter

public object ViewedListingsInfoQuery_ResponseAdapter {
  public object Data : Adapter<ViewedListingsInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("viewedListingsInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewedListingsInfoQuery.Data {
      var _viewedListingsInfo: ViewedListingsInfoQuery.ViewedListingsInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The summary may be JSON null or absent. Both cases give a Data whose
          // viewedListingsInfo is null, without any error.
          0 -> _viewedListingsInfo =
              ViewedListingsInfoQuery_ResponseAdapter.ViewedListingsInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewedListingsInfoQuery.Data(
        viewedListingsInfo = _viewedListingsInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewedListingsInfoQuery.Data
    ) {
      writer.name("viewedListingsInfo")
      ViewedListingsInfoQuery_ResponseAdapter.ViewedListingsInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.viewedListingsInfo)
    }
  }

  public object ViewedListingsInfo : Adapter<ViewedListingsInfoQuery.ViewedListingsInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "viewedListings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewedListingsInfoQuery.ViewedListingsInfo {
      var _total: Int? = null
      var _viewedListings: List<ViewedListingsInfoQuery.ViewedListing>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The adapter chain reads from the outside in: nullable() accepts null for the whole
          // list, list() reads the array, and obj() reads each element object.
          1 -> _viewedListings =
              ViewedListingsInfoQuery_ResponseAdapter.ViewedListing.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewedListingsInfoQuery.ViewedListingsInfo(
        total = _total,
        viewedListings = _viewedListings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewedListingsInfoQuery.ViewedListingsInfo
    ) {
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("viewedListings")
      ViewedListingsInfoQuery_ResponseAdapter.ViewedListing.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.viewedListings)
    }
  }

  public object ViewedListing : Adapter<ViewedListingsInfoQuery.ViewedListing> {
    /**
     * selectName returns 0, 1 or 2 by position in this list, which matches the listing,
     * contactedAt and viewedAt branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("listing", "contactedAt", "viewedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewedListingsInfoQuery.ViewedListing {
      var _listing: ViewedListingsInfoQuery.Listing? = null
      var _contactedAt: Any? = null
      var _viewedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole listing object before Listing.fromJson runs. That
          // buffering is what lets that method rewind the reader and read the object a second time
          // for the fragment.
          0 -> _listing = ViewedListingsInfoQuery_ResponseAdapter.Listing.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> _contactedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // contactedAt tolerates null through NullableAnyAdapter, while viewedAt uses AnyAdapter
          // and is required below. An entry with no "viewedAt" key therefore fails even when its
          // listing is present.
          2 -> _viewedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val _listing1 = _listing ?: missingField(
          reader,
          "listing"
      )
      val _viewedAt1 = _viewedAt ?: missingField(
          reader,
          "viewedAt"
      )
      return ViewedListingsInfoQuery.ViewedListing(
        listing = _listing1,
        contactedAt = _contactedAt,
        viewedAt = _viewedAt1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewedListingsInfoQuery.ViewedListing
    ) {
      writer.name("listing")
      ViewedListingsInfoQuery_ResponseAdapter.Listing.obj(true).toJson(writer, customScalarAdapters,
          value.listing)
      writer.name("contactedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.contactedAt)
      writer.name("viewedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.viewedAt)
    }
  }

  public object Listing : Adapter<ViewedListingsInfoQuery.Listing> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ViewedListingsInfoQuery.Listing {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "__typename" is matched here. Every other key of the listing is left for the
          // fragment adapter to read after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so the reader starts over
      reader.rewind()
      val listingSummaryFragment =
          ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so a listing without "__typename" fails only once
      // the fragment adapter has consumed the object.
      val __typename1 = __typename ?: missingField(
          reader,
          "__typename"
      )
      return ViewedListingsInfoQuery.Listing(
        __typename = __typename1,
        listingSummaryFragment = listingSummaryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ViewedListingsInfoQuery.Listing
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment. Its fields go straight into the listing object,
      // which matches how fromJson read them from that same object.
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer,
          customScalarAdapters, value.listingSummaryFragment)
    }
  }
}
