/*
 * Converts the saved-search update mutation's JSON response to and from Kotlin objects on three
 * levels: Data, savedSearchUpdate, and savedSearch with five scalar fields. Each fromJson loop
 * takes keys in whatever order they come and stores each in a nullable local. After the object
 * ends, it builds the result, and missingField throws for any required key that never appeared.
 * Each toJson writes the same keys in list order, nesting objects through obj(). The innermost
 * level has no fragment, so unlike the save-search response it needs no buffering or rewind.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SavedSearchUpdateMutation

/**
 * @see com.elvotec.networking.generated.SavedSearchUpdateMutation
 */
public object SavedSearchUpdateMutation_ResponseAdapter {
  /**
   * @see Data
   */
  public object Data : Adapter<SavedSearchUpdateMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("savedSearchUpdate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavedSearchUpdateMutation.Data {
      var _savedSearchUpdate: SavedSearchUpdateMutation.SavedSearchUpdate? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() is enough here, since nothing below this level rewinds the reader.
          0 -> _savedSearchUpdate = SavedSearchUpdate.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SavedSearchUpdateMutation.Data(
        savedSearchUpdate = _savedSearchUpdate ?: missingField(reader, "savedSearchUpdate")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavedSearchUpdateMutation.Data,
    ) {
      writer.name("savedSearchUpdate")
      SavedSearchUpdate.obj().toJson(writer,
          customScalarAdapters, value.savedSearchUpdate)
    }
  }

  /**
   * @see SavedSearchUpdate
   */
  public object SavedSearchUpdate : Adapter<SavedSearchUpdateMutation.SavedSearchUpdate> {
    public val RESPONSE_NAMES: List<String> = listOf("savedSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavedSearchUpdateMutation.SavedSearchUpdate {
      var _savedSearch: SavedSearchUpdateMutation.SavedSearch? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _savedSearch = SavedSearch.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SavedSearchUpdateMutation.SavedSearchUpdate(
        savedSearch = _savedSearch ?: missingField(reader, "savedSearch")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavedSearchUpdateMutation.SavedSearchUpdate,
    ) {
      writer.name("savedSearch")
      SavedSearch.obj().toJson(writer, customScalarAdapters,
          value.savedSearch)
    }
  }

  /**
   * @see SavedSearch
   */
  public object SavedSearch : Adapter<SavedSearchUpdateMutation.SavedSearch> {
    /**
     * Positions 0 to 4 must match the when branches in fromJson; for example, a "notificationPush"
     * key yields index 3 and fills _notificationPush.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "notificationEmail",
        "notificationPush", "searchUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavedSearchUpdateMutation.SavedSearch {
      // A null local means the key has not been seen yet; if a key repeats, the later value
      // overwrites the earlier one.
      var _id: Int? = null
      var _name: String? = null
      var _notificationEmail: Boolean? = null
      var _notificationPush: Boolean? = null
      var _searchUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The two Boolean fields differ only by index, so a swapped index would silently swap
          // the email and push flags.
          2 -> _notificationEmail = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _notificationPush = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _searchUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The null checks run in argument order, so when several keys are missing, the exception
      // names the first one in this list, for example id before name.
      return SavedSearchUpdateMutation.SavedSearch(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        notificationEmail = _notificationEmail ?: missingField(reader, "notificationEmail"),
        notificationPush = _notificationPush ?: missingField(reader, "notificationPush"),
        searchUrl = _searchUrl ?: missingField(reader, "searchUrl")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavedSearchUpdateMutation.SavedSearch,
    ) {
      // Keys are written in RESPONSE_NAMES order; fromJson does not rely on key order, so this
      // order only shapes the written text.
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("notificationEmail")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationEmail)

      writer.name("notificationPush")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.notificationPush)

      writer.name("searchUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.searchUrl)
    }
  }
}
