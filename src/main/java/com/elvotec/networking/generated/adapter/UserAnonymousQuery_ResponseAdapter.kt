/*
 * Parses the anonymous-user query response, where the userAnonymous object carries a __typename
 * plus fields shared through UserFragment. Data reads that object with obj(true), a buffered
 * wrapper that loads the whole object first so it can be read more than once. UserAnonymous reads
 * __typename in a first pass, rewinds, and passes the same object to
 * UserFragmentImpl_ResponseAdapter for a second pass over the fragment's fields. toJson writes
 * __typename and then lets the fragment adapter add its fields to the same object.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserAnonymousQuery
import com.elvotec.networking.generated.fragment.UserFragmentImpl_ResponseAdapter

object UserAnonymousQuery_ResponseAdapter {
  object Data : Adapter<UserAnonymousQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userAnonymous")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAnonymousQuery.Data {
      var _userAnonymous: UserAnonymousQuery.UserAnonymous? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering here is what lets UserAnonymous.fromJson call rewind on the reader it
          // receives.
          0 -> _userAnonymous = UserAnonymous.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UserAnonymousQuery.Data(
        userAnonymous = _userAnonymous ?: missingField(reader, "userAnonymous")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAnonymousQuery.Data) {
      writer.name("userAnonymous")
      UserAnonymous.obj(true).toJson(writer, customScalarAdapters, value.userAnonymous)
    }
  }

  object UserAnonymous : Adapter<UserAnonymousQuery.UserAnonymous> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAnonymousQuery.UserAnonymous {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The first loop has already moved through the object's keys, so rewinding returns to the
      // object's start before the fragment adapter reads its own fields from it.
      reader.rewind()
      val _userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserAnonymousQuery.UserAnonymous(
        __typename = _typename ?: missingField(reader, "__typename"),
        userFragment = _userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAnonymousQuery.UserAnonymous) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
