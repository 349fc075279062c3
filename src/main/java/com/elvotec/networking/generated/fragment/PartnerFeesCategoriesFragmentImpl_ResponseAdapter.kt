/*
 * Converts the three-category fee fragment between JSON and its data class. The top adapter reads
 * the monthly, moveIn and whenUsed keys and hands each nested object to its own adapter through
 * obj(true), which buffers that object. Each nested adapter reads __typename, rewinds the buffered
 * object and lets the PartnerFeesFragment adapter read the same fields again. Writing mirrors
 * this: the fragment's fields go into the same JSON object as __typename.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

// @formatter:off
object PartnerFeesCategoriesFragmentImpl_ResponseAdapter {
  object PartnerFeesCategoriesFragment : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment> {
    /**
     * selectName returns an index into this list, so the order must match the when branches below:
     * 0 is monthly, 1 is moveIn and 2 is whenUsed.
     */
    val RESPONSE_NAMES: List<String> = listOf("monthly", "moveIn", "whenUsed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment {
      // Each slot stays null until its key is read; if a key appears twice, the later value wins.
      var monthly: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.Monthly? = null
      var moveIn: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.MoveIn? = null
      var whenUsed: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.WhenUsed? = null
      loop@ while (true) {
        // Any result other than 0 to 2 ends the loop, so the three keys may arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> monthly = Monthly.obj(true).fromJson(reader, customScalarAdapters)
          1 -> moveIn = MoveIn.obj(true).fromJson(reader, customScalarAdapters)
          2 -> whenUsed = WhenUsed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField never returns normally, which is what lets the nulls be smart-cast away
      // below, so a reply lacking any of the three keys fails instead of building a partial
      // object.
      if (monthly == null) {
        missingField(reader, "monthly")
      }
      if (moveIn == null) {
        missingField(reader, "moveIn")
      }
      if (whenUsed == null) {
        missingField(reader, "whenUsed")
      }
      return com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment(
        monthly = monthly,
        moveIn = moveIn,
        whenUsed = whenUsed
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment
    ) {
      // Only the fields are written here; the enclosing object's begin and end are left to the
      // caller, while obj(true) opens and closes each nested object.
      writer.name("monthly")
      Monthly.obj(true).toJson(writer, customScalarAdapters, value.monthly)
      writer.name("moveIn")
      MoveIn.obj(true).toJson(writer, customScalarAdapters, value.moveIn)
      writer.name("whenUsed")
      WhenUsed.obj(true).toJson(writer, customScalarAdapters, value.whenUsed)
    }
  }

  object Monthly : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.Monthly> {
    /**
     * Only __typename is read here; the fragment adapter reads every other field of the nested
     * object.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.Monthly {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Goes back to the start of the buffered object, which obj(true) in the parent makes
      // possible; without this, the fragment adapter would start after the fields already
      // consumed.
      reader.rewind()
      val partnerFeesFragment = PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename throws here, after the fragment has already been parsed.
      return com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.Monthly(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeesFragment = partnerFeesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.Monthly
    ) {
      // __typename is written first, then the fragment adapter appends its fields to the same
      // object without opening a new one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.toJson(writer, customScalarAdapters, value.partnerFeesFragment)
    }
  }

  /**
   * Uses the same read and write scheme as Monthly, for the moveIn object.
   */
  object MoveIn : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.MoveIn> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.MoveIn {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Needed for the same reason as in Monthly: the fragment must read the object from its first
      // key.
      reader.rewind()
      val partnerFeesFragment = PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.fromJson(reader, customScalarAdapters)
      return com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.MoveIn(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeesFragment = partnerFeesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.MoveIn
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.toJson(writer, customScalarAdapters, value.partnerFeesFragment)
    }
  }

  /**
   * Uses the same scheme again for whenUsed; the three nested adapters differ only in the type
   * they build.
   */
  object WhenUsed : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.WhenUsed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.WhenUsed {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds so the fragment adapter sees the whole whenUsed object, including __typename.
      reader.rewind()
      val partnerFeesFragment = PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.fromJson(reader, customScalarAdapters)
      return com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.WhenUsed(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerFeesFragment = partnerFeesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment.WhenUsed
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the object opened by the parent's obj(true)
      // wrapper.
      PartnerFeesFragmentImpl_ResponseAdapter.PartnerFeesFragment.toJson(writer, customScalarAdapters, value.partnerFeesFragment)
    }
  }
}
