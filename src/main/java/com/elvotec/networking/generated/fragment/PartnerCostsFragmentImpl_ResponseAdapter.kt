/*
 * Converts a partner-cost JSON object into PartnerCostsFragment and back. The outer adapter reads
 * an optional "displayName" and a required "amount". The amount object is buffered by obj(true) so
 * that Amount can read its "__typename", rewind, and pass the same object to
 * PartnerFeeAmountFragmentImpl_ResponseAdapter for the fee fields. Writing emits the same keys in
 * the same order, and places the fee fields beside "__typename" inside the amount object.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PartnerCostsFragmentImpl_ResponseAdapter {
  object PartnerCostsFragment : Adapter<com.elvotec.networking.generated.fragment.PartnerCostsFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "displayName",
        "amount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCostsFragment {
      var _displayName: String? = null
      var _amount: com.elvotec.networking.generated.fragment.PartnerCostsFragment.Amount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so displayName ends up null whether the key
          // is absent or explicitly set to null.
          0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only amount is checked: an object with "displayName" but no "amount" throws, while one
      // with "amount" alone yields displayName = null.
      return com.elvotec.networking.generated.fragment.PartnerCostsFragment(
        displayName = _displayName,
        amount = _amount ?: missingField(reader, "amount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCostsFragment
    ) {
      writer.name("displayName")
      // A null displayName is written as an explicit JSON null, so the key is always present in
      // the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
    }
  }

  object Amount : Adapter<com.elvotec.networking.generated.fragment.PartnerCostsFragment.Amount> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCostsFragment.Amount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the spread fragment
      reader.rewind()
      // The rewind returns the reader to the start of the amount object, so the fee adapter sees
      // every field again, including the "__typename" just read.
      val partnerFeeAmountFragment = PartnerFeeAmountFragmentImpl_ResponseAdapter.PartnerFeeAmountFragment.fromJson(reader,
          customScalarAdapters)
      return com.elvotec.networking.generated.fragment.PartnerCostsFragment.Amount(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeeAmountFragment = partnerFeeAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCostsFragment.Amount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFeeAmountFragmentImpl_ResponseAdapter.PartnerFeeAmountFragment.toJson(writer, customScalarAdapters,
          value.partnerFeeAmountFragment)
    }
  }
}
