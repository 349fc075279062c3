/*
 * Writes a RenterCardInput as JSON name/value pairs for a request; fromJson always throws, so the
 * adapter only serializes. Every field is Optional and goes through a nullable adapter under
 * present(). Absent leaves the key out, Present(null) writes null, and Present(value) writes the
 * value. An all-Absent input therefore writes no keys at all, leaving only whatever object braces
 * the caller opened.
 */
package com.elvotec.networking.generated.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.elvotec.networking.generated.type.RenterCardInput

// This file was automatically generated
public object RenterCardInput_InputAdapter : Adapter<RenterCardInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenterCardInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RenterCardInput,
  ) {
    if (value.allowRenterCardShare is Optional.Present) {
      writer.name("allowRenterCardShare")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.allowRenterCardShare)
    }
    // creditScore, income, petsId and roommates are sent as JSON integers. The adapter passes them
    // through without range checks, so Present(0) writes 0 rather than being skipped.
    if (value.creditScore is Optional.Present) {
      writer.name("creditScore")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.creditScore)
    }
    if (value.employer is Optional.Present) {
      writer.name("employer")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.employer)
    }
    if (value.income is Optional.Present) {
      writer.name("income")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.income)
    }
    if (value.jobTitle is Optional.Present) {
      writer.name("jobTitle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.jobTitle)
    }
    if (value.linkedInUrl is Optional.Present) {
      writer.name("linkedInUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.linkedInUrl)
    }
    // Here moveInDate goes through NullableAnyAdapter rather than the string adapter used in the
    // search filters. Its JSON shape follows the runtime type of the stored value; for example, a
    // String is written as a JSON string.
    if (value.moveInDate is Optional.Present) {
      writer.name("moveInDate")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.moveInDate)
    }
    if (value.petsId is Optional.Present) {
      writer.name("petsId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.petsId)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.phone)
    }
    if (value.roommates is Optional.Present) {
      writer.name("roommates")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.roommates)
    }
  }
}
