/*
 * Collects a FloorplanDrop object's id and priceDrop in the builder's field map, then wraps that
 * map as a FloorplanDropMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class FloorplanDropBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<FloorplanDropMap>(customScalarAdapters) {
  /**
   * Reading id or priceDrop before assigning it throws, because map delegation finds no entry
   * under that name.
   */
  var id: String by __fields

  var priceDrop: Int by __fields

  init {
    __typename = "FloorplanDrop"
  }

  override fun build(): FloorplanDropMap = FloorplanDropMap(__fields)
}
