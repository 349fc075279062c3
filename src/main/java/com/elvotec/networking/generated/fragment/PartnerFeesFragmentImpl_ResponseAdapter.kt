/*
 * Converts JSON response data to and from PartnerFeesFragment and its three fee entry types. The
 * top-level adapter reads the four named fields in whatever order they arrive and hands each fee
 * list to a per-kind adapter wrapped as a buffered object list. Each fee adapter first scans its
 * object for __typename, then rewinds to the start of that same object and passes it to
 * PartnerFeeFragmentImpl_ResponseAdapter, so one JSON object yields both the type name and the
 * nested fragment. Writing goes the other way, emitting names and values into an object that the
 * caller or the obj wrapper opens and closes.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Groups one adapter per generated class; the fee adapters are reached only through the top-level
 * adapter here, not called from outside.
 */
object PartnerFeesFragmentImpl_ResponseAdapter {

    /**
     * Its nested names resolve to this object's sibling adapters, which is why the model type is
     * written out in full.
     */
    object PartnerFeesFragment : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesFragment> {
        /**
         * Index positions here must match the when branches in fromJson: 0 is displayName, 3 is
         * ungroupedFees.
         */
        val RESPONSE_NAMES: List<String> = listOf("displayName", "requiredFees", "optionalFees", "ungroupedFees")

        /**
         * Fields may arrive in any order; each is kept in a nullable local until the loop ends,
         * then checked all at once.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.PartnerFeesFragment {
            var displayName: String? = null
            var requiredFees: List<com.elvotec.networking.generated.fragment.PartnerFeesFragment.RequiredFee>? = null
            var optionalFees: List<com.elvotec.networking.generated.fragment.PartnerFeesFragment.OptionalFee>? = null
            var ungroupedFees: List<com.elvotec.networking.generated.fragment.PartnerFeesFragment.UngroupedFee>? = null
            // The loop exits as soon as selectName reports no further listed name, so a response
            // holding only two of the four fields still ends here and fails in the checks below.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each list element so the RequiredFee adapter can rewind
                    // inside it; without buffering that rewind would have nothing to return to.
                    1 -> requiredFees = RequiredFee.obj(true).list().fromJson(reader, customScalarAdapters)
                    2 -> optionalFees = OptionalFee.obj(true).list().fromJson(reader, customScalarAdapters)
                    3 -> ungroupedFees = UngroupedFee.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A field that never appeared is still null here, and missingField raises an error
            // naming it instead of building a partial object.
            return com.elvotec.networking.generated.fragment.PartnerFeesFragment(
                displayName ?: missingField(reader, "displayName"),
                requiredFees ?: missingField(reader, "requiredFees"),
                optionalFees ?: missingField(reader, "optionalFees"),
                ungroupedFees ?: missingField(reader, "ungroupedFees"),
            )
        }

        /**
         * Writes the four fields in a fixed order into an object the caller has already begun,
         * using the same buffered list wrappers as reading.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.PartnerFeesFragment) {
            writer.name("displayName")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("requiredFees")
            RequiredFee.obj(true).list().toJson(writer, customScalarAdapters, value.requiredFees)
            writer.name("optionalFees")
            OptionalFee.obj(true).list().toJson(writer, customScalarAdapters, value.optionalFees)
            writer.name("ungroupedFees")
            UngroupedFee.obj(true).list().toJson(writer, customScalarAdapters, value.ungroupedFees)
        }
    }

    /**
     * Reads one required fee object twice: once for its __typename and once, after rewinding, as a
     * whole PartnerFeeFragment.
     */
    object RequiredFee : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesFragment.RequiredFee> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * For an element like {"__typename":"Fee", ...}, the loop takes __typename at index 0 and
         * stops at the first name that is not in the list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.PartnerFeesFragment.RequiredFee {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves back to the start of the current buffered object so the fragment adapter sees
            // every field, including ones the loop passed over.
            reader.rewind()
            // The nested adapter reads from the same object, so its fields share the JSON level
            // with __typename rather than sitting under a key of their own.
            val partnerFeeFragment = PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.fromJson(reader, customScalarAdapters)
            return com.elvotec.networking.generated.fragment.PartnerFeesFragment.RequiredFee(
                __typename ?: missingField(reader, "__typename"),
                partnerFeeFragment,
            )
        }

        /**
         * __typename goes first, then the fragment adds its own fields into the same object,
         * mirroring how fromJson split one object into two values.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.PartnerFeesFragment.RequiredFee) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call because the fragment's fields are merged into
            // the current object, not nested under a key.
            PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.toJson(writer, customScalarAdapters, value.partnerFeeFragment)
        }
    }

    /**
     * Same two-pass read as RequiredFee, applied to elements of optionalFees.
     */
    object OptionalFee : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesFragment.OptionalFee> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.PartnerFeesFragment.OptionalFee {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Needed for the same reason as in RequiredFee: the fragment must reread this object
            // from its start.
            reader.rewind()
            val partnerFeeFragment = PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.fromJson(reader, customScalarAdapters)
            return com.elvotec.networking.generated.fragment.PartnerFeesFragment.OptionalFee(
                __typename ?: missingField(reader, "__typename"),
                partnerFeeFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.PartnerFeesFragment.OptionalFee) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.toJson(writer, customScalarAdapters, value.partnerFeeFragment)
        }
    }

    /**
     * Same two-pass read as RequiredFee, applied to elements of ungroupedFees.
     */
    object UngroupedFee : Adapter<com.elvotec.networking.generated.fragment.PartnerFeesFragment.UngroupedFee> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.PartnerFeesFragment.UngroupedFee {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds this buffered element so the fragment adapter reads it from the beginning.
            reader.rewind()
            val partnerFeeFragment = PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.fromJson(reader, customScalarAdapters)
            return com.elvotec.networking.generated.fragment.PartnerFeesFragment.UngroupedFee(
                __typename ?: missingField(reader, "__typename"),
                partnerFeeFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.PartnerFeesFragment.UngroupedFee) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Adds the fragment's fields to the element object after __typename, matching the flat
            // shape fromJson expects.
            PartnerFeeFragmentImpl_ResponseAdapter.PartnerFeeFragment.toJson(writer, customScalarAdapters, value.partnerFeeFragment)
        }
    }
}
