/*
 * Converts the JSON response of a password-reset mutation to and from
 * UserResetPasswordMutation.Data. Data.fromJson hands the nested "userResetPassword" object to
 * UserResetPassword.fromJson, which reads the single boolean "success". toJson walks the same two
 * levels in the same order. Both fields are required, so a response that lacks either one fails
 * through missingField and never yields a partial result. The adapters hold no state beyond their
 * constant name lists, so their calls can be made in any order.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserResetPasswordMutation

public object UserResetPasswordMutation_ResponseAdapter {
  public object Data : Adapter<UserResetPasswordMutation.Data> {
    /**
     * selectName returns an index into this list, so the 0 branch below must stay aligned with the
     * order of the names here.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userResetPassword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserResetPasswordMutation.Data {
      var _userResetPassword: UserResetPasswordMutation.UserResetPassword? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it consumes the braces of the JSON object
          // itself. A repeated key just overwrites the earlier value.
          0 -> _userResetPassword =
              UserResetPasswordMutation_ResponseAdapter.UserResetPassword.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val _userResetPassword1 = _userResetPassword ?: missingField(
          reader,
          "userResetPassword"
      )
      return UserResetPasswordMutation.Data(
        userResetPassword = _userResetPassword1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserResetPasswordMutation.Data
    ) {
      writer.name("userResetPassword")
      UserResetPasswordMutation_ResponseAdapter.UserResetPassword.obj().toJson(writer,
          customScalarAdapters, value.userResetPassword)
    }
  }

  public object UserResetPassword : Adapter<UserResetPasswordMutation.UserResetPassword> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserResetPasswordMutation.UserResetPassword {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val _success1 = _success ?: missingField(
          reader,
          "success"
      )
      return UserResetPasswordMutation.UserResetPassword(
        success = _success1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserResetPasswordMutation.UserResetPassword
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
