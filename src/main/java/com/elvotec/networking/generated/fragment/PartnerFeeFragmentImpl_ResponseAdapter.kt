/*
 * Converts PartnerFeeFragment to and from JSON and hands each nested object to the Amount or
 * Counter adapter. Those adapters read __typename, rewind to the start of the same object and run
 * the shared fragment adapter over it, so one JSON object yields both values. Writing mirrors this
 * by putting the type name and the fragment's fields flat in one object. A required field that
 * never appears makes fromJson fail instead of returning a partial value.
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

object PartnerFeeFragmentImpl_ResponseAdapter {
  object PartnerFeeFragment : Adapter<com.elvotec.networking.generated.fragment.PartnerFeeFragment> {
    /**
     * The when in fromJson depends on these positions, so reordering this list without renumbering
     * the branches would send values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("category", "displayName", "disclaimers", "terms",
        "amount", "counter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeeFragment {
      var category: String? = null
      var displayName: String? = null
      var disclaimers: List<String>? = null
      var terms: String? = null
      var amount: com.elvotec.networking.generated.fragment.PartnerFeeFragment.Amount? = null
      var counter: com.elvotec.networking.generated.fragment.PartnerFeeFragment.Counter? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. A result
      // outside 0 to 5 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() runs StringAdapter on every array element, which matches the non-null
          // List<String> field.
          2 ->
              disclaimers =
                  StringAdapter.list().fromJson(reader, customScalarAdapters)

          3 -> terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, so the Amount and Counter adapters can rewind it
          // and read it a second time.
          4 -> amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          5 -> counter = Counter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only terms may stay null. Any other field that was never read goes to missingField, which
      // throws with that field's name instead of building the object.
      return com.elvotec.networking.generated.fragment.PartnerFeeFragment(
        category = category ?: missingField(reader, "category"),
        displayName = displayName ?: missingField(reader, "displayName"),
        disclaimers = disclaimers ?: missingField(reader, "disclaimers"),
        terms = terms,
        amount = amount ?: missingField(reader, "amount"),
        counter = counter ?: missingField(reader, "counter")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerFeeFragment,
    ) {
      writer.name("category")
      StringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("disclaimers")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.disclaimers)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("amount")
      // obj wraps the nested adapter's output in its own object braces, which is why Amount.toJson
      // and Counter.toJson write bare fields.
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("counter")
      Counter.obj(true).toJson(writer, customScalarAdapters, value.counter)
    }
  }

  /**
   * Example: if __typename comes first, followed by min 5.0 and max 9.0, the first pass keeps the
   * type name. After the rewind, the second pass yields min 5.0, max 9.0 and a null fallbackText.
   */
  object Amount : Adapter<com.elvotec.networking.generated.fragment.PartnerFeeFragment.Amount> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeeFragment.Amount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start where the loop stopped and miss keys
      // it had already passed. The rewind relies on the buffered reader that obj(true) supplies.
      reader.rewind()
      val partnerFeeAmountFragment =
          PartnerFeeAmountFragmentImpl_ResponseAdapter.PartnerFeeAmountFragment.fromJson(reader,
          customScalarAdapters)

      return com.elvotec.networking.generated.fragment.PartnerFeeFragment.Amount(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeeAmountFragment = partnerFeeAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerFeeFragment.Amount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the same object with no nested key, which
      // matches the flat shape that fromJson reads.
      PartnerFeeAmountFragmentImpl_ResponseAdapter.PartnerFeeAmountFragment.toJson(writer,
          customScalarAdapters, value.partnerFeeAmountFragment)
    }
  }

  /**
   * Uses the same two-pass read as Amount, but the second pass goes to the counter fragment
   * adapter.
   */
  object Counter : Adapter<com.elvotec.networking.generated.fragment.PartnerFeeFragment.Counter> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeeFragment.Counter {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the object's start so the counter fragment sees every key, including any the
      // type-name loop already passed.
      reader.rewind()
      val partnerCounterFragment =
          PartnerCounterFragmentImpl_ResponseAdapter.PartnerCounterFragment.fromJson(reader,
          customScalarAdapters)

      return com.elvotec.networking.generated.fragment.PartnerFeeFragment.Counter(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerCounterFragment = partnerCounterFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.elvotec.networking.generated.fragment.PartnerFeeFragment.Counter,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As with Amount, the counter fragment's fields follow __typename flat inside the same
      // object.
      PartnerCounterFragmentImpl_ResponseAdapter.PartnerCounterFragment.toJson(writer,
          customScalarAdapters, value.partnerCounterFragment)
    }
  }
}
