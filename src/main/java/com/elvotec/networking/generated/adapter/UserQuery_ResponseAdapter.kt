/*
 * Converts the user query response between JSON and UserQuery types. Data requires a user field
 * and reads it through a buffered object adapter. User reads __typename, rewinds, and then has the
 * user fragment adapter read the same object into userFragment. Writing reverses this: __typename
 * comes first, then the fragment's fields in the same object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserQuery
import com.elvotec.networking.generated.fragment.UserFragmentImpl_ResponseAdapter

public object UserQuery_ResponseAdapter {
  public object Data : Adapter<UserQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuery.Data {
      var _user: UserQuery.User? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what allows User.fromJson to rewind; without the flag that
          // call has nothing to replay.
          0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent user key leaves _user null and makes missingField throw.
      return UserQuery.Data(
      user = _user ?: missingField(reader, "user")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserQuery.Data
    ) {
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<UserQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserQuery.User {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Reads the object a second time from its first key, so the fragment sees every field,
      // including those the loop above passed over.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserQuery.User(
      __typename = __typename ?: missingField(reader, "__typename"),
      userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserQuery.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the fragment's fields alongside __typename in the current object, with no extra name
      // or nesting.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
