/*
 * Converts a partner costs-and-fees fragment between JSON and its generated Kotlin types. The
 * top-level adapter reads the "costs" and "fees" objects and hands each one to a nested adapter
 * wrapped by obj(true), which buffers that object. Each nested adapter takes out __typename, then
 * rewinds and passes the same object to a categories fragment adapter, so one JSON object feeds
 * two readers. Writing follows the same path in reverse.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter {
  object Costs : Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Costs> {
    /**
     * Only __typename is picked out here; every other key of the object is left for the categories
     * fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Costs {
      var __typename: String? = null
      // The loop keeps reading keys until selectName returns something other than 0, for example
      // at a key outside RESPONSE_NAMES or at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the object's start works because the caller wrapped this adapter with
      // obj(true); the fragment adapter then reads every key from the first one, __typename
      // included.
      reader.rewind()
      val partnerCostsCategoriesFragment = PartnerCostsCategoriesFragmentImpl_ResponseAdapter.PartnerCostsCategoriesFragment.fromJson(reader, customScalarAdapters)
      // If __typename never appeared, missingField fails the parse rather than building a Costs
      // without it.
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Costs(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerCostsCategoriesFragment = partnerCostsCategoriesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Costs,
    ) {
      // There is no beginObject call here because the obj wrapper opens and closes the object, so
      // __typename and the fragment's fields share one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerCostsCategoriesFragmentImpl_ResponseAdapter.PartnerCostsCategoriesFragment.toJson(writer, customScalarAdapters, value.partnerCostsCategoriesFragment)
    }
  }

  object Fees : Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Fees> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Fees {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same read-twice step as in Costs: the buffered object is rewound so the fees
      // categories adapter reads it from the first key.
      reader.rewind()
      val partnerFeesCategoriesFragment = PartnerFeesCategoriesFragmentImpl_ResponseAdapter.PartnerFeesCategoriesFragment.fromJson(reader, customScalarAdapters)
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Fees(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeesCategoriesFragment = partnerFeesCategoriesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Fees,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFeesCategoriesFragmentImpl_ResponseAdapter.PartnerFeesCategoriesFragment.toJson(writer, customScalarAdapters, value.partnerFeesCategoriesFragment)
    }
  }

  object PartnerProvidedCostsAndFeesFragment :
      Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment> {
    /**
     * Each name's position in this list is the number selectName returns: 0 for costs and 1 for
     * fees.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "costs",
      "fees"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment {
      var costs: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Costs? = null
      var fees: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment.Fees? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true buffers the costs object, which the nested adapter needs for its rewind.
          0 -> costs = PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.Costs.obj(true).fromJson(reader, customScalarAdapters)
          1 -> fees = PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.Fees.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key was absent, missingField stops the parse instead of returning a partial
      // fragment.
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment(
        costs = costs ?: missingField(reader, "costs"),
        fees = fees ?: missingField(reader, "fees")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment,
    ) {
      writer.name("costs")
      PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.Costs.obj(true).toJson(writer, customScalarAdapters, value.costs)
      writer.name("fees")
      PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.Fees.obj(true).toJson(writer, customScalarAdapters, value.fees)
    }
  }
}
