/*
 * Converts the userLoginSocial mutation response between JSON and UserLoginSocialMutation types.
 * Data reads a single required field through a buffered object adapter and passes it to
 * UserLoginSocial. UserLoginSocial reads the object twice: once for __typename and, after
 * rewinding, once through the user fragment adapter. toJson writes __typename and then the
 * fragment's fields into one object, so the nesting matches what fromJson expects.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserLoginSocialMutation
import com.elvotec.networking.generated.fragment.UserFragmentImpl_ResponseAdapter

public object UserLoginSocialMutation_ResponseAdapter {
  public object Data : Adapter<UserLoginSocialMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userLoginSocial")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginSocialMutation.Data {
      var _userLoginSocial:
          UserLoginSocialMutation.UserLoginSocial? =
          null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag makes the wrapper buffer the object, so UserLoginSocial.fromJson can
          // call rewind on the reader it receives.
          0 -> _userLoginSocial = UserLoginSocial.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserLoginSocialMutation.Data(
      userLoginSocial = _userLoginSocial ?: missingField(reader, "userLoginSocial")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserLoginSocialMutation.Data
    ) {
      writer.name("userLoginSocial")
      UserLoginSocial.obj(true).toJson(writer, customScalarAdapters, value.userLoginSocial)
    }
  }

  public object UserLoginSocial : Adapter<UserLoginSocialMutation.UserLoginSocial> {
    /**
     * Only __typename is listed, so the loop picks out that key alone and leaves the user fields
     * to the fragment adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoginSocialMutation.UserLoginSocial {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment read starts again at the first key, so its result does not depend on the
      // order of keys in the response.
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return UserLoginSocialMutation.UserLoginSocial(
      __typename = __typename ?: missingField(reader, "__typename"),
      userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserLoginSocialMutation.UserLoginSocial
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the object already open for __typename instead of
      // starting a nested one.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }
}
