/*
 * Converts a JSON object with "min" and "max" into PartnerCounterFragment and back; fromJson
 * accepts the two fields in any order, and toJson writes them as min then max.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PartnerCounterFragmentImpl_ResponseAdapter {
  object PartnerCounterFragment : Adapter<com.elvotec.networking.generated.fragment.PartnerCounterFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "min",
        "max"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerCounterFragment {
      var _min: Int? = null
      var _max: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _min = IntAdapter.fromJson(reader, customScalarAdapters)
          // max goes through NullableIntAdapter, so a JSON null and an absent key both leave it
          // null.
          1 -> _max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only min is required: {"min": 1} gives min = 1 and max = null, while {"max": 3} alone
      // makes missingField throw.
      return com.elvotec.networking.generated.fragment.PartnerCounterFragment(
        min = _min ?: missingField(reader, "min"),
        max = _max
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerCounterFragment
    ) {
      writer.name("min")
      IntAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      // A null max is written as JSON null, so the key is always present in the output.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }
}
