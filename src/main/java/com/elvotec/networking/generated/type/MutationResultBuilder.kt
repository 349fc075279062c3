/*
 * Collects MutationResult field values in the inherited field map, keyed by property name, and
 * build() wraps that map in a MutationResultMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import org.json.JSONObject

// Code from the schema
// Never modify this file directly
@DataBuilderDsl
class MutationResultBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<MutationResultMap>(customScalarAdapters) {
  var success: Boolean by __fields

  var message: String? by __fields

  /**
   * Unlike success and message, meta is stored through RentGeoJSONAdapter made nullable, so a
   * JSONObject or null is accepted.
   */
  var meta: JSONObject? by BuilderProperty(RentGeoJSONAdapter.nullable())

  init {
    __typename = "MutationResult"
  }

  override fun build(): MutationResultMap = MutationResultMap(__fields)
}
