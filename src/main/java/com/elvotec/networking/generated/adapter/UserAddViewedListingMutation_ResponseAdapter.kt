/*
 * Reads and writes the response of the add-viewed-listing mutation, whose payload is a single
 * required success flag. Data.fromJson loops over the top-level keys and hands the
 * userAddViewedListing object to UserAddViewedListing through obj(), which consumes the
 * surrounding braces; the inner adapter then reads success with BooleanAdapter. In both adapters a
 * field that never appears makes missingField throw, and toJson writes the same shape back.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.UserAddViewedListingMutation

object UserAddViewedListingMutation_ResponseAdapter {
  object Data : Adapter<UserAddViewedListingMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("userAddViewedListing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddViewedListingMutation.Data {
      var _userAddViewedListing: UserAddViewedListingMutation.UserAddViewedListing? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userAddViewedListing = UserAddViewedListing.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UserAddViewedListingMutation.Data(
        userAddViewedListing = _userAddViewedListing ?: missingField(reader, "userAddViewedListing")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAddViewedListingMutation.Data) {
      writer.name("userAddViewedListing")
      UserAddViewedListing.obj().toJson(writer, customScalarAdapters, value.userAddViewedListing)
    }
  }

  object UserAddViewedListing : Adapter<UserAddViewedListingMutation.UserAddViewedListing> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddViewedListingMutation.UserAddViewedListing {
      var _success: Boolean? = null
      // selectName gives the matched index into RESPONSE_NAMES; 0 means success, and any other
      // result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // success is non-null in the model, so a payload such as {} for this object throws from
      // missingField instead of defaulting to false.
      return UserAddViewedListingMutation.UserAddViewedListing(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAddViewedListingMutation.UserAddViewedListing) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
