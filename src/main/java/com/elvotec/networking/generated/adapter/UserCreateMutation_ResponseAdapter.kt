/*
 * Maps the response of the user-create mutation onto generated models, with the created user split
 * into its __typename and a UserFragment. Data.fromJson reads the required userCreate object
 * through a buffered obj(true) wrapper and throws via missingField if the key is absent.
 * UserCreate reads __typename, rewinds to the start of the same object, and has
 * UserFragmentImpl_ResponseAdapter parse the fragment fields from it, so the two passes share one
 * buffered copy. Writing goes the same way: __typename first, then the fragment's fields in the
 * same object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserCreateMutation
import com.elvotec.networking.generated.fragment.UserFragmentImpl_ResponseAdapter

object UserCreateMutation_ResponseAdapter {
  object Data : Adapter<UserCreateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCreateMutation.Data {
      var _userCreate: UserCreateMutation.UserCreate? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userCreate = UserCreate.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UserCreateMutation.Data(
        userCreate = _userCreate ?: missingField(reader, "userCreate")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserCreateMutation.Data) {
      writer.name("userCreate")
      UserCreate.obj(true).toJson(writer, customScalarAdapters, value.userCreate)
    }
  }

  object UserCreate : Adapter<UserCreateMutation.UserCreate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserCreateMutation.UserCreate {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding is required because the fragment adapter must see every key of the object,
      // including those the __typename loop already passed.
      reader.rewind()
      val _userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserCreateMutation.UserCreate(
        __typename = _typename ?: missingField(reader, "__typename"),
        userFragment = _userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserCreateMutation.UserCreate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
