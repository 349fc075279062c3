/*
 * Converts the response of the mutation that records a called listing between JSON and Kotlin
 * objects. Data expects a userAddCalledListing object and passes it to UserAddCalledListing, which
 * reads a required success Boolean; toJson writes the same two levels back out. Any missing field
 * stops parsing through missingField.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserAddCalledListingMutation

@Suppress("NAME_SHADOWING", "UNUsed_ANONYMOUS_PARAMETER")
object UserAddCalledListingMutation_ResponseAdapter {

  object Data : Adapter<UserAddCalledListingMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddCalledListingMutation.Data {
      var _userAddCalledListing: UserAddCalledListingMutation.UserAddCalledListing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) makes the nested adapter handle the object's braces. Because RESPONSE_NAMES
          // holds one name, the loop only assigns at branch 0 and exits on any other result.
          0 -> _userAddCalledListing = UserAddCalledListing.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserAddCalledListingMutation.Data(
        userAddCalledListing = _userAddCalledListing ?: missingField(reader, "userAddCalledListing")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAddCalledListingMutation.Data) {
      writer.name("userAddCalledListing")
      UserAddCalledListing.obj(false).toJson(writer, customScalarAdapters, value.userAddCalledListing)
    }

    val RESPONSE_NAMES = listOf("userAddCalledListing")
  }

  object UserAddCalledListing : Adapter<UserAddCalledListingMutation.UserAddCalledListing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddCalledListingMutation.UserAddCalledListing {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON boolean; since each match reassigns _success, a later
          // duplicate success key would overwrite the earlier value.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserAddCalledListingMutation.UserAddCalledListing(
        success = _success ?: missingField(reader, "success")
      )
    }

    /**
     * Writes only the field name and its value; the surrounding object braces come from the obj
     * wrapper that Data uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAddCalledListingMutation.UserAddCalledListing) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES = listOf("success")
  }
}
