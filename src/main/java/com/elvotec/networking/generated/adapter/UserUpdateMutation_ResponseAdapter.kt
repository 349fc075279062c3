/*
 * Maps the JSON response of a user-update mutation onto UserUpdateMutation types and back. Data
 * reads the "userUpdate" object through UserUpdate. UserUpdate reads a success flag, an optional
 * message, optional metadata that RentGeoJSONAdapter turns into a JSONObject, and a nested "user"
 * object that User reads. Each fromJson collects fields into local nullable variables while
 * selectName matches keys, then checks the required ones and builds the result. toJson writes the
 * same keys in list order. Only userUpdate, success and user are required; every other field
 * becomes null when it is absent.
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
import com.elvotec.networking.generated.UserUpdateMutation
import org.json.JSONObject

public object UserUpdateMutation_ResponseAdapter {
  public object Data : Adapter<UserUpdateMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserUpdateMutation.Data {
      var _userUpdate: UserUpdateMutation.UserUpdate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userUpdate = UserUpdateMutation_ResponseAdapter.UserUpdate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val _userUpdate1 = _userUpdate ?: missingField(
          reader,
          "userUpdate"
      )
      return UserUpdateMutation.Data(
        userUpdate = _userUpdate1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserUpdateMutation.Data
    ) {
      writer.name("userUpdate")
      UserUpdateMutation_ResponseAdapter.UserUpdate.obj().toJson(writer, customScalarAdapters,
          value.userUpdate)
    }
  }

  public object UserUpdate : Adapter<UserUpdateMutation.UserUpdate> {
    /**
     * Order matters here: selectName returns 0 to 3 by position in this list, and the branches
     * below map 0 to success, 1 to message, 2 to meta and 3 to user.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success", "message", "meta", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserUpdateMutation.UserUpdate {
      var _success: Boolean? = null
      var _message: String? = null
      var _meta: JSONObject? = null
      var _user: UserUpdateMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null before RentGeoJSONAdapter sees it, so the
          // custom adapter only handles non-null values.
          2 -> _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _user = UserUpdateMutation_ResponseAdapter.User.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop, so the keys may arrive in any order.
      val _success1 = _success ?: missingField(
          reader,
          "success"
      )
      // For example, {"success": true, "message": "ok"} passes the success check above but fails
      // here, because no "user" key was seen.
      val _user1 = _user ?: missingField(
          reader,
          "user"
      )
      return UserUpdateMutation.UserUpdate(
        success = _success1,
        message = _message,
        meta = _meta,
        user = _user1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserUpdateMutation.UserUpdate
    ) {
      // Null values are still written under their names, as JSON null, so the output always
      // contains all four keys.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters,
          value.meta)
      writer.name("user")
      UserUpdateMutation_ResponseAdapter.User.obj().toJson(writer, customScalarAdapters,
          value.user)
    }
  }

  public object User : Adapter<UserUpdateMutation.User> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "email", "givenName", "familyName")

    /**
     * Every field here is optional. A missing key and an explicit JSON null both leave the
     * property null, so this method never calls missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserUpdateMutation.User {
      var _id: String? = null
      var _email: String? = null
      var _givenName: String? = null
      var _familyName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _givenName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _familyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserUpdateMutation.User(
        id = _id,
        email = _email,
        givenName = _givenName,
        familyName = _familyName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserUpdateMutation.User
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("givenName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.givenName)
      writer.name("familyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.familyName)
    }
  }
}
