/*
 * Converts the JSON response of the add-saved-listing mutation into generated model objects and
 * back. Data handles the top-level object and hands its single field to UserAddSavedListing
 * through obj(), which opens and closes the nested JSON object around the inner adapter. Each
 * fromJson gathers fields into nullable locals while selectName matches listed names, then builds
 * the model, throwing through missingField when a required value never arrived. Each toJson writes
 * the same names in list order.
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
import com.elvotec.networking.generated.UserAddSavedListingMutation
import org.json.JSONObject

object UserAddSavedListingMutation_ResponseAdapter {
  object Data : Adapter<UserAddSavedListingMutation.Data> {
    /**
     * The position of each name in this list is the number its when branch in fromJson matches, so
     * reordering names here means reordering those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("userAddSavedListing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddSavedListingMutation.Data {
      var _userAddSavedListing: UserAddSavedListingMutation.UserAddSavedListing? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userAddSavedListing = UserAddSavedListing.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The elvis check runs only after the loop, so the field may appear anywhere among the
      // object's keys; if it never appears, missingField throws instead of a Data being built with
      // a null.
      return UserAddSavedListingMutation.Data(
        userAddSavedListing = _userAddSavedListing ?: missingField(reader, "userAddSavedListing")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAddSavedListingMutation.Data) {
      writer.name("userAddSavedListing")
      UserAddSavedListing.obj().toJson(writer, customScalarAdapters, value.userAddSavedListing)
    }
  }

  object UserAddSavedListing : Adapter<UserAddSavedListingMutation.UserAddSavedListing> {
    val RESPONSE_NAMES: List<String> = listOf("success", "message", "meta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserAddSavedListingMutation.UserAddSavedListing {
      var _success: Boolean? = null
      var _message: String? = null
      // meta goes through the custom RentGeoJSONAdapter wrapped in nullable(), so a JSON null
      // leaves it null rather than being passed to that adapter.
      var _meta: JSONObject? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _meta = RentGeoJSONAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only success is required: a payload lacking message or meta still builds, with those
      // fields null, while a missing success throws.
      return UserAddSavedListingMutation.UserAddSavedListing(
        success = _success ?: missingField(reader, "success"),
        message = _message,
        meta = _meta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserAddSavedListingMutation.UserAddSavedListing) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("meta")
      RentGeoJSONAdapter.nullable().toJson(writer, customScalarAdapters, value.meta)
    }
  }
}
