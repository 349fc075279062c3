/*
 * Converts the save-search mutation's JSON response to and from Kotlin objects, one adapter per
 * level: Data holds savedSearchCreate, which holds savedSearch, which holds a __typename plus
 * fragment fields. Each fromJson reads an object's keys by name, passes nested objects to the
 * adapter one level down, and fails through missingField if a required key never appeared. The
 * innermost level reads its JSON object twice, so its parent opens that object in buffered mode.
 * Each toJson writes the same nesting back out.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SaveSearchMutation
import com.elvotec.networking.generated.fragment.SavedSearchFragmentImpl_ResponseAdapter

/**
 * @see com.elvotec.networking.generated.SaveSearchMutation
 */
public object SaveSearchMutation_ResponseAdapter {
  /**
   * @see Data
   */
  public object Data : Adapter<SaveSearchMutation.Data> {
    /**
     * Positions in this list are the numbers that fromJson's when branches match on, so a new
     * field needs both an entry here and a branch with the same index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("savedSearchCreate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSearchMutation.Data {
      var _savedSearchCreate: SaveSearchMutation.SavedSearchCreate? = null
      // Keys may arrive in any order, and selectName maps each known key to its index; any result
      // other than 0 ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _savedSearchCreate =
                  SavedSearchCreate.obj().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // If the key never arrived, the local is still null and missingField throws, so no Data is
      // built from a partial response.
      return SaveSearchMutation.Data(
        savedSearchCreate = _savedSearchCreate ?: missingField(reader, "savedSearchCreate")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSearchMutation.Data,
    ) {
      writer.name("savedSearchCreate")
      SavedSearchCreate.obj().toJson(writer, customScalarAdapters,
          value.savedSearchCreate)
    }
  }

  /**
   * @see SavedSearchCreate
   */
  public object SavedSearchCreate : Adapter<SaveSearchMutation.SavedSearchCreate> {
    public val RESPONSE_NAMES: List<String> = listOf("savedSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSearchMutation.SavedSearchCreate {
      var _savedSearch: SaveSearchMutation.SavedSearch? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for a buffered object, because SavedSearch.fromJson rewinds the reader
          // and reads the same object again.
          0 -> _savedSearch = SavedSearch.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SaveSearchMutation.SavedSearchCreate(
        savedSearch = _savedSearch ?: missingField(reader, "savedSearch")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSearchMutation.SavedSearchCreate,
    ) {
      writer.name("savedSearch")
      SavedSearch.obj(true).toJson(writer, customScalarAdapters,
          value.savedSearch)
    }
  }

  /**
   * @see SavedSearch
   */
  public object SavedSearch : Adapter<SaveSearchMutation.SavedSearch> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): SaveSearchMutation.SavedSearch {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This first pass only picks out __typename; it does not match any of the fragment's
          // keys.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding resets the reader to the start of this object, so the fragment adapter sees
      // every key, including __typename, which has already been consumed.
      reader.rewind()
      val _savedSearchFragment =
          SavedSearchFragmentImpl_ResponseAdapter.SavedSearchFragment.fromJson(reader,
          customScalarAdapters)
      return SaveSearchMutation.SavedSearch(
        __typename = _typename ?: missingField(reader, "__typename"),
        savedSearchFragment = _savedSearchFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSearchMutation.SavedSearch,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename, with no name() call
      // of their own, matching the flat layout that fromJson reads.
      SavedSearchFragmentImpl_ResponseAdapter.SavedSearchFragment.toJson(writer, customScalarAdapters, value.savedSearchFragment)
    }
  }
}
