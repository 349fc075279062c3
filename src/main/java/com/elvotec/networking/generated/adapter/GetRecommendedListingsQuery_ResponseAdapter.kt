/*
 * Converts the recommended-listings query's JSON response to and from its generated Kotlin
 * classes. Reading goes downward: Data reads the single top-level field into
 * RecommendedListingsForUser, which reads a list of Listing objects and a total. Each Listing
 * keeps its __typename and then hands the same JSON object to the listing summary fragment
 * adapter. Every fromJson collects fields into nullable locals inside a selectName loop and checks
 * the required ones only after the loop ends.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.GetRecommendedListingsQuery
import com.elvotec.networking.generated.fragment.ListingSummaryFragmentImpl_ResponseAdapter

public object GetRecommendedListingsQuery_ResponseAdapter {
  public object Data : Adapter<GetRecommendedListingsQuery.Data> {
    /**
     * The index of each name here is what selectName returns, so the when branches below depend on
     * this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("recommendedListingsForUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedListingsQuery.Data {
      var recommendedListingsForUser: GetRecommendedListingsQuery.RecommendedListingsForUser? =
          null
      // Fields are matched by name, so their order in the response does not matter; the loop ends
      // once selectName returns a value outside the listed indices.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> recommendedListingsForUser = RecommendedListingsForUser.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so an absent recommendedListingsForUser throws here instead
      // of building Data with null.
      return GetRecommendedListingsQuery.Data(
        recommendedListingsForUser = recommendedListingsForUser ?: missingField(reader, "recommendedListingsForUser")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedListingsQuery.Data
    ) {
      writer.name("recommendedListingsForUser")
      RecommendedListingsForUser.obj().toJson(writer, customScalarAdapters,
          value.recommendedListingsForUser)
    }
  }

  public object RecommendedListingsForUser :
      Adapter<GetRecommendedListingsQuery.RecommendedListingsForUser> {
    public val RESPONSE_NAMES: List<String> = listOf("listings", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedListingsQuery.RecommendedListingsForUser {
      var listings: List<GetRecommendedListingsQuery.Listing>? = null
      var total: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each listing object, which Listing.fromJson needs because it rewinds
          // and reads the object a second time; list() applies this to every array element.
          0 -> listings = Listing.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"listings": [], "total": 0} gives an empty list and 0, while a response that has
      // listings but no total throws on the total check.
      return GetRecommendedListingsQuery.RecommendedListingsForUser(
        listings = listings ?: missingField(reader, "listings"),
        total = total ?: missingField(reader, "total")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedListingsQuery.RecommendedListingsForUser
    ) {
      writer.name("listings")
      Listing.obj(true).list().toJson(writer, customScalarAdapters, value.listings)

      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  public object Listing : Adapter<GetRecommendedListingsQuery.Listing> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecommendedListingsQuery.Listing {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind goes back to the start of this buffered object, so the fragment adapter sees all of
      // the object's fields, not only those after where the loop stopped.
      reader.rewind()
      val listingSummaryFragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so a fragment failure
      // surfaces before a missing __typename does.
      return GetRecommendedListingsQuery.Listing(
        __typename = __typename ?: missingField(reader, "__typename"),
        listingSummaryFragment = listingSummaryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecommendedListingsQuery.Listing
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called directly rather than through obj(), so the fragment's fields are written into the
      // same object as __typename.
      ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
    }
  }
}
