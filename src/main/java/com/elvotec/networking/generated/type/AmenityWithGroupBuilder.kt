/*
 * Fills name, category and highlight into the shared __fields map, and build wraps that map as an
 * AmenityWithGroupMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class AmenityWithGroupBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<AmenityWithGroupMap>(customScalarAdapters) {
  /**
   * Reading any of these properties before it is set throws, because map-delegated properties have
   * no default.
   */
  var name: String by __fields

  var category: String by __fields

  var highlight: Boolean by __fields

  init {
    __typename = "AmenityWithGroup"
  }

  override fun build(): AmenityWithGroupMap = AmenityWithGroupMap(__fields)
}
