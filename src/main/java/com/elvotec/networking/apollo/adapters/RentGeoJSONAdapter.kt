package com.elvotec.networking.apollo.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Adapter for the `JSON` scalar: a location's GeoJSON shape and a mutation result's meta. The value
 * arrives as a JSON object (or as that object's text) and is handed on as a [JSONObject].
 */
object RentGeoJSONAdapter : Adapter<JSONObject> {
  /**
   * A string must parse as a JSON object, or JSONObject throws; arrays, numbers, booleans and JSON
   * null reach the exception below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONObject =
    when (val value = AnyAdapter.fromJson(reader, customScalarAdapters)) {
      is String -> JSONObject(value)
      is Map<*, *> -> JSONObject(value)
      else -> throw IllegalStateException("JSON scalar is not an object: $value")
    }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONObject) {
    // The top level is always a JSONObject, so toPlain returns a map and the assertion cannot
    // fail.
    AnyAdapter.toJson(writer, customScalarAdapters, value.toPlain()!!)
  }

  private fun Any?.toPlain(): Any? = when (this) {
    is JSONObject -> keys().asSequence().associateWith { opt(it).toPlain() }
    is JSONArray -> (0 until length()).map { opt(it).toPlain() }
    // Matched by equality, so JSONObject.NULL reaches AnyAdapter as plain null.
    JSONObject.NULL -> null
    else -> this
  }
}
