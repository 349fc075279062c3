/*
 * Collects a transit score and description under their field names, then wraps them as a
 * TransitTypeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class TransitTypeBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TransitTypeMap>(customScalarAdapters) {
  var score: Int? by __fields

  var description: String? by __fields

  init {
    // Set at construction so every built map carries its type name.
    __typename = "TransitType"
  }

  override fun build(): TransitTypeMap = TransitTypeMap(__fields)
}
