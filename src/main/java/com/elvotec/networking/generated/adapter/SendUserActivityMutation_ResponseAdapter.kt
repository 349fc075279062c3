/*
 * Converts the JSON response of the user-activity mutation to and from Kotlin objects. Data reads
 * the top-level object and hands its userActivity value to UserActivity, which reads the success
 * Boolean; toJson follows the same path in reverse. Both fields are required, so a response
 * lacking either one fails to parse.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SendUserActivityMutation

@Suppress("NAME_SHADOWING", "UNUsed_ANONYMOUS_PARAMETER")
object SendUserActivityMutation_ResponseAdapter {

  object Data : Adapter<SendUserActivityMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendUserActivityMutation.Data {
      var _userActivity: SendUserActivityMutation.UserActivity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) wraps UserActivity so that it opens and closes the nested JSON object
          // itself, streaming without buffering because nothing here rewinds.
          0 -> _userActivity = UserActivity.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a userActivity that is absent or never matched stops parsing
      // instead of building a Data with a null field.
      return SendUserActivityMutation.Data(
        userActivity = _userActivity ?: missingField(reader, "userActivity")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendUserActivityMutation.Data) {
      writer.name("userActivity")
      UserActivity.obj(false).toJson(writer, customScalarAdapters, value.userActivity)
    }

    /**
     * Each name's index in this list is the branch number in fromJson, so adding a field means
     * adding its name here and a matching branch.
     */
    val RESPONSE_NAMES = listOf("userActivity")
  }

  object UserActivity : Adapter<SendUserActivityMutation.UserActivity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendUserActivityMutation.UserActivity {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendUserActivityMutation.UserActivity(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendUserActivityMutation.UserActivity) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES = listOf("success")
  }
}
