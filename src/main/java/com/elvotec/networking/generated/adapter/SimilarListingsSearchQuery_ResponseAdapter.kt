/*
 * Parses and writes the similar-listings query response. Data holds an optional listing, Listing
 * holds an optional list of similar items, and each Similar item carries its __typename plus the
 * fields read by ListingSummaryFragmentImpl_ResponseAdapter. listing and similar both pass through
 * nullable(), so a JSON null becomes a Kotlin null rather than an error. Similar is read twice
 * from one object, first for __typename and then, after a rewind, for the fragment, which is why
 * its adapter is wrapped buffered.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SimilarListingsSearchQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUsed_ANONYMOUS_PARAMETER")
object SimilarListingsSearchQuery_ResponseAdapter {

  object Data : Adapter<SimilarListingsSearchQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimilarListingsSearchQuery.Data {
      var _listing: SimilarListingsSearchQuery.Listing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listing = Listing.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With no missingField check, _listing stays null both when the key is absent and when its
      // value is JSON null.
      return SimilarListingsSearchQuery.Data(
        listing = _listing
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimilarListingsSearchQuery.Data) {
      writer.name("listing")
      Listing.obj(false).nullable().toJson(writer, customScalarAdapters, value.listing)
    }

    val RESPONSE_NAMES = listOf("listing")
  }

  object Listing : Adapter<SimilarListingsSearchQuery.Listing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimilarListingsSearchQuery.Listing {
      var _similar: List<SimilarListingsSearchQuery.Similar>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so that Similar.fromJson can rewind it. list()
          // reads the array one element at a time, and nullable() lets the whole array be null, so
          // "similar": null gives a null list, not an empty one.
          0 -> _similar = Similar.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SimilarListingsSearchQuery.Listing(
        _similar
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimilarListingsSearchQuery.Listing) {
      writer.name("similar")
      Similar.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.similar)
    }

    val RESPONSE_NAMES = listOf("similar")
  }

  object Similar : Adapter<SimilarListingsSearchQuery.Similar> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimilarListingsSearchQuery.Similar {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter reads from the start of the buffered object and takes its own fields;
      // __typename is checked only after this call returns.
      val listingSummaryFragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
      return SimilarListingsSearchQuery.Similar(
        __typename = __typename ?: missingField(reader, "__typename"),
        listingSummaryFragment = listingSummaryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimilarListingsSearchQuery.Similar) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same JSON object directly after __typename, matching
      // how fromJson read both from one object.
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }
}
