/*
 * Collects score and description for a BikeType object into a field map through delegated
 * properties, and build wraps that map in a BikeTypeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class BikeTypeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<BikeTypeMap>(customScalarAdapters) {
  var score: Int? by __fields

  var description: String? by __fields

  init {
    __typename = "BikeType"
  }

  override fun build(): BikeTypeMap = BikeTypeMap(
      __fields = __fields
  )
}
