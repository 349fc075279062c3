/*
 * Converts the response of the mutation that records an emailed listing between JSON and Kotlin
 * objects. It has the same two-level shape as the called-listing adapter: Data requires
 * userAddEmailedListing, and UserAddEmailedListing requires a success Boolean. Parsing moves from
 * the top down through Data into the nested adapter, and writing follows the same order.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserAddEmailedListingMutation

@Suppress("NAME_SHADOWING", "UNUsed_ANONYMOUS_PARAMETER")
object UserAddEmailedListingMutation_ResponseAdapter {

  object Data : Adapter<UserAddEmailedListingMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddEmailedListingMutation.Data {
      var _userAddEmailedListing: UserAddEmailedListingMutation.UserAddEmailedListing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object is parsed as a stream with obj(false), since no rewind is needed
          // here.
          0 -> _userAddEmailedListing = UserAddEmailedListing.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the loop ends without seeing userAddEmailedListing, missingField throws, using the
      // reader to report where the field was expected, rather than returning a partial Data.
      return UserAddEmailedListingMutation.Data(
        userAddEmailedListing = _userAddEmailedListing ?: missingField(reader, "userAddEmailedListing")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAddEmailedListingMutation.Data) {
      writer.name("userAddEmailedListing")
      UserAddEmailedListing.obj(false).toJson(writer, customScalarAdapters, value.userAddEmailedListing)
    }

    val RESPONSE_NAMES = listOf("userAddEmailedListing")
  }

  object UserAddEmailedListing : Adapter<UserAddEmailedListingMutation.UserAddEmailedListing> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddEmailedListingMutation.UserAddEmailedListing {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"success": true} yields success = true, while {} reaches missingField and
      // throws.
      return UserAddEmailedListingMutation.UserAddEmailedListing(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserAddEmailedListingMutation.UserAddEmailedListing) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    /**
     * Names must be listed in the order of the when branches in fromJson, because selectName
     * returns the index into this list.
     */
    val RESPONSE_NAMES = listOf("success")
  }
}
