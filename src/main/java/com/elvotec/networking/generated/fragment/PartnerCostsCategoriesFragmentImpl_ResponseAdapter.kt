/*
 * Converts the JSON for a costs-categories object into PartnerCostsCategoriesFragment and back.
 * The outer adapter reads "monthly" and "moveIn" and passes each nested object to its own adapter,
 * wrapped by obj(true) so that the nested object is buffered. Monthly and MoveIn each read
 * "__typename", rewind to the start of the same object and let
 * PartnerCostsFragmentImpl_ResponseAdapter read the spread fields from it. Writing follows the
 * same path in reverse, putting the typename and the spread fields into one JSON object.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PartnerCostsCategoriesFragmentImpl_ResponseAdapter {
  object PartnerCostsCategoriesFragment :
      Adapter<com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment> {
    /**
     * selectName matches field names against this list, and a name's position here is the index
     * handled in fromJson's when.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "monthly",
        "moveIn"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment {
      var _monthly: com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.Monthly? = null
      var _moveIn: com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.MoveIn? = null
      // The loop runs until selectName returns an index outside the list; a field seen twice keeps
      // its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which the Monthly adapter needs in order to call
          // rewind on it.
          0 -> _monthly = Monthly.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _moveIn = MoveIn.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either never appeared in the loop, missingField throws
      // instead of building the object.
      return com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment(
        monthly = _monthly ?: missingField(reader, "monthly"),
        moveIn = _moveIn ?: missingField(reader, "moveIn")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment
    ) {
      writer.name("monthly")
      Monthly.obj(true).toJson(writer, customScalarAdapters, value.monthly)
      writer.name("moveIn")
      MoveIn.obj(true).toJson(writer, customScalarAdapters, value.moveIn)
    }
  }

  object Monthly : Adapter<com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.Monthly> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.Monthly {
      // __typename is read in a separate pass because the spread adapter's own name list does not
      // include it.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the spread fragment
      reader.rewind()
      // Without the rewind the reader would already be past every field, so the spread adapter
      // would find no "amount" and throw.
      val partnerCostsFragment = PartnerCostsFragmentImpl_ResponseAdapter.PartnerCostsFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the spread is read, so a missing typename throws after
      // both passes have finished.
      return com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.Monthly(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerCostsFragment = partnerCostsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.Monthly
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The spread fields go into the same object right after "__typename", which gives one flat
      // object holding "__typename", "displayName" and "amount".
      PartnerCostsFragmentImpl_ResponseAdapter.PartnerCostsFragment.toJson(writer, customScalarAdapters,
          value.partnerCostsFragment)
    }
  }

  /**
   * Reads and writes a MoveIn exactly as Monthly does; only the result type differs.
   */
  object MoveIn : Adapter<com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.MoveIn> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.MoveIn {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the spread fragment
      reader.rewind()
      val partnerCostsFragment = PartnerCostsFragmentImpl_ResponseAdapter.PartnerCostsFragment.fromJson(reader,
          customScalarAdapters)
      return com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.MoveIn(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerCostsFragment = partnerCostsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment.MoveIn
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerCostsFragmentImpl_ResponseAdapter.PartnerCostsFragment.toJson(writer, customScalarAdapters,
          value.partnerCostsFragment)
    }
  }
}
