/*
 * Converts the lead-submission mutation's JSON response to and from its generated classes. Data
 * reads the single leadSubmission field, which may be null, and LeadSubmission reads the required
 * success flag. Both follow the same pattern: collect fields by selectName, then build the result.
 */
package com.elvotec.networking.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.LeadSubmissionMutation

public object LeadSubmissionMutation_ResponseAdapter {
  public object Data : Adapter<LeadSubmissionMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("leadSubmission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeadSubmissionMutation.Data {
      var leadSubmission: LeadSubmissionMutation.LeadSubmission? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without entering LeadSubmission, so
          // {"leadSubmission": null} gives a Data with a null leadSubmission rather than an error.
          0 -> leadSubmission = LeadSubmission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Because leadSubmission is optional, Data is built even if the field never appeared, unlike
      // success below.
      return LeadSubmissionMutation.Data(
        leadSubmission = leadSubmission
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeadSubmissionMutation.Data
    ) {
      writer.name("leadSubmission")
      LeadSubmission.obj().nullable().toJson(writer, customScalarAdapters, value.leadSubmission)
    }
  }

  public object LeadSubmission : Adapter<LeadSubmissionMutation.LeadSubmission> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeadSubmissionMutation.LeadSubmission {
      var success: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object such as {} with no success key makes missingField throw; a present false is kept
      // as false, since only null triggers the check.
      return LeadSubmissionMutation.LeadSubmission(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeadSubmissionMutation.LeadSubmission
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
