/*
 * Converts between JSON and UserFragment, with one adapter object per generated type. The top
 * adapter reads the user's fields by name and passes list entries to SavedListing and SavedSearch;
 * SavedListing passes its listing to Listing. Listing and SavedSearch read __typename, rewind, and
 * let the shared fragment adapters read the same object again, which relies on callers wrapping
 * them in obj(true). The top adapter's toJson writes fields in RESPONSE_NAMES order and delegates
 * nested values the same way.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UserFragmentImpl_ResponseAdapter {
    object UserFragment : Adapter<com.elvotec.networking.generated.fragment.UserFragment> {
        /**
         * Order matters: selectName returns the position in this list, and the when branches in
         * fromJson are keyed on those positions, so inserting a name shifts every branch after it.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "email",
            "givenName",
            "familyName",
            "fullName",
            "zutronId",
            "savedListings",
            "savedListingsIds",
            "savedSearches"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.elvotec.networking.generated.fragment.UserFragment {
            // Every slot starts as null so fromJson can tell an absent key from a present one,
            // since keys may arrive in any order.
            var id: String? = null
            var email: String? = null
            var givenName: String? = null
            var familyName: String? = null
            var fullName: String? = null
            var zutronId: String? = null
            var savedListings: List<com.elvotec.networking.generated.fragment.UserFragment.SavedListing>? = null
            var savedListingsIds: List<String>? = null
            var savedSearches: List<com.elvotec.networking.generated.fragment.UserFragment.SavedSearch>? = null

            // Loops until selectName returns a value outside 0..8, which it gives once no known
            // key remains. For {"zutronId":"z1","email":null,...} the first call gives 5 and the
            // second 1; a repeated key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> givenName =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> familyName =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> fullName =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> zutronId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Entries are unbuffered objects because SavedListing reads its own keys
                    // directly and never rewinds.
                    6 -> savedListings = SavedListing.obj().list().fromJson(reader, customScalarAdapters)
                    7 -> savedListingsIds = StringAdapter.list()
                        .fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each search object so SavedSearch can rewind and read it a
                    // second time for its fragment.
                    8 -> savedSearches = SavedSearch.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nullable profile fields pass through as read, even if absent; the four non-null
            // fields go through missingField, which throws naming the field, so a response without
            // zutronId fails here instead of building a partial object.
            return com.elvotec.networking.generated.fragment.UserFragment(
                id,
                email,
                givenName,
                familyName,
                fullName,
                zutronId ?: missingField(reader, "zutronId"),
                savedListings ?: missingField(reader, "savedListings"),
                savedListingsIds ?: missingField(reader, "savedListingsIds"),
                savedSearches ?: missingField(reader, "savedSearches")
            )
        }
        /**
         * Emits every field, null ones included, in the same order as RESPONSE_NAMES, using the
         * same wrappers as fromJson so the output can be read back by it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.UserFragment) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters,value.id)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters,value.email)
            writer.name("givenName")
            NullableStringAdapter.toJson(writer, customScalarAdapters,value.givenName)
            writer.name("familyName")
            NullableStringAdapter.toJson(writer, customScalarAdapters,value.familyName)
            writer.name("fullName")
            NullableStringAdapter.toJson(writer, customScalarAdapters,value.fullName)
            writer.name("zutronId")
            StringAdapter.toJson(writer, customScalarAdapters,value.zutronId)
            writer.name("savedListings")
            SavedListing.obj().list().toJson(writer, customScalarAdapters,value.savedListings)
            writer.name("savedListingsIds")
            StringAdapter.list().toJson(writer, customScalarAdapters,value.savedListingsIds)
            writer.name("savedSearches")
            SavedSearch.obj(true).list().toJson(writer, customScalarAdapters,value.savedSearches)
        }
    }
        /**
         * Reads one saved entry; neither key is required, so an empty object yields
         * SavedListing(null, null).
         */
        object SavedListing: Adapter<com.elvotec.networking.generated.fragment.UserFragment.SavedListing> {
        val RESPONSE_NAMES: List<String> = listOf("savedAt", "listing")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.elvotec.networking.generated.fragment.UserFragment.SavedListing {
            var savedAt: Any? = null
            var listing: com.elvotec.networking.generated.fragment.UserFragment.Listing? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> savedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null listing into null without entering
                    // Listing.fromJson; obj(true) buffers a present one so its rewind works.
                    1 -> listing = Listing.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.elvotec.networking.generated.fragment.UserFragment.SavedListing(savedAt, listing)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.elvotec.networking.generated.fragment.UserFragment.SavedListing) {
            writer.name("savedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.savedAt)
            writer.name("listing")
            Listing.obj(true).nullable().toJson(writer, customScalarAdapters, value.listing)
        }
    }
    /**
     * Reads one listing twice: first for __typename, then again after rewinding for the summary
     * fragment fields that share the object.
     */
    object Listing: Adapter<com.elvotec.networking.generated.fragment.UserFragment.Listing> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.elvotec.networking.generated.fragment.UserFragment.Listing {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment fields live in the same object, so read it again from the start
            reader.rewind()
            val listingSummaryFragment = ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.fromJson(reader, customScalarAdapters)
            // __typename is checked only after the fragment is parsed, so a fragment error
            // surfaces before a missing-typename error.
            return com.elvotec.networking.generated.fragment.UserFragment.Listing(__typename ?: missingField(reader, "__typename"), listingSummaryFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.UserFragment.Listing
        ) {
            // Writes __typename, then lets the fragment adapter append its fields into the same
            // JSON object opened by the enclosing obj() wrapper, mirroring the single shared
            // object that fromJson reads.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ListingSummaryFragmentImpl_ResponseAdapter.ListingSummaryFragment.toJson(writer, customScalarAdapters, value.listingSummaryFragment)
        }
    }
    /**
     * Same two-pass scheme as Listing, but for SavedSearchFragment; entries reach it through
     * obj(true) in the user adapter's list.
     */
    object SavedSearch : Adapter<com.elvotec.networking.generated.fragment.UserFragment.SavedSearch> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.elvotec.networking.generated.fragment.UserFragment.SavedSearch {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment fields live in the same object, so read it again from the start
            reader.rewind()
            val savedSearchFragment = SavedSearchFragmentImpl_ResponseAdapter.SavedSearchFragment.fromJson(reader, customScalarAdapters)

            return com.elvotec.networking.generated.fragment.UserFragment.SavedSearch(__typename ?: missingField(reader, "__typename"), savedSearchFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.elvotec.networking.generated.fragment.UserFragment.SavedSearch
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Appends the fragment's fields after __typename in the object the caller's obj(true)
            // wrapper has already begun.
            SavedSearchFragmentImpl_ResponseAdapter.SavedSearchFragment.toJson(
                writer,
                customScalarAdapters,
                value.savedSearchFragment
            )
        }
    }
}
