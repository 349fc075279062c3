/*
 * Converts the userDelete mutation response between JSON and UserDeleteMutation types. Data reads
 * the one top-level field and hands its object to UserDelete, which fills success, message and
 * meta; toJson walks the same path in reverse. Only success and the userDelete object are
 * required, and a missing one throws through missingField.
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
import com.elvotec.networking.generated.UserDeleteMutation
import org.json.JSONObject

public object UserDeleteMutation_ResponseAdapter {
  public object Data : Adapter<UserDeleteMutation.Data> {
    /**
     * The position of each name here is the number the when in fromJson matches on, so reordering
     * this list means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userDelete")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDeleteMutation.Data {
      var _userDelete:
          UserDeleteMutation.UserDelete? =
          null

      // Reads fields until selectName gives an index outside the list; a key that appears twice
      // overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so it opens and closes the JSON object around the
          // field's own reads.
          0 -> _userDelete = UserDelete.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The variable is still null only if the key never appeared, so missingField throws instead
      // of building Data.
      return UserDeleteMutation.Data(
      userDelete = _userDelete ?: missingField(reader, "userDelete")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserDeleteMutation.Data
    ) {
      writer.name("userDelete")
      UserDelete.obj().toJson(writer, customScalarAdapters, value.userDelete)
    }
  }

  public object UserDelete : Adapter<UserDeleteMutation.UserDelete> {
    /**
     * Index 0 is success, 1 is message and 2 is meta, matching the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success", "message", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserDeleteMutation.UserDelete {
      var _success:
          Boolean? = null
      var _message:
          String? = null
      var _meta:
          JSONObject? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null pass as null; any other value goes to RentGeoJSONAdapter
          // to become a JSONObject.
          2 ->
              _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // message and meta stay null whether absent or null in the JSON; only an absent success
      // throws.
      return UserDeleteMutation.UserDelete(
      success = _success ?: missingField(reader, "success"),
      message = _message,
      meta = _meta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserDeleteMutation.UserDelete
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
    }
  }
}
