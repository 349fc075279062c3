/*
 * Converts a fee amount between JSON and PartnerFeeAmountFragment in both directions. fromJson
 * reads the listed keys in whatever order they appear, keeps them in local variables and then
 * builds the object. toJson always writes all three keys in a fixed order, including nulls.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PartnerFeeAmountFragmentImpl_ResponseAdapter {
  object PartnerFeeAmountFragment :
      Adapter<com.elvotec.networking.generated.fragment.PartnerFeeAmountFragment> {
    /**
     * Positions matter here: selectName returns an index into this list, so "min" maps to branch 1
     * and "max" to branch 2 in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("fallbackText", "min", "max")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.elvotec.networking.generated.fragment.PartnerFeeAmountFragment {
      var fallbackText: String? = null
      var min: Double? = null
      var max: Double? = null
      // A key seen twice overwrites the earlier value, and any result outside 0 to 2 ends the
      // loop. Keys that never appear simply stay null, because every field is optional and nothing
      // calls missingField.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fallbackText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.elvotec.networking.generated.fragment.PartnerFeeAmountFragment(
        fallbackText = fallbackText,
        min = min,
        max = max,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerFeeAmountFragment,
    ) {
      writer.name("fallbackText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fallbackText)
      writer.name("min")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }
}
