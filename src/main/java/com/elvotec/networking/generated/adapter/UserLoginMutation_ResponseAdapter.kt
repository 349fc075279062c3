/*
 * Converts the userLogin mutation response between JSON and UserLoginMutation types. Data reads
 * the userLogin object through a buffered wrapper. UserLogin takes __typename from that object,
 * then rewinds and lets the user fragment adapter read the same object for its own fields. On
 * output __typename is written first and the fragment's fields follow inside the same object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserLoginMutation
import com.elvotec.networking.generated.fragment.UserFragmentImpl_ResponseAdapter

public object UserLoginMutation_ResponseAdapter {
  public object Data : Adapter<UserLoginMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginMutation.Data {
      var _userLogin:
          UserLoginMutation.UserLogin? =
          null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object before UserLogin reads it, which is what allows
          // the reader.rewind() call inside UserLogin.
          0 -> _userLogin = UserLogin.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserLoginMutation.Data(
      userLogin = _userLogin ?: missingField(reader, "userLogin")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserLoginMutation.Data
    ) {
      writer.name("userLogin")
      UserLogin.obj(true).toJson(writer, customScalarAdapters, value.userLogin)
    }
  }

  public object UserLogin : Adapter<UserLoginMutation.UserLogin> {
    /**
     * Only __typename is picked out here; the fragment adapter reads the remaining keys after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginMutation.UserLogin {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // After the rewind, the fragment adapter reads from the start of the object, no matter where
      // the loop above stopped.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserLoginMutation.UserLogin(
      __typename = __typename ?: missingField(reader, "__typename"),
      userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserLoginMutation.UserLogin
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields go directly into the
      // userLogin object beside __typename.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
