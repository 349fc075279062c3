/*
 * Converts the userRemoveSavedListing mutation response between JSON and
 * UserRemoveSavedListingMutation types. Data reads the single required top-level field and passes
 * its object to UserRemoveSavedListing, which collects message, success and meta. Only success and
 * the top-level object must be present; missingField throws when either is absent. toJson writes
 * the same fields in the same order as RESPONSE_NAMES.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.UserRemoveSavedListingMutation
import org.json.JSONObject

public object UserRemoveSavedListingMutation_ResponseAdapter {
  public object Data : Adapter<UserRemoveSavedListingMutation.Data> {
    /**
     * The single name at index 0 matches the one branch in fromJson; any other index ends the
     * loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userRemoveSavedListing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRemoveSavedListingMutation.Data {
      var _userRemoveSavedListing:
          UserRemoveSavedListingMutation.UserRemoveSavedListing? =
          null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without the buffering flag is enough here, since the nested adapter reads each
          // key once and never rewinds.
          0 -> _userRemoveSavedListing = UserRemoveSavedListing.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRemoveSavedListingMutation.Data(
      userRemoveSavedListing = _userRemoveSavedListing ?: missingField(reader, "userRemoveSavedListing")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserRemoveSavedListingMutation.Data
    ) {
      writer.name("userRemoveSavedListing")
      UserRemoveSavedListing.obj().toJson(writer, customScalarAdapters, value.userRemoveSavedListing)
    }
  }

  public object UserRemoveSavedListing : Adapter<UserRemoveSavedListingMutation.UserRemoveSavedListing> {
    /**
     * Here message is index 0 and success is index 1, so a name moved in this list must have its
     * when branch renumbered to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("message", "success", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRemoveSavedListingMutation.UserRemoveSavedListing {
      var _message:
          String? = null
      var _success:
          Boolean? = null
      var _meta:
          JSONObject? = null

      // Each pass handles one recognised key; the first index outside 0 to 2 stops reading.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so message can be null even when the key is
          // present.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects a real boolean, so success cannot be filled from a JSON null.
          1 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // For example, a response of only success true and message null builds an object with
      // message null, success true and meta null.
      return UserRemoveSavedListingMutation.UserRemoveSavedListing(
      message = _message,
      success = _success ?: missingField(reader, "success"),
      meta = _meta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserRemoveSavedListingMutation.UserRemoveSavedListing
    ) {
      // Writing in list order means a value that is written and then read back keeps the same key
      // order.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
    }
  }
}
