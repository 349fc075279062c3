/*
 * Converts the JSON response of ListingFeesQuery to and from its Kotlin model, with one adapter
 * per object level. Data reads the listing, and Listing reads the fees object. The fees adapter
 * reads __typename and then hands that same object to the PartnerProvidedFeesResponseFragment
 * adapter. Each level is read in a single pass except the fees object, which is buffered so it can
 * be read twice.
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
import com.elvotec.networking.generated.ListingFeesQuery
import com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragmentImpl_ResponseAdapter

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
object ListingFeesQuery_ResponseAdapter {
  object Data : Adapter<ListingFeesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingFeesQuery.Data {
      // Stays null when the key is absent or when its value is JSON null, because nullable()
      // returns null instead of failing. The loop ends as soon as selectName returns anything
      // other than 0.
      var listing: ListingFeesQuery.Listing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> listing = Listing.obj().nullable().fromJson(reader,
              customScalarAdapters) 
          else -> break
        }
      }
      return ListingFeesQuery.Data(
        listing = listing
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingFeesQuery.Data
    ) {
      writer.name("listing")
      Listing.obj().nullable().toJson(writer, customScalarAdapters, value.listing)
    }
  }

  object Listing : Adapter<ListingFeesQuery.Listing> {
    val RESPONSE_NAMES: List<String> = listOf("zillowFees")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingFeesQuery.Listing {
      var zillowFees: ListingFeesQuery.ZillowFees? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole fees object. The fees adapter needs this because it calls
          // rewind() after reading __typename, and an unbuffered obj() would give the rewind
          // nothing to go back to.
          0 -> zillowFees = ZillowFees.obj(true).nullable().fromJson(reader,
              customScalarAdapters) 
          else -> break
        }
      }
      return ListingFeesQuery.Listing(
        zillowFees = zillowFees
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingFeesQuery.Listing
    ) {
      writer.name("zillowFees")
      ZillowFees.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.zillowFees)
    }
  }

  object ZillowFees : Adapter<ListingFeesQuery.ZillowFees> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListingFeesQuery.ZillowFees {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter reads every field
      // again, including the ones the loop above skipped.
      reader.rewind()
      val fragmentsIndicator = PartnerProvidedFeesResponseFragmentImpl_ResponseAdapter.PartnerProvidedFeesResponseFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a fees object without that key makes missingField fail the
      // parse instead of building a model.
      return ListingFeesQuery.ZillowFees(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerProvidedFeesResponseFragment = fragmentsIndicator
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListingFeesQuery.ZillowFees
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same JSON object right after __typename, so the
      // output is one flat object rather than a nested one.
      PartnerProvidedFeesResponseFragmentImpl_ResponseAdapter.PartnerProvidedFeesResponseFragment.toJson(writer, customScalarAdapters, value.partnerProvidedFeesResponseFragment)
    }
  }
}
