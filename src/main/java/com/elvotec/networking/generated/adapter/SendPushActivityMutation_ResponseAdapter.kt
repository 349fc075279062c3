/*
 * Converts the push-activity mutation's response between JSON and Kotlin: a pushActivity object
 * holding one required success flag. Data.fromJson passes the pushActivity object to PushActivity
 * through obj(), and PushActivity reads the flag. A response lacking either key makes missingField
 * throw instead of producing a partial result. toJson writes the same two levels back in that
 * order.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.SendPushActivityMutation

/**
 * @see com.elvotec.networking.generated.SendPushActivityMutation
 */
public object SendPushActivityMutation_ResponseAdapter {
  /**
   * @see Data
   */
  public object Data : Adapter<SendPushActivityMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("pushActivity")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendPushActivityMutation.Data {
      var _pushActivity: SendPushActivityMutation.PushActivity? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pushActivity = PushActivity.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SendPushActivityMutation.Data(
        pushActivity = _pushActivity ?: missingField(reader, "pushActivity")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendPushActivityMutation.Data,
    ) {
      writer.name("pushActivity")
      PushActivity.obj().toJson(writer, customScalarAdapters,
          value.pushActivity)
    }
  }

  /**
   * @see PushActivity
   */
  public object PushActivity : Adapter<SendPushActivityMutation.PushActivity> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendPushActivityMutation.PushActivity {
      var _success: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success is read as a JSON boolean, and any selectName result other than 0 ends the
          // loop.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // false is a valid value here: only a null local, meaning the key never appeared, reaches
      // missingField.
      return SendPushActivityMutation.PushActivity(
        success = _success ?: missingField(reader, "success")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendPushActivityMutation.PushActivity,
    ) {
      // A single key is written, matching the one-entry RESPONSE_NAMES that fromJson reads.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
