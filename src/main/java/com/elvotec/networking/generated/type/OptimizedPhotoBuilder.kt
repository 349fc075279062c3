/*
 * Builds OptimizedPhotoMap values: the typename is set at construction, id is stored in the
 * inherited field map, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class OptimizedPhotoBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<OptimizedPhotoMap>(customScalarAdapters) {
  init {
    __typename = "OptimizedPhoto"
  }

  /**
   * Reading id before it is assigned throws, because the map delegate finds no entry under that
   * key.
   */
  var id: String by __fields

  override fun build(): OptimizedPhotoMap = OptimizedPhotoMap(__fields)
}
