/*
 * Converts PartnerProvidedCostsAndFeesByUnitFragment to and from JSON. The outer adapter reads
 * unitId, costs and fees by name and passes each nested object to the Costs or Fees adapter
 * through obj(true). Those two adapters read __typename, rewind the reader, and let the category
 * fragment adapter parse the same object again. As a result, fields from both levels live in one
 * JSON object. Writing follows the same path in a fixed order.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier")
object PartnerProvidedCostsAndFeesByUnitFragmentImpl_ResponseAdapter {
  object Costs :
      com.apollographql.apollo.api.Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Costs> {
    /**
     * Each entry's position is the index that selectName returns and the when below matches on, so
     * this list and those branches must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Costs {
      var __typename: String? = null
      // Reads until selectName returns anything but 0. For example, {"__typename":"A", …} yields 0
      // and stores "A", and the first result other than 0 then ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // This call must come after rewind(), because the loop above has already consumed the
      // object. The __typename check only runs once this parse has finished.
      val partnerCostsCategoriesFragment  = PartnerCostsCategoriesFragmentImpl_ResponseAdapter.PartnerCostsCategoriesFragment.fromJson(reader, customScalarAdapters)
      // missingField is reached before the !! below, so an absent __typename is reported by its
      // field name.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Costs(
        __typename = __typename!!,
        partnerCostsCategoriesFragment = partnerCostsCategoriesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Costs) {
      // There is no beginObject here, because the caller opens the object. The fragment adapter
      // then writes its own fields into that same object after __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerCostsCategoriesFragmentImpl_ResponseAdapter.PartnerCostsCategoriesFragment.toJson(writer, customScalarAdapters, value.partnerCostsCategoriesFragment)
    }
  }

  /**
   * Mirrors Costs field for field, with PartnerFeesCategoriesFragment parsed after the rewind.
   */
  object Fees :
      com.apollographql.apollo.api.Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Fees> {
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Fees {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      val partnerFeesCategoriesFragment  = PartnerFeesCategoriesFragmentImpl_ResponseAdapter.PartnerFeesCategoriesFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Fees(
        __typename = __typename!!,
        partnerFeesCategoriesFragment = partnerFeesCategoriesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Fees) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFeesCategoriesFragmentImpl_ResponseAdapter.PartnerFeesCategoriesFragment.toJson(writer, customScalarAdapters, value.partnerFeesCategoriesFragment)
    }
  }

  object PartnerProvidedCostsAndFeesByUnitFragment :
      com.apollographql.apollo.api.Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment> {
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "unitId",
      "costs",
      "fees",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment {
      var unitId: String? = null
      var costs: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Costs? = null
      var fees: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment.Fees? = null
      // Keys may arrive in any order. For example, {"unitId":"u1","fees":{…},"costs":{…}} gives 0,
      // 2, 1, and a non-matching result then breaks the loop with all three set. A repeated key
      // overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unitId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps Costs with buffered begin/end object handling, which the rewind inside
          // Costs.fromJson relies on to read the object twice.
          1 -> costs = Costs.obj(true).fromJson(reader, customScalarAdapters)
          2 -> fees = Fees.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks run only after the whole object has been read, in the order unitId, costs,
      // fees.
      if (unitId == null) {
        missingField(reader, "unitId")
      }
      if (costs == null) {
        missingField(reader, "costs")
      }
      if (fees == null) {
        missingField(reader, "fees")
      }
      return com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment(
        unitId = unitId!!,
        costs = costs!!,
        fees = fees!!
      )
    }

    /**
     * Writes the fields in the fixed order unitId, costs, fees, whatever order they arrived in
     * when read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment) {
      writer.name("unitId")
      StringAdapter.toJson(writer, customScalarAdapters, value.unitId)
      writer.name("costs")
      // obj(true) opens and closes the nested object around Costs.toJson, which writes no braces
      // of its own.
      Costs.obj(true).toJson(writer, customScalarAdapters, value.costs)
      writer.name("fees")
      Fees.obj(true).toJson(writer, customScalarAdapters, value.fees)
    }
  }
}
