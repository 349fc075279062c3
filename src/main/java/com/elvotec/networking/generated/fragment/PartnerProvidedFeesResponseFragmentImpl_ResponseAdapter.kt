/*
 * Converts a GraphQL response fragment about partner-provided costs and fees between JSON and its
 * generated Kotlin model, in both directions. The outer PartnerProvidedFeesResponseFragment
 * adapter reads the top-level fields and hands each nested object to EstimatedCostsAndFees or, for
 * every element of an array, to EstimatedCostsAndFeesByUnit. Each nested adapter reads
 * "__typename", rewinds the reader, and passes the same object to a fragment adapter to fill in
 * the remaining fields. The rewind only works because the outer adapter wraps nested adapters with
 * obj(true), which buffers each nested object before it is parsed.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")
/**
 * Holds stateless singleton adapters, so the same instances can be shared across all parses.
 */
internal object PartnerProvidedFeesResponseFragmentImpl_ResponseAdapter {
  object EstimatedCostsAndFees :
      Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees> {
    /**
     * Only "__typename" is read here. Every other key is left for the fragment adapter, which
     * reads the object again after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees {
      var __typename: String? = null
      // The loop stops at the first selectName result other than 0, which happens when no listed
      // name remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered object so the fragment adapter sees every
      // field, including ones this loop passed over. Without obj(true) at the call site there
      // would be nothing buffered to rewind to.
      reader.rewind()

      val partnerProvidedCostsAndFeesFragment =
          PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.PartnerProvidedCostsAndFeesFragment.fromJson(reader,
          customScalarAdapters)
      // The check comes after the fragment parse, so a missing "__typename" raises an error only
      // once the whole object has been consumed.
      if (__typename == null) missingField(reader, "__typename")

      return com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees(
          __typename = __typename,
          partnerProvidedCostsAndFeesFragment = partnerProvidedCostsAndFeesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees
    ) {
      // No beginObject or endObject is written here. The fields go into the object the caller
      // opened, and the fragment adapter then appends its own fields to that same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PartnerProvidedCostsAndFeesFragmentImpl_ResponseAdapter.PartnerProvidedCostsAndFeesFragment.toJson(writer,
          customScalarAdapters, value.partnerProvidedCostsAndFeesFragment)
    }
  }

  /**
   * Mirrors EstimatedCostsAndFees, but reads one element of the by-unit array and delegates to the
   * by-unit fragment adapter.
   */
  object EstimatedCostsAndFeesByUnit :
      Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()

      val partnerProvidedCostsAndFeesByUnitFragment =
          PartnerProvidedCostsAndFeesByUnitFragmentImpl_ResponseAdapter.PartnerProvidedCostsAndFeesByUnitFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit(
          __typename = __typename,
          partnerProvidedCostsAndFeesByUnitFragment = partnerProvidedCostsAndFeesByUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PartnerProvidedCostsAndFeesByUnitFragmentImpl_ResponseAdapter.PartnerProvidedCostsAndFeesByUnitFragment.toJson(writer,
          customScalarAdapters, value.partnerProvidedCostsAndFeesByUnitFragment)
    }
  }

  object PartnerProvidedFeesResponseFragment :
      Adapter<com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment> {
    /**
     * A name's position in this list is the index that selectName returns. For example,
     * "disclaimer" yields 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("estimatedCostsAndFees",
        "estimatedCostsAndFeesByUnit", "disclaimer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment {
      var estimatedCostsAndFees:
          com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees? = null
      var estimatedCostsAndFeesByUnit:
          List<com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit>? = null
      var disclaimer: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true to obj buffers the nested object, which the nested adapter's rewind
          // relies on.
          0 -> estimatedCostsAndFees =
              EstimatedCostsAndFees.obj(true).fromJson(reader, customScalarAdapters)
          // The list is parsed from a JSON array. Each element is buffered separately, so each
          // element's rewind stays within that element.
          1 -> estimatedCostsAndFeesByUnit =
              EstimatedCostsAndFeesByUnit.obj(true).list().fromJson(reader,
              customScalarAdapters)
          // A JSON null or an absent key both leave disclaimer as null, and that result is
          // accepted.
          2 -> disclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the two estimate fields are required; a missing or null value for either one raises
      // an error here.
      if (estimatedCostsAndFees == null) missingField(reader, "estimatedCostsAndFees")
      if (estimatedCostsAndFeesByUnit == null) missingField(reader, "estimatedCostsAndFeesByUnit")

      return com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment(
          estimatedCostsAndFees = estimatedCostsAndFees,
          estimatedCostsAndFeesByUnit = estimatedCostsAndFeesByUnit,
          disclaimer = disclaimer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, using the same buffered wrappers
      // as fromJson.
      writer.name("estimatedCostsAndFees")
      EstimatedCostsAndFees.obj(true).toJson(writer, customScalarAdapters,
          value.estimatedCostsAndFees)

      writer.name("estimatedCostsAndFeesByUnit")
      EstimatedCostsAndFeesByUnit.obj(
          true).list().toJson(writer, customScalarAdapters, value.estimatedCostsAndFeesByUnit)

      // A null disclaimer is written as an explicit JSON null instead of being left out.
      writer.name("disclaimer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimer)
    }
  }
}
